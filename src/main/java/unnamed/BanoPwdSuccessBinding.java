/*
 * Holds typed references to the three required child views of one inflated layout: an image and
 * two texts. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id in a fixed order and stops at the first one that is absent. It then turns that id
 * into its resource name for the exception message.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BanoPwdSuccessBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView resultInfo;

  public BanoPwdSuccessBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView confirmBtn, @NonNull TextView resultInfo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.confirmBtn = confirmBtn;
    this.resultInfo = resultInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BanoPwdSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BanoPwdSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params for root, and root itself is what
    // gets returned; adding it by hand afterwards means attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(LayoutResources.activity_bano_pwd_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BanoPwdSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path after it, and id always
    // holds the id of the lookup that just failed.
    missingId: {
      id = ViewIds.btn_close;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when nothing has the id.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = ViewIds.result_info;
      TextView resultInfo = ViewBindings.findChildViewById(rootView, id);
      if (resultInfo == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new BanoPwdSuccessBinding((FrameLayout) rootView, btnClose, confirmBtn, resultInfo);
    }
    // getResourceName gives the package:type/name form of the id, so the message names the absent
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
