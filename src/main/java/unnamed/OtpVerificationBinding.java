/*
 * Gives typed access to the OTP screen's back button, note, code input, resend and confirm
 * controls. inflate builds the layout with no parent and hands it to bind, which casts the root to
 * LinearLayout. The constructor then looks up every child once, so a missing view fails when
 * binding rather than on later use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

/** Typed handles to the views of layout cardsdk_activity_otp_verification: the card SDK's OTP entry (OtpVerificationActivity). */
public final class OtpVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView resendButton;

  @NonNull
  public final View confirmButton;

  private OtpVerificationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.backButton = find(rootView, R.id.back_button);
    this.noteText = find(rootView, R.id.note_text);
    this.codeInput = find(rootView, R.id.code_input);
    this.resendButton = find(rootView, R.id.resend_button);
    this.confirmButton = find(rootView, R.id.confirm_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root unattached, so the caller must place it in a window
    // or container itself.
    return bind(inflater.inflate(R.layout.cardsdk_activity_otp_verification, null, false));
  }

  @NonNull
  public static OtpVerificationBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given root is not a LinearLayout.
    return new OtpVerificationBinding((LinearLayout) rootView);
  }

  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The resource name in the message shows which id the layout lacks.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
