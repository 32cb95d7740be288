/*
 * Gives typed access to the card menu's views: inflate() builds activity_card_limit, bind() wraps
 * a view already built from it, and both end in the private constructor. The constructor looks up
 * each of the twelve child views in turn through find(). The first one that is not there stops
 * binding with a NullPointerException that names its resource. Callers then read the public fields
 * and put the root on screen with getRoot().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

/** Typed handles to the views of layout activity_card_limit: the card menu (CardLimitActivity): the card and the rows to limits, online/offline setting and PIN. */
public final class ActivityCardLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardTypeText;

  @NonNull
  public final TextView cardTypeTag;

  @NonNull
  public final TextView cardHolder;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final LinearLayout limitLayout;

  @NonNull
  public final TextView limitName;

  @NonNull
  public final LinearLayout transactionLayout;

  @NonNull
  public final TextView transactionSettingName;

  @NonNull
  public final LinearLayout pinLayout;

  @NonNull
  public final TextView pinModifyName;

  /**
   * Each lookup runs in declaration order, so a layout missing both limit_layout and pin_layout
   * fails on limit_layout. No partially bound object is ever returned.
   */
  private ActivityCardLimitBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.refreshLayout = find(rootView, R.id.refresh_layout);
    this.cardIcon = find(rootView, R.id.card_icon);
    this.cardTypeText = find(rootView, R.id.card_type_text);
    this.cardTypeTag = find(rootView, R.id.card_type_tag);
    this.cardHolder = find(rootView, R.id.card_holder);
    this.cardNumber = find(rootView, R.id.card_number);
    this.limitLayout = find(rootView, R.id.limit_layout);
    this.limitName = find(rootView, R.id.limit_name);
    this.transactionLayout = find(rootView, R.id.transaction_layout);
    this.transactionSettingName = find(rootView, R.id.transaction_setting_name);
    this.pinLayout = find(rootView, R.id.pin_layout);
    this.pinModifyName = find(rootView, R.id.pin_modify_name);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardLimitBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false. The parent is still passed, so the
    // root gets layout params from it, and it is attached by hand only when asked. That way
    // inflate() always returns the layout's own root rather than the parent.
    View root = inflater.inflate(LayoutResources.activity_card_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardLimitBinding bind(@NonNull View rootView) {
    // The root view must be the layout's LinearLayout root; any other view type fails here with a
    // ClassCastException before any child lookup.
    return new ActivityCardLimitBinding((LinearLayout) rootView);
  }

  /**
   * T is inferred from the field being assigned, so a view whose class does not match that field
   * fails with a ClassCastException at the assignment. findChildViewById searches only below root,
   * never root itself.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
