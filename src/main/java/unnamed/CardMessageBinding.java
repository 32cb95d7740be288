/*
 * Holds the message card's root plus its linear container, title and content views, found once by
 * id. inflate creates the layout unattached and passes the root to bind, which checks the three
 * views in that order and throws a NullPointerException naming the first missing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlaren.app.R;

/**
 * Binds the home feed's message card (layout card_message).
 */
public final class CardMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  private CardMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear, @NonNull TextView title, @NonNull TextView content) {
    this.rootView = rootView;
    this.linear = linear;
    this.title = title;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent's layout params apply; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.card_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMessageBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, the break carries the failing view's id out to the
    // message.
    missingId: {
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or the cast throws.
      return new CardMessageBinding((LinearLayout) rootView, linear, title, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
