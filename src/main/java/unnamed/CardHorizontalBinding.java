/*
 * Keeps the horizontal card's layout, title, right title and recycler, looked up once by id.
 * inflate builds the layout unattached and hands the root to bind. bind checks the four views in
 * field order and throws a NullPointerException naming the first absent one.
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
 * Binds the home feed's horizontal card (layout card_horizontal).
 */
public final class CardHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mianLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so a binding exists only once bind has found all four views.
   */
  private CardHorizontalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mianLayout, @NonNull TextView title, @NonNull TextView rightTitle, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.mianLayout = mianLayout;
    this.title = title;
    this.rightTitle = rightTitle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHorizontalBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent receives the root through addView only when attachToParent is true, and must then be
    // non-null.
    View root = inflater.inflate(R.layout.card_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view, whose resource name
    // goes into the message.
    missingId: {
      id = R.id.mian_layout;
      LinearLayout mianLayout = ViewBindings.findChildViewById(rootView, id);
      if (mianLayout == null) {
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

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException
      // instead.
      return new CardHorizontalBinding((LinearLayout) rootView, mianLayout, title, rightTitle, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
