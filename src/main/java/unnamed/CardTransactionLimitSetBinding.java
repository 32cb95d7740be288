/*
 * Gives typed handles to the root and the six required views of the
 * activity_card_transaction_limit_set layout: a row, a label and a ToggleButton for online and the
 * same three for offline. The constructor does every lookup through find, so bind only casts the
 * root and constructs. The one-argument inflate passes no parent and does not attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

/** Typed handles to the views of layout activity_card_transaction_limit_set: the online/offline setting (CardTransactionLimitSetActivity): one row and switch each. */
public final class CardTransactionLimitSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout onlineLayout;

  @NonNull
  public final TextView onlineText;

  @NonNull
  public final ToggleButton onlineBtn;

  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final ToggleButton offlineBtn;

  /**
   * The lookups run in field order, and find throws at the first absent id, so a broken layout
   * stops construction and the message names that view.
   */
  private CardTransactionLimitSetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.onlineLayout = find(rootView, R.id.online_layout);
    this.onlineText = find(rootView, R.id.online_text);
    this.onlineBtn = find(rootView, R.id.online_btn);
    this.offlineLayout = find(rootView, R.id.offline_layout);
    this.offlineText = find(rootView, R.id.offline_text);
    this.offlineBtn = find(rootView, R.id.offline_btn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTransactionLimitSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must place getRoot() itself, for example as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTransactionLimitSetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView follows, so the returned View is the layout root, not the
    // parent.
    View root = inflater.inflate(LayoutResources.activity_card_transaction_limit_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTransactionLimitSetBinding bind(@NonNull View rootView) {
    return new CardTransactionLimitSetBinding((LinearLayout) rootView);
  }

  /**
   * The generic return lets each field's declared type choose T. A view of the wrong class shows
   * up as a ClassCastException at the assignment in the constructor.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
