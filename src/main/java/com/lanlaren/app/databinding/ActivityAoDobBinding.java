/*
 * Holds typed references to the views of layout activity_ao_dob, made either by inflating that
 * layout or by binding a root that is already inflated. bind looks up each required child by id in
 * a fixed order. It throws as soon as one is missing, naming that id's resource name. The root is
 * cast, so it must be a LinearLayout.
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
 * Typed handles to the views of layout activity_ao_dob: back, help, the day/month/year inputs,
 * their line and error, and the commit button.
 */
public final class ActivityAoDobBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View btnBack2;

  @NonNull
  public final View help;

  @NonNull
  public final EditText dateInput;

  @NonNull
  public final EditText monthInput;

  @NonNull
  public final EditText yearInput;

  @NonNull
  public final View yearV;

  @NonNull
  public final TextView yearError;

  @NonNull
  public final CommitLoadingView nextButton;

  /**
   * Only bind calls this, and only after every view has been found, so each field is non-null.
   */
  private ActivityAoDobBinding(@NonNull LinearLayout rootView, @NonNull View btnBack2, @NonNull View help, @NonNull EditText dateInput, @NonNull EditText monthInput, @NonNull EditText yearInput, @NonNull View yearV, @NonNull TextView yearError, @NonNull CommitLoadingView nextButton) {
    this.rootView = rootView;
    this.btnBack2 = btnBack2;
    this.help = help;
    this.dateInput = dateInput;
    this.monthInput = monthInput;
    this.yearInput = yearInput;
    this.yearV = yearV;
    this.yearError = yearError;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAoDobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAoDobBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and then adds the root by hand when asked. With attachToParent
    // true, parent must not be null, or the addView call throws.
    View root = inflater.inflate(R.layout.activity_ao_dob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAoDobBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each lookup stores its id in id before searching. A break therefore
    // leaves id naming the view that was not found.
    missingId: {
      id = R.id.btn_back2;
      View btnBack2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBack2 == null) {
        break missingId;
      }

      id = R.id.help;
      View help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.date_input;
      EditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.month_input;
      EditText monthInput = ViewBindings.findChildViewById(rootView, id);
      if (monthInput == null) {
        break missingId;
      }

      id = R.id.year_input;
      EditText yearInput = ViewBindings.findChildViewById(rootView, id);
      if (yearInput == null) {
        break missingId;
      }

      id = R.id.year_v;
      View yearV = ViewBindings.findChildViewById(rootView, id);
      if (yearV == null) {
        break missingId;
      }

      id = R.id.year_error;
      TextView yearError = ViewBindings.findChildViewById(rootView, id);
      if (yearError == null) {
        break missingId;
      }

      id = R.id.next_button;
      CommitLoadingView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityAoDobBinding((LinearLayout) rootView, btnBack2, help, dateInput, monthInput, yearInput, yearV, yearError, nextButton);
    }
    // Example: if year_error is absent, id still holds R.id.year_error, and the message ends with
    // that resource's name, id/year_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
