/*
 * Looks up the article card's six child views by id once and keeps them as final fields, so
 * callers reach them without searching again. inflate builds the layout and hands the root to
 * bind. bind checks the views in field order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlaren.app.R;

/**
 * Binds the home feed's article card (layout card_article).
 */
public final class CardArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView tagTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private: instances come only from bind, after every view was found.
   */
  private CardArticleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLinear, @NonNull TextView title, @NonNull TextView rightTitle, @NonNull TextView tagTitle, @NonNull TextView subTitle, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.mainLinear = mainLinear;
    this.title = title;
    this.rightTitle = rightTitle;
    this.tagTitle = tagTitle;
    this.subTitle = subTitle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardArticleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; when attachToParent
    // is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.card_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardArticleBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first missing view and the
    // message below names that one; later views are not searched.
    missingId: {
      id = R.id.main_linear;
      LinearLayout mainLinear = ViewBindings.findChildViewById(rootView, id);
      if (mainLinear == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new CardArticleBinding((LinearLayout) rootView, mainLinear, title, rightTitle, tagTitle, subTitle, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
