/*
 * Binds the fragment_login_step6 layout. inflateAndAttach inflates
 * LayoutResources.fragment_login_step6 and passes the root to bind. bind looks up seven child
 * views by ViewIds constants, one after another, and builds the instance. The root FrameLayout is
 * stored twice, as rootLayout and rootContainer. Any missing child makes bind throw
 * NullPointerException naming the first absent id.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlaren.app.widget.SplitEditTextView;

public final class LoginStep6Binding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Typed as SplitEditTextView, so the view under ViewIds.edit must be that class or a subclass.
     * Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SplitEditTextView edit;

    @NonNull
    public final LinearLayout getCodeVoice;

    @NonNull
    public final TextView getCodeVoiceText;

    @NonNull
    public final TextView loginStep6Title;

    /**
     * Not looked up by id: bind fills it with the root view itself, the same object as rootLayout.
     */
    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final TextView resendButton;

    @NonNull
    public final TextView skipButton;

    public LoginStep6Binding(@NonNull FrameLayout rootLayout,
                             @NonNull LinearLayout bottomLayout,
                             @NonNull SplitEditTextView edit,
                             @NonNull LinearLayout getCodeVoice,
                             @NonNull TextView getCodeVoiceText,
                             @NonNull TextView loginStep6Title,
                             @NonNull FrameLayout rootContainer,
                             @NonNull TextView resendButton,
                             @NonNull TextView skipButton) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.edit = edit;
        this.getCodeVoice = getCodeVoice;
        this.getCodeVoiceText = getCodeVoiceText;
        this.loginStep6Title = loginStep6Title;
        this.rootContainer = rootContainer;
        this.resendButton = resendButton;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LoginStep6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LoginStep6Binding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                     ViewGroup root,
                                                     boolean attachToRoot) {
        // Inflates without attaching, then adds the view by hand, so bind gets the new view and
        // not root. root must be non-null whenever attachToRoot is true, or addView throws
        // NullPointerException.
        View view = inflater.inflate(LayoutResources.fragment_login_step6, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LoginStep6Binding bind(@NonNull View view) {
        // id tracks the last id looked up, so the final error names the first missing view. For
        // example, it names ViewIds.edit if that field is absent but bottom_layout exists.
        int id = ViewIds.bottom_layout;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(view, id);
        if (bottomLayout != null) {
            id = ViewIds.edit;
            SplitEditTextView edit = ViewBindings.findChildViewById(view, id);
            if (edit != null) {
                id = ViewIds.get_code_voice;
                LinearLayout getCodeVoice = ViewBindings.findChildViewById(view, id);
                if (getCodeVoice != null) {
                    id = ViewIds.get_code_voice_text_login;
                    TextView getCodeVoiceText = ViewBindings.findChildViewById(view, id);
                    if (getCodeVoiceText != null) {
                        id = ViewIds.login_step6_title1;
                        TextView loginStep6Title = ViewBindings.findChildViewById(view, id);
                        if (loginStep6Title != null) {
                            // The cast comes after five lookups succeed. A non-FrameLayout root
                            // missing one of those views reports the missing view; otherwise the
                            // cast throws ClassCastException here.
                            FrameLayout rootLayout = (FrameLayout) view;
                            id = ViewIds.resend_button;
                            TextView resendButton = ViewBindings.findChildViewById(view, id);
                            if (resendButton != null) {
                                id = ViewIds.skip;
                                TextView skipButton = ViewBindings.findChildViewById(view, id);
                                if (skipButton != null) {
                                    return new LoginStep6Binding(rootLayout, bottomLayout, edit,
                                            getCodeVoice, getCodeVoiceText, loginStep6Title,
                                            rootLayout, resendButton, skipButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName gives the id's full resource name for
        // the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
