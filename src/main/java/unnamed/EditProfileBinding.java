/*
 * Gives typed access to the views of the edit-profile layout. The inflate overloads inflate that
 * layout and hand its root to bind, which looks up each required child by id in a fixed order. It
 * stops at the first id it cannot find and throws a NullPointerException naming that id, so a
 * binding exists only when every child was found. The root view is stored twice, as rootView and
 * as frameLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Each field is final and set once in the constructor, so a binding always reflects the view tree
 * it was built from.
 */
public final class EditProfileBinding implements ViewBinding {
    /**
     * Top-level view returned by getRoot; bind sets it from the same object it also stores in
     * frameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView editEmail;

    @NonNull
    public final FrameLayout editEmailLayout;

    @NonNull
    public final TextView editEmailState;

    @NonNull
    public final ImageView editPhone;

    /**
     * Not found by id: bind casts the root view itself into this field, so it is the same object
     * as rootView.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ConstraintLayout emailLayout;

    @NonNull
    public final TextView profileEmailTitle;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout settingAddress;

    @NonNull
    public final TextView settingProfileAddress;

    @NonNull
    public final TextView settingProfileAddressTitle;

    @NonNull
    public final TextView settingProfileBanoid;

    @NonNull
    public final ConstraintLayout settingProfileBanoidLayout;

    @NonNull
    public final TextView settingProfileBanoidTitle;

    @NonNull
    public final TextView settingProfileDob;

    @NonNull
    public final TextView settingProfileDobTitle;

    @NonNull
    public final TextView settingProfileEmail;

    @NonNull
    public final TextView settingProfileName;

    @NonNull
    public final TextView settingProfileNameTitle;

    @NonNull
    public final TextView settingProfilePhone;

    @NonNull
    public final TextView settingProfilePhoneTitle;

    @NonNull
    public final ImageView userImg;

    /**
     * Stores the references as given, without null checks; non-null values come from the lookups
     * in bind, so direct callers must supply them themselves.
     */
    public EditProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView editEmail,
            @NonNull FrameLayout editEmailLayout, @NonNull TextView editEmailState,
            @NonNull ImageView editPhone, @NonNull FrameLayout frameLayout,
            @NonNull ConstraintLayout emailLayout, @NonNull TextView profileEmailTitle,
            @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout settingAddress,
            @NonNull TextView settingProfileAddress,
            @NonNull TextView settingProfileAddressTitle, @NonNull TextView settingProfileBanoid,
            @NonNull ConstraintLayout settingProfileBanoidLayout,
            @NonNull TextView settingProfileBanoidTitle, @NonNull TextView settingProfileDob,
            @NonNull TextView settingProfileDobTitle, @NonNull TextView settingProfileEmail,
            @NonNull TextView settingProfileName, @NonNull TextView settingProfileNameTitle,
            @NonNull TextView settingProfilePhone, @NonNull TextView settingProfilePhoneTitle,
            @NonNull ImageView userImg) {
        this.rootView = rootView;
        this.editEmail = editEmail;
        this.editEmailLayout = editEmailLayout;
        this.editEmailState = editEmailState;
        this.editPhone = editPhone;
        this.frameLayout = frameLayout;
        this.emailLayout = emailLayout;
        this.profileEmailTitle = profileEmailTitle;
        this.scrollView = scrollView;
        this.settingAddress = settingAddress;
        this.settingProfileAddress = settingProfileAddress;
        this.settingProfileAddressTitle = settingProfileAddressTitle;
        this.settingProfileBanoid = settingProfileBanoid;
        this.settingProfileBanoidLayout = settingProfileBanoidLayout;
        this.settingProfileBanoidTitle = settingProfileBanoidTitle;
        this.settingProfileDob = settingProfileDob;
        this.settingProfileDobTitle = settingProfileDobTitle;
        this.settingProfileEmail = settingProfileEmail;
        this.settingProfileName = settingProfileName;
        this.settingProfileNameTitle = settingProfileNameTitle;
        this.settingProfilePhone = settingProfilePhone;
        this.settingProfilePhoneTitle = settingProfilePhoneTitle;
        this.userImg = userImg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so there is no parent to create layout
     * params for the root.
     */
    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false here so that attaching is done by the addView call below; a given
        // parent is still used to create the root's layout params. When attachToParent is true
        // with a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(LayoutResources.activity_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditProfileBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup now running, so after a break it still names the view that
        // was not found.
        int id;
        // Every failed lookup breaks out of this labeled block, which skips the return and reaches
        // the throw below.
        missingId: {
            id = ViewIds.edit_email;
            // findChildViewById searches the descendants of rootView; if the found view has
            // another type, the cast throws ClassCastException rather than the missing-view error.
            ImageView editEmail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }

            id = ViewIds.edit_email_layout;
            FrameLayout editEmailLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (editEmailLayout == null) {
                break missingId;
            }

            id = ViewIds.edit_email_state;
            TextView editEmailState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (editEmailState == null) {
                break missingId;
            }

            id = ViewIds.edit_phone;
            ImageView editPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            // The root is cast without a lookup; a root that is not a FrameLayout throws
            // ClassCastException here, before the remaining children are checked.
            FrameLayout frameLayout = (FrameLayout) rootView;

            id = ViewIds.email_layout;
            ConstraintLayout emailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ViewIds.profile_email_title;
            TextView profileEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (profileEmailTitle == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.setting_address;
            ConstraintLayout settingAddress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (settingAddress == null) {
                break missingId;
            }

            id = ViewIds.setting_profile_address;
            TextView settingProfileAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingProfileAddress == null) {
                break missingId;
            }

            id = ViewIds.setting_profile_address_title;
            TextView settingProfileAddressTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingProfileAddressTitle == null) {
                break missingId;
            }

            id = ViewIds.setting_profile_banoid;
            TextView settingProfileBanoid = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingProfileBanoid == null) {
                break missingId;
            }

            id = ViewIds.setting_profile_banoid_layout;
            ConstraintLayout settingProfileBanoidLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (settingProfileBanoidLayout == null) {
                break missingId;
            }

            id = ViewIds.setting_profile_banoid_title;
            TextView settingProfileBanoidTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingProfileBanoidTitle == null) {
                break missingId;
            }

            id = ViewIds.setting_profile_dob;
            TextView settingProfileDob = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingProfileDob == null) {
                break missingId;
            }

            id = ViewIds.setting_profile_dob_title;
            TextView settingProfileDobTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingProfileDobTitle == null) {
                break missingId;
            }

            id = ViewIds.setting_profile_email;
            TextView settingProfileEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingProfileEmail == null) {
                break missingId;
            }

            id = ViewIds.setting_profile_name;
            TextView settingProfileName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingProfileName == null) {
                break missingId;
            }

            id = ViewIds.setting_profile_name_title;
            TextView settingProfileNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingProfileNameTitle == null) {
                break missingId;
            }

            id = ViewIds.setting_profile_phone;
            TextView settingProfilePhone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingProfilePhone == null) {
                break missingId;
            }

            id = ViewIds.setting_profile_phone_title;
            TextView settingProfilePhoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingProfilePhoneTitle == null) {
                break missingId;
            }

            id = ViewIds.user_img;
            ImageView userImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (userImg == null) {
                break missingId;
            }

            // Reached only when all 21 lookups returned a view; the root cast is passed as
            // rootView and again as frameLayout.
            return new EditProfileBinding((FrameLayout) rootView, editEmail, editEmailLayout,
                    editEmailState, editPhone, frameLayout, emailLayout, profileEmailTitle,
                    scrollView, settingAddress, settingProfileAddress, settingProfileAddressTitle,
                    settingProfileBanoid, settingProfileBanoidLayout, settingProfileBanoidTitle,
                    settingProfileDob, settingProfileDobTitle, settingProfileEmail,
                    settingProfileName, settingProfileNameTitle, settingProfilePhone,
                    settingProfilePhoneTitle, userImg);
        }
        // Only the first missing id is reported: if edit_phone were absent, the message would name
        // it, and the views after it in the order would never be looked up. getResourceName gives
        // the id's full resource name, and itself throws if the id is unknown to the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
