/*
 * Typed references to layout activity_openaccount_username, made by inflating that layout or by
 * binding a root that is already inflated. bind searches for the seven required views in a fixed
 * order, help first and next_button last. It throws a NullPointerException naming the first one
 * absent. The fields are public and final and set only by the constructor, so a binding that
 * exists holds all seven views.
 */
package com.lanlaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlaren.app.widget.CommitLoadingView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

/**
 * Typed handles to the views of layout activity_openaccount_username: help, the title field, the
 * names and the commit button.
 */
public final class ActivityOpenaccountUsernameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View help;

  @NonNull
  public final TextView chenghu;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final LinearLayout layoutMidName;

  @NonNull
  public final EditText midName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final CommitLoadingView nextButton;

  /**
   * Called only from bind, once every lookup has succeeded; the arguments follow the field order.
   */
  private ActivityOpenaccountUsernameBinding(@NonNull LinearLayout rootView, @NonNull View help, @NonNull TextView chenghu, @NonNull EditText firstName, @NonNull LinearLayout layoutMidName, @NonNull EditText midName, @NonNull EditText lastName, @NonNull CommitLoadingView nextButton) {
    this.rootView = rootView;
    this.help = help;
    this.chenghu = chenghu;
    this.firstName = firstName;
    this.layoutMidName = layoutMidName;
    this.midName = midName;
    this.lastName = lastName;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenaccountUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenaccountUsernameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached, then adds the root to parent by hand when attachToParent is true, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_openaccount_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenaccountUsernameBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. Breaking out of this labeled block therefore
    // leaves id naming the missing view for the message below.
    missingId: {
      id = R.id.help;
      View help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.chenghu;
      TextView chenghu = ViewBindings.findChildViewById(rootView, id);
      if (chenghu == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.layout_mid_name;
      // The middle-name row and its input are looked up separately, and both must be present for
      // bind to succeed.
      LinearLayout layoutMidName = ViewBindings.findChildViewById(rootView, id);
      if (layoutMidName == null) {
        break missingId;
      }

      id = R.id.mid_name;
      EditText midName = ViewBindings.findChildViewById(rootView, id);
      if (midName == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.next_button;
      CommitLoadingView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityOpenaccountUsernameBinding((LinearLayout) rootView, help, chenghu, firstName, layoutMidName, midName, lastName, nextButton);
    }
    // Example: without last_name in the layout, id is R.id.last_name here, and the message ends
    // with id/last_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
