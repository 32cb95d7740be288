/*
 * Gives typed, direct references to the views of the activity_usercenter2 layout, so callers do
 * not have to look each one up again. Both inflate overloads build the layout and pass its top
 * view to bind. bind looks up every required child by id, in a fixed order, and stops at the first
 * one that is absent, throwing with that view's resource name. When all are found, it passes them
 * by position to the constructor. The resulting object only stores references, and getRoot returns
 * the LinearLayout under which all of them were found.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class ActivityUsercenter2Binding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it receives to LinearLayout, so the layout's
   * outermost element must be a LinearLayout, or bind fails with ClassCastException once the
   * lookups have passed.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Every field is final and set once in the constructor. bind calls that constructor only after
   * each lookup has returned non-null, which is what backs the NonNull annotations on these
   * fields.
   */
  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final RelativeLayout accountDetailsLayout;

  @NonNull
  public final ImageView arrowManager;

  @NonNull
  public final ImageView banoEdit;

  @NonNull
  public final ImageView banoPwdImg;

  @NonNull
  public final RelativeLayout banoPwdLayout;

  /**
   * Declared as a CardView, unlike the RelativeLayout rows listed around it. The type must match
   * the element that carries id cell_layout in the layout.
   */
  @NonNull
  public final CardView cellLayout;

  @NonNull
  public final ImageView colorPreference;

  @NonNull
  public final RelativeLayout colorPreferenceLayout;

  @NonNull
  public final RelativeLayout complaintLayout;

  @NonNull
  public final ImageView customerArrow;

  @NonNull
  public final FrameLayout customerLayout;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final ImageView fingerImg;

  @NonNull
  public final RelativeLayout fingerLayout;

  /**
   * One of three ToggleButton fields, with homeFingerToggle and reviewFingerToggle. Each is bound
   * through its own id, so the three refer to distinct views.
   */
  @NonNull
  public final ToggleButton fingerToggle;

  @NonNull
  public final ToggleButton homeFingerToggle;

  @NonNull
  public final ImageView homeReviewImg;

  @NonNull
  public final RelativeLayout homeReviewLayout;

  @NonNull
  public final ImageView homeSettingImg;

  @NonNull
  public final RelativeLayout homeSettingLayout;

  @NonNull
  public final RelativeLayout intercomLayout;

  @NonNull
  public final ImageView invitationArrow;

  @NonNull
  public final TextView invitationCode;

  @NonNull
  public final TextView invitationCodeDes;

  @NonNull
  public final ImageView invitationCodeImg;

  @NonNull
  public final RelativeLayout invitationCodeLayout;

  @NonNull
  public final RelativeLayout languageLayout;

  @NonNull
  public final RelativeLayout lineLayout;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final ImageView managerImg;

  @NonNull
  public final RelativeLayout managerLayout;

  @NonNull
  public final TextView messageUnread;

  @NonNull
  public final TextView messageUnreadManager;

  @NonNull
  public final RelativeLayout privacyPolicyLayout;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final RelativeLayout qustionLayout;

  @NonNull
  public final ToggleButton reviewFingerToggle;

  @NonNull
  public final RelativeLayout statementsLayout;

  @NonNull
  public final RelativeLayout termsConditionsLayout;

  @NonNull
  public final RelativeLayout themeLayout;

  @NonNull
  public final ImageView themePreference;

  @NonNull
  public final RelativeLayout updateLayout;

  @NonNull
  public final TextView updateNote1;

  @NonNull
  public final TextView updateNote2;

  /**
   * Unlike updateNote1 and updateNote2, which are TextViews, this field is an ImageView, matching
   * the type bind expects for id update_note3.
   */
  @NonNull
  public final ImageView updateNote3;

  @NonNull
  public final TextView userId;

  @NonNull
  public final LinearLayout userIdLayout;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNum;

  @NonNull
  public final ImageView usercenterAbount;

  @NonNull
  public final ImageView usercenterAccount;

  @NonNull
  public final ImageView usercenterComplaint;

  @NonNull
  public final ImageView usercenterFeedback;

  @NonNull
  public final ImageView usercenterIntercom;

  @NonNull
  public final ImageView usercenterLanguage;

  @NonNull
  public final ImageView usercenterLine;

  @NonNull
  public final ImageView usercenterPrivacy;

  @NonNull
  public final ImageView usercenterProfile;

  @NonNull
  public final ImageView usercenterQustion;

  @NonNull
  public final ImageView usercenterStatement;

  @NonNull
  public final ImageView usercenterTerms;

  @NonNull
  public final ImageView usercenterUpdate;

  /**
   * Last field, filled from the last lookup in bind.
   */
  @NonNull
  public final TextView version;

  /**
   * Stores each view exactly as given, with no checks of its own. bind passes all sixty-six
   * arguments by position, and many share a type such as RelativeLayout or ImageView. A change in
   * argument order would therefore still compile but would wire the wrong view to a field.
   */
  public ActivityUsercenter2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aboutLayout, @NonNull RelativeLayout accountDetailsLayout,
      @NonNull ImageView arrowManager, @NonNull ImageView banoEdit, @NonNull ImageView banoPwdImg,
      @NonNull RelativeLayout banoPwdLayout, @NonNull CardView cellLayout,
      @NonNull ImageView colorPreference, @NonNull RelativeLayout colorPreferenceLayout,
      @NonNull RelativeLayout complaintLayout, @NonNull ImageView customerArrow,
      @NonNull FrameLayout customerLayout, @NonNull RelativeLayout feedbackLayout,
      @NonNull ImageView fingerImg, @NonNull RelativeLayout fingerLayout,
      @NonNull ToggleButton fingerToggle, @NonNull ToggleButton homeFingerToggle,
      @NonNull ImageView homeReviewImg, @NonNull RelativeLayout homeReviewLayout,
      @NonNull ImageView homeSettingImg, @NonNull RelativeLayout homeSettingLayout,
      @NonNull RelativeLayout intercomLayout, @NonNull ImageView invitationArrow,
      @NonNull TextView invitationCode, @NonNull TextView invitationCodeDes,
      @NonNull ImageView invitationCodeImg, @NonNull RelativeLayout invitationCodeLayout,
      @NonNull RelativeLayout languageLayout, @NonNull RelativeLayout lineLayout,
      @NonNull TextView loginOut, @NonNull ImageView managerImg,
      @NonNull RelativeLayout managerLayout, @NonNull TextView messageUnread,
      @NonNull TextView messageUnreadManager, @NonNull RelativeLayout privacyPolicyLayout,
      @NonNull RelativeLayout profileLayout, @NonNull RelativeLayout qustionLayout,
      @NonNull ToggleButton reviewFingerToggle, @NonNull RelativeLayout statementsLayout,
      @NonNull RelativeLayout termsConditionsLayout, @NonNull RelativeLayout themeLayout,
      @NonNull ImageView themePreference, @NonNull RelativeLayout updateLayout,
      @NonNull TextView updateNote1, @NonNull TextView updateNote2, @NonNull ImageView updateNote3,
      @NonNull TextView userId, @NonNull LinearLayout userIdLayout, @NonNull ImageView userImg,
      @NonNull TextView userName, @NonNull TextView userNum, @NonNull ImageView usercenterAbount,
      @NonNull ImageView usercenterAccount, @NonNull ImageView usercenterComplaint,
      @NonNull ImageView usercenterFeedback, @NonNull ImageView usercenterIntercom,
      @NonNull ImageView usercenterLanguage, @NonNull ImageView usercenterLine,
      @NonNull ImageView usercenterPrivacy, @NonNull ImageView usercenterProfile,
      @NonNull ImageView usercenterQustion, @NonNull ImageView usercenterStatement,
      @NonNull ImageView usercenterTerms, @NonNull ImageView usercenterUpdate,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.accountDetailsLayout = accountDetailsLayout;
    this.arrowManager = arrowManager;
    this.banoEdit = banoEdit;
    this.banoPwdImg = banoPwdImg;
    this.banoPwdLayout = banoPwdLayout;
    this.cellLayout = cellLayout;
    this.colorPreference = colorPreference;
    this.colorPreferenceLayout = colorPreferenceLayout;
    this.complaintLayout = complaintLayout;
    this.customerArrow = customerArrow;
    this.customerLayout = customerLayout;
    this.feedbackLayout = feedbackLayout;
    this.fingerImg = fingerImg;
    this.fingerLayout = fingerLayout;
    this.fingerToggle = fingerToggle;
    this.homeFingerToggle = homeFingerToggle;
    this.homeReviewImg = homeReviewImg;
    this.homeReviewLayout = homeReviewLayout;
    this.homeSettingImg = homeSettingImg;
    this.homeSettingLayout = homeSettingLayout;
    this.intercomLayout = intercomLayout;
    this.invitationArrow = invitationArrow;
    this.invitationCode = invitationCode;
    this.invitationCodeDes = invitationCodeDes;
    this.invitationCodeImg = invitationCodeImg;
    this.invitationCodeLayout = invitationCodeLayout;
    this.languageLayout = languageLayout;
    this.lineLayout = lineLayout;
    this.loginOut = loginOut;
    this.managerImg = managerImg;
    this.managerLayout = managerLayout;
    this.messageUnread = messageUnread;
    this.messageUnreadManager = messageUnreadManager;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.profileLayout = profileLayout;
    this.qustionLayout = qustionLayout;
    this.reviewFingerToggle = reviewFingerToggle;
    this.statementsLayout = statementsLayout;
    this.termsConditionsLayout = termsConditionsLayout;
    this.themeLayout = themeLayout;
    this.themePreference = themePreference;
    this.updateLayout = updateLayout;
    this.updateNote1 = updateNote1;
    this.updateNote2 = updateNote2;
    this.updateNote3 = updateNote3;
    this.userId = userId;
    this.userIdLayout = userIdLayout;
    this.userImg = userImg;
    this.userName = userName;
    this.userNum = userNum;
    this.usercenterAbount = usercenterAbount;
    this.usercenterAccount = usercenterAccount;
    this.usercenterComplaint = usercenterComplaint;
    this.usercenterFeedback = usercenterFeedback;
    this.usercenterIntercom = usercenterIntercom;
    this.usercenterLanguage = usercenterLanguage;
    this.usercenterLine = usercenterLine;
    this.usercenterPrivacy = usercenterPrivacy;
    this.usercenterProfile = usercenterProfile;
    this.usercenterQustion = usercenterQustion;
    this.usercenterStatement = usercenterStatement;
    this.usercenterTerms = usercenterTerms;
    this.usercenterUpdate = usercenterUpdate;
    this.version = version;
  }

  /**
   * Returns the same view that bind received and cast. After inflate, that is the layout's own top
   * view, never the parent passed to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The layout's top view therefore gets no layout
   * parameters resolved against a container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityUsercenter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, addView
   * throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ActivityUsercenter2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, because LayoutInflater would then return
    // the parent rather than the inflated view. Passing parent still lets the top view's layout
    // parameters be generated for that container.
    View root = inflater.inflate(R.layout.activity_usercenter2, parent, false);
    // Attaching happens here by hand, before bind runs. If bind then throws for a missing view,
    // the inflated view stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Must receive the top view of this layout. The lookups search under rootView, and rootView
   * itself is cast to LinearLayout only at the end, after every lookup has succeeded. A wrong root
   * that lacks the ids fails with NullPointerException; one that has them all but is not a
   * LinearLayout fails with ClassCastException.
   */
  @NonNull
  public static ActivityUsercenter2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    // id is declared before the labeled block because the locals inside it go out of scope at a
    // break. After a break, id still holds the value assigned just before the failing lookup.
    missingId: {
      // Example: if the layout has no view with id about_layout, this first lookup returns null.
      // The break fires with id set to that value, and none of the later views is looked up.
      id = R.id.about_layout;
      // findChildViewById is generic, so the declared type of each local decides the cast. A view
      // of another class under this id throws ClassCastException at this assignment rather than
      // reaching the null check.
      RelativeLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.account_details_layout;
      RelativeLayout accountDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsLayout == null) {
        break missingId;
      }

      id = R.id.arrow_manager;
      ImageView arrowManager = ViewBindings.findChildViewById(rootView, id);
      if (arrowManager == null) {
        break missingId;
      }

      id = R.id.bano_edit;
      ImageView banoEdit = ViewBindings.findChildViewById(rootView, id);
      if (banoEdit == null) {
        break missingId;
      }

      id = R.id.bano_pwd_img;
      ImageView banoPwdImg = ViewBindings.findChildViewById(rootView, id);
      if (banoPwdImg == null) {
        break missingId;
      }

      id = R.id.bano_pwd_layout;
      RelativeLayout banoPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (banoPwdLayout == null) {
        break missingId;
      }

      id = R.id.cell_layout;
      // CardView here must match the layout's element. If cell_layout became a RelativeLayout like
      // its neighbours, this assignment would throw instead of binding.
      CardView cellLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellLayout == null) {
        break missingId;
      }

      id = R.id.color_preference;
      ImageView colorPreference = ViewBindings.findChildViewById(rootView, id);
      if (colorPreference == null) {
        break missingId;
      }

      id = R.id.color_preference_layout;
      RelativeLayout colorPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPreferenceLayout == null) {
        break missingId;
      }

      id = R.id.complaint_layout;
      RelativeLayout complaintLayout = ViewBindings.findChildViewById(rootView, id);
      if (complaintLayout == null) {
        break missingId;
      }

      id = R.id.customer_arrow;
      ImageView customerArrow = ViewBindings.findChildViewById(rootView, id);
      if (customerArrow == null) {
        break missingId;
      }

      id = R.id.customer_layout;
      // Typed as FrameLayout; it is the only FrameLayout among the required views.
      FrameLayout customerLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      RelativeLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.finger_img;
      ImageView fingerImg = ViewBindings.findChildViewById(rootView, id);
      if (fingerImg == null) {
        break missingId;
      }

      id = R.id.finger_layout;
      RelativeLayout fingerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fingerLayout == null) {
        break missingId;
      }

      id = R.id.finger_toggle;
      // The three toggles, finger_toggle, home_finger_toggle and review_finger_toggle, are
      // separate required lookups, so the layout must contain all of them for bind to succeed.
      ToggleButton fingerToggle = ViewBindings.findChildViewById(rootView, id);
      if (fingerToggle == null) {
        break missingId;
      }

      id = R.id.home_finger_toggle;
      ToggleButton homeFingerToggle = ViewBindings.findChildViewById(rootView, id);
      if (homeFingerToggle == null) {
        break missingId;
      }

      id = R.id.home_review_img;
      ImageView homeReviewImg = ViewBindings.findChildViewById(rootView, id);
      if (homeReviewImg == null) {
        break missingId;
      }

      id = R.id.home_review_layout;
      RelativeLayout homeReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeReviewLayout == null) {
        break missingId;
      }

      id = R.id.home_setting_img;
      ImageView homeSettingImg = ViewBindings.findChildViewById(rootView, id);
      if (homeSettingImg == null) {
        break missingId;
      }

      id = R.id.home_setting_layout;
      RelativeLayout homeSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeSettingLayout == null) {
        break missingId;
      }

      id = R.id.intercom_layout;
      RelativeLayout intercomLayout = ViewBindings.findChildViewById(rootView, id);
      if (intercomLayout == null) {
        break missingId;
      }

      id = R.id.invitation_arrow;
      ImageView invitationArrow = ViewBindings.findChildViewById(rootView, id);
      if (invitationArrow == null) {
        break missingId;
      }

      id = R.id.invitation_code;
      // The order of these checks decides which id the error names. If both invitation_code and
      // version are absent, only invitation_code is reported, because the break happens before
      // version is reached.
      TextView invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.invitation_code_des;
      TextView invitationCodeDes = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeDes == null) {
        break missingId;
      }

      id = R.id.invitation_code_img;
      ImageView invitationCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeImg == null) {
        break missingId;
      }

      id = R.id.invitation_code_layout;
      RelativeLayout invitationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeLayout == null) {
        break missingId;
      }

      id = R.id.language_layout;
      RelativeLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.line_layout;
      RelativeLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.login_out;
      // Bound as a TextView, so the view with id login_out must be a TextView or one of its
      // subclasses.
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.manager_img;
      ImageView managerImg = ViewBindings.findChildViewById(rootView, id);
      if (managerImg == null) {
        break missingId;
      }

      id = R.id.manager_layout;
      RelativeLayout managerLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerLayout == null) {
        break missingId;
      }

      id = R.id.message_unread;
      // messageUnread and messageUnreadManager come from separate ids, message_unread and
      // message_unread_manager, and each must be present.
      TextView messageUnread = ViewBindings.findChildViewById(rootView, id);
      if (messageUnread == null) {
        break missingId;
      }

      id = R.id.message_unread_manager;
      TextView messageUnreadManager = ViewBindings.findChildViewById(rootView, id);
      if (messageUnreadManager == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      RelativeLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.qustion_layout;
      RelativeLayout qustionLayout = ViewBindings.findChildViewById(rootView, id);
      if (qustionLayout == null) {
        break missingId;
      }

      id = R.id.review_finger_toggle;
      // Third ToggleButton lookup. The same type rule applies: a plain Button under this id would
      // fail the cast here.
      ToggleButton reviewFingerToggle = ViewBindings.findChildViewById(rootView, id);
      if (reviewFingerToggle == null) {
        break missingId;
      }

      id = R.id.statements_layout;
      RelativeLayout statementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statementsLayout == null) {
        break missingId;
      }

      id = R.id.terms_conditions_layout;
      RelativeLayout termsConditionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsLayout == null) {
        break missingId;
      }

      id = R.id.theme_layout;
      RelativeLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.theme_preference;
      ImageView themePreference = ViewBindings.findChildViewById(rootView, id);
      if (themePreference == null) {
        break missingId;
      }

      id = R.id.update_layout;
      RelativeLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.update_note1;
      TextView updateNote1 = ViewBindings.findChildViewById(rootView, id);
      if (updateNote1 == null) {
        break missingId;
      }

      id = R.id.update_note2;
      TextView updateNote2 = ViewBindings.findChildViewById(rootView, id);
      if (updateNote2 == null) {
        break missingId;
      }

      id = R.id.update_note3;
      // Looked up as an ImageView, unlike update_note1 and update_note2 just before it. Changing
      // the element type in the layout requires changing this local and the field together.
      ImageView updateNote3 = ViewBindings.findChildViewById(rootView, id);
      if (updateNote3 == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_id_layout;
      // userIdLayout is a LinearLayout, the same type as the root, but it is a separate child
      // found under rootView by its own id.
      LinearLayout userIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIdLayout == null) {
        break missingId;
      }

      id = R.id.user_img;
      ImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_num;
      TextView userNum = ViewBindings.findChildViewById(rootView, id);
      if (userNum == null) {
        break missingId;
      }

      id = R.id.usercenter_abount;
      // The id is usercenter_abount, and the field uses the same spelling. If the id in the layout
      // is renamed, the reference R.id.usercenter_abount no longer resolves and this line stops
      // compiling.
      ImageView usercenterAbount = ViewBindings.findChildViewById(rootView, id);
      if (usercenterAbount == null) {
        break missingId;
      }

      id = R.id.usercenter_account;
      ImageView usercenterAccount = ViewBindings.findChildViewById(rootView, id);
      if (usercenterAccount == null) {
        break missingId;
      }

      id = R.id.usercenter_complaint;
      ImageView usercenterComplaint = ViewBindings.findChildViewById(rootView, id);
      if (usercenterComplaint == null) {
        break missingId;
      }

      id = R.id.usercenter_feedback;
      ImageView usercenterFeedback = ViewBindings.findChildViewById(rootView, id);
      if (usercenterFeedback == null) {
        break missingId;
      }

      id = R.id.usercenter_intercom;
      ImageView usercenterIntercom = ViewBindings.findChildViewById(rootView, id);
      if (usercenterIntercom == null) {
        break missingId;
      }

      id = R.id.usercenter_language;
      ImageView usercenterLanguage = ViewBindings.findChildViewById(rootView, id);
      if (usercenterLanguage == null) {
        break missingId;
      }

      id = R.id.usercenter_line;
      ImageView usercenterLine = ViewBindings.findChildViewById(rootView, id);
      if (usercenterLine == null) {
        break missingId;
      }

      id = R.id.usercenter_privacy;
      ImageView usercenterPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (usercenterPrivacy == null) {
        break missingId;
      }

      id = R.id.usercenter_profile;
      ImageView usercenterProfile = ViewBindings.findChildViewById(rootView, id);
      if (usercenterProfile == null) {
        break missingId;
      }

      id = R.id.usercenter_qustion;
      ImageView usercenterQustion = ViewBindings.findChildViewById(rootView, id);
      if (usercenterQustion == null) {
        break missingId;
      }

      id = R.id.usercenter_statement;
      ImageView usercenterStatement = ViewBindings.findChildViewById(rootView, id);
      if (usercenterStatement == null) {
        break missingId;
      }

      id = R.id.usercenter_terms;
      ImageView usercenterTerms = ViewBindings.findChildViewById(rootView, id);
      if (usercenterTerms == null) {
        break missingId;
      }

      id = R.id.usercenter_update;
      ImageView usercenterUpdate = ViewBindings.findChildViewById(rootView, id);
      if (usercenterUpdate == null) {
        break missingId;
      }

      id = R.id.version;
      // Last lookup. Getting past this check means every required view was found, so the break
      // above is never taken on this path.
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // rootView is cast here, only after all lookups have succeeded. The arguments follow the
      // order of the lookups and of the constructor's parameters, which is sorted by view id name.
      // A new view therefore belongs at its sorted place in all three lists.
      return new ActivityUsercenter2Binding((LinearLayout) rootView, aboutLayout,
          accountDetailsLayout, arrowManager, banoEdit, banoPwdImg, banoPwdLayout, cellLayout,
          colorPreference, colorPreferenceLayout, complaintLayout, customerArrow, customerLayout,
          feedbackLayout, fingerImg, fingerLayout, fingerToggle, homeFingerToggle, homeReviewImg,
          homeReviewLayout, homeSettingImg, homeSettingLayout, intercomLayout, invitationArrow,
          invitationCode, invitationCodeDes, invitationCodeImg, invitationCodeLayout,
          languageLayout, lineLayout, loginOut, managerImg, managerLayout, messageUnread,
          messageUnreadManager, privacyPolicyLayout, profileLayout, qustionLayout,
          reviewFingerToggle, statementsLayout, termsConditionsLayout, themeLayout,
          themePreference, updateLayout, updateNote1, updateNote2, updateNote3, userId, userIdLayout,
          userImg, userName, userNum, usercenterAbount, usercenterAccount, usercenterComplaint,
          usercenterFeedback, usercenterIntercom, usercenterLanguage, usercenterLine,
          usercenterPrivacy, usercenterProfile, usercenterQustion, usercenterStatement,
          usercenterTerms, usercenterUpdate, version);
    }
    // Runs only after a break. getResourceName returns the full name in the form
    // package:type/entry, so the message identifies the missing view by name rather than by a bare
    // number. It throws Resources.NotFoundException instead if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view produces this same exception type; only the message tells which id
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
