/*
 * Typed references to the views of layout activity_card_detail; the layout id is taken from
 * LayoutResources rather than R. The constructor fills every field through find, one id after
 * another. A single missing view therefore aborts binding with a NullPointerException naming its
 * resource, and no half-built binding is returned. The root is kept private and is reached only
 * through getRoot.
 */
package com.lanlaren.app.databinding;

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
import unnamed.LayoutResources;

/** Typed handles to the views of layout activity_card_detail: the card detail screen (CardDetailActivity): the card face, the eye, and the holder, number, expiry and CVC rows with their copy marks. */
public final class ActivityCardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardFaceType;

  @NonNull
  public final TextView cardFaceNo;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final LinearLayout cardTypeLayout;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final LinearLayout userNameLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View userNameCopy;

  @NonNull
  public final TextView cardHolder;

  @NonNull
  public final LinearLayout cardNoLayout;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final View cardNoCopy;

  @NonNull
  public final LinearLayout cardExpiryLayout;

  @NonNull
  public final TextView cardExpiry;

  @NonNull
  public final View cardExpiryCopy;

  @NonNull
  public final LinearLayout cardCvcLayout;

  @NonNull
  public final TextView cardCvc;

  @NonNull
  public final View cardCvcCopy;

  /**
   * The lookups run in the order written. The first missing view throws, and the ids after it are
   * not searched.
   */
  private ActivityCardDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.refreshLayout = find(rootView, R.id.refresh_layout);
    this.cardIcon = find(rootView, R.id.card_icon);
    this.cardFaceType = find(rootView, R.id.card_face_type);
    this.cardFaceNo = find(rootView, R.id.card_face_no);
    this.eyeIcon = find(rootView, R.id.eye_icon);
    this.cardTypeLayout = find(rootView, R.id.card_type_layout);
    this.cardType = find(rootView, R.id.card_type);
    this.userNameLayout = find(rootView, R.id.user_name_layout);
    this.userName = find(rootView, R.id.user_name);
    this.userNameCopy = find(rootView, R.id.user_name_copy);
    this.cardHolder = find(rootView, R.id.card_holder);
    this.cardNoLayout = find(rootView, R.id.card_no_layout);
    this.cardNo = find(rootView, R.id.card_no);
    this.cardNoCopy = find(rootView, R.id.card_no_copy);
    this.cardExpiryLayout = find(rootView, R.id.card_expiry_layout);
    this.cardExpiry = find(rootView, R.id.card_expiry);
    this.cardExpiryCopy = find(rootView, R.id.card_expiry_copy);
    this.cardCvcLayout = find(rootView, R.id.card_cvc_layout);
    this.cardCvc = find(rootView, R.id.card_cvc);
    this.cardCvcCopy = find(rootView, R.id.card_cvc_copy);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root to parent only when attachToParent is true;
    // in that case parent must be non-null.
    View root = inflater.inflate(LayoutResources.activity_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardDetailBinding bind(@NonNull View rootView) {
    // All lookups happen in the constructor, so bind is just the cast to LinearLayout plus
    // construction. A root of another type throws ClassCastException before any search.
    return new ActivityCardDetailBinding((LinearLayout) rootView);
  }

  /**
   * T is inferred from the field being assigned and erased inside this method. A view of the wrong
   * class under an id therefore fails with ClassCastException at the assignment in the
   * constructor, not here.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The message names the resource; for example, it ends in id/card_cvc_copy when that view is
      // absent.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
