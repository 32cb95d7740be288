/*
 * Holds typed references to four required children of one inflated layout: an edit field and three
 * texts. Either inflate overload inflates the layout and then calls bind. bind checks the children
 * one by one in declaration order, so at most one missing view is reported per call, and a layout
 * that lacks several views fails on the first in that order. Callers read and write the views
 * straight through the public final fields.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EmailCodeVerifyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView resendCodeButton;

  @NonNull
  public final TextView verifyButton;

  public EmailCodeVerifyBinding(@NonNull FrameLayout rootView, @NonNull EditText codeInput,
      @NonNull TextView titleText, @NonNull TextView resendCodeButton,
      @NonNull TextView verifyButton) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.titleText = titleText;
    this.resendCodeButton = resendCodeButton;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below, so the
    // returned root is always the inflated view and never the parent.
    View root = inflater.inflate(LayoutResources.activity_email_code_verify, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailCodeVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when the block is left early it names exactly the view
    // that was not found.
    missingId: {
      id = ViewIds.emailcode_edit;
      // The EditText type is inferred from the assignment, so a view with this id that is not an
      // EditText fails with ClassCastException rather than being reported as missing.
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = ViewIds.emailcode_edit_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.resend_code;
      TextView resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = ViewIds.verify_button;
      TextView verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null, and it requires rootView to be a
      // FrameLayout.
      return new EmailCodeVerifyBinding((FrameLayout) rootView, codeInput, titleText,
          resendCodeButton, verifyButton);
    }
    // Reached only through a break, and the message's resource name comes from the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
