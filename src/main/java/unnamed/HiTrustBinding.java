/*
 * Looks up the page's views once, when bound, and keeps them in final fields. inflate creates the
 * layout and binds it, attaching it to parent only on request; bind accepts an existing root,
 * which must be a LinearLayout. A missing child fails at once with that id's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

/** Typed handles to the views of layout activity_hi_trust: the remote approval page (OOBRemoteVerifyActivity): title, time, HTML content and the option buttons. */
public final class HiTrustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLoadingTarget;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout buttons;

  private HiTrustBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.flLoadingTarget = find(rootView, R.id.fl_loading_target);
    this.title = find(rootView, R.id.title);
    this.time = find(rootView, R.id.time);
    this.content = find(rootView, R.id.content);
    this.buttons = find(rootView, R.id.buttons);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiTrustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiTrustBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so root is always the layout's own
    // root for bind, not the parent.
    View root = inflater.inflate(LayoutResources.activity_hi_trust, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiTrustBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new HiTrustBinding((LinearLayout) rootView);
  }

  private static <T extends View> T find(View root, int id) {
    // The search looks below root, not at root itself.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
