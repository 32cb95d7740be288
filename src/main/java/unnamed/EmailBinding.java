/*
 * Binds the views of the email layout to typed fields. inflate creates the layout, attaches it to
 * the parent itself if asked, and hands the result to bind. bind looks up six child views by id in
 * a fixed order. If any is missing, it throws a NullPointerException naming the first missing id.
 * Otherwise it wraps the root, cast to FrameLayout, together with the six children.
 */
package unnamed;

import com.lanlaren.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Class for adding ViewBinding to a view inflated
 * directly from the associated layout XML.
 */
public final class EmailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView contentEmail;

    @NonNull
    public final TextView emailConfirm;

    @NonNull
    public final EditText emailEdit;

    @NonNull
    public final TextView emailEditTitle;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final TextView titleEmail;

    public EmailBinding(@NonNull FrameLayout root, @NonNull TextView contentEmail,
                         @NonNull TextView emailConfirm, @NonNull EditText emailEdit,
                         @NonNull TextView emailEditTitle, @NonNull TextView saveButton,
                         @NonNull TextView titleEmail) {
        this.root = root;
        this.contentEmail = contentEmail;
        this.emailConfirm = emailConfirm;
        this.emailEdit = emailEdit;
        this.emailEditTitle = emailEditTitle;
        this.saveButton = saveButton;
        this.titleEmail = titleEmail;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                       boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added by hand below, so it
        // joins the parent once. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(LayoutResources.activity_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id that failed, and
        // the message names exactly that view.
        int id;
        // Any break leaves this block, skipping the return and reaching the throw below.
        missingId: {
            id = R.id.content_email;
            TextView contentEmail = ViewBindings.findChildViewById(rootView, id);
            if (contentEmail == null) {
                break missingId;
            }

            id = R.id.email_confirm;
            TextView emailConfirm = ViewBindings.findChildViewById(rootView, id);
            if (emailConfirm == null) {
                break missingId;
            }

            id = R.id.email_edit;
            EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
            if (emailEdit == null) {
                break missingId;
            }

            id = R.id.email_edit_title;
            TextView emailEditTitle = ViewBindings.findChildViewById(rootView, id);
            if (emailEditTitle == null) {
                break missingId;
            }

            id = R.id.save_button;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.title_email;
            TextView titleEmail = ViewBindings.findChildViewById(rootView, id);
            if (titleEmail == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout.
            return new EmailBinding((FrameLayout) rootView, contentEmail, emailConfirm, emailEdit,
                    emailEditTitle, saveButton, titleEmail);
        }
        // getResourceName turns the numeric id into its full resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
