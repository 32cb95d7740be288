/*
 * Gives typed access to the card-limit form: inflate() builds activity_card_limit_set or bind()
 * wraps an already built view, then the private constructor looks up the seven views one by one. A
 * missing view ends binding with a NullPointerException naming its resource. The online and
 * offline halves each have a title, a currency label and an EditText amount, plus one submit view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

/** Typed handles to the views of layout activity_card_limit_set: the card limits (CardLimitSetActivity): online and offline amounts and submit. */
public final class ActivityCardLimitSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onlineMaxTitle;

  @NonNull
  public final TextView onlineCurrencyText;

  @NonNull
  public final EditText onlineLimit;

  @NonNull
  public final TextView offlineMaxTitle;

  @NonNull
  public final TextView offlineCurrencyText;

  @NonNull
  public final EditText offlineLimit;

  @NonNull
  public final TextView submit;

  /**
   * Lookups run in field order; the first missing id throws, and no binding is returned with some
   * views unset.
   */
  private ActivityCardLimitSetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.onlineMaxTitle = find(rootView, R.id.online_max_title);
    this.onlineCurrencyText = find(rootView, R.id.online_currency_text);
    this.onlineLimit = find(rootView, R.id.online_limit);
    this.offlineMaxTitle = find(rootView, R.id.offline_max_title);
    this.offlineCurrencyText = find(rootView, R.id.offline_currency_text);
    this.offlineLimit = find(rootView, R.id.offline_limit);
    this.submit = find(rootView, R.id.submit);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardLimitSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardLimitSetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating; the root is added to it afterwards,
    // and only when attachToParent is true.
    View root = inflater.inflate(LayoutResources.activity_card_limit_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardLimitSetBinding bind(@NonNull View rootView) {
    // rootView has to be the layout's LinearLayout root, otherwise the cast throws
    // ClassCastException.
    return new ActivityCardLimitSetBinding((LinearLayout) rootView);
  }

  /**
   * The generic T takes the assigned field's type. findChildViewById looks only at descendants of
   * root, so an id placed on root itself is never found.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
