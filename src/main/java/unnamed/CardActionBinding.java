/*
 * Wraps the views of one card action item, an icon and a name label, in a typed binding. inflate
 * builds the view tree and hands it to bind, which looks up both children by id and either returns
 * the binding or throws naming the first missing id.
 */
package unnamed;

import com.lanlaren.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CardActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView actionName;

  public CardActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView actionName) {
    this.rootView = rootView;
    this.icon = icon;
    this.actionName = actionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView lets the root be measured
    // against parent yet attached only on request; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cardsdk_item_card_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardActionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view id that was not
    // found.
    missingId: {
      id = R.id.iv_action_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_action_name;
      TextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException here.
      return new CardActionBinding((LinearLayout) rootView, icon, actionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
