/*
 * Binds the fragment_login_step4 layout to typed fields: a FrameLayout root holding a title, an
 * edit field, a bottom LinearLayout, and next and skip buttons. The inflate overloads inflate the
 * layout without attaching it, optionally add it to parent, and hand the view to bind. bind finds
 * the five children in a fixed order and stops at the first one that is missing, turning its id
 * into a NullPointerException. Otherwise it builds a binding in which every field is non-null.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlaren.app.widget.CommitLoadingView;

public final class LoginStep4Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EditText loginEdit;

  /**
   * Not a separate child: bind stores the root view here as well, so frameContainer and rootView
   * are the same object.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CommitLoadingView nextButton;

  @NonNull
  public final Button skipButton;

  public LoginStep4Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull EditText loginEdit, @NonNull FrameLayout frameContainer,
      @NonNull TextView titleText, @NonNull CommitLoadingView nextButton,
      @NonNull Button skipButton) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.loginEdit = loginEdit;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginStep4Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_login_step4, parent, false);
    // parent may be null only when attachToParent is false, since otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginStep4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bottom_layout_4;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds.login_step4_edit;
      EditText loginEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (loginEdit == null) {
        break missingId;
      }

      // Casts the root itself rather than looking up a child. A root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = ViewIds.login_step4_title1;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.next_button_step4;
      CommitLoadingView nextButton = (CommitLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.skip_button_step4;
      Button skipButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      return new LoginStep4Binding(frameContainer, bottomLayout, loginEdit, frameContainer,
          titleText, nextButton, skipButton);
    }
    // For example, if bottom_layout_4 is found but login_step4_edit is absent, id was last set to
    // login_step4_edit and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
