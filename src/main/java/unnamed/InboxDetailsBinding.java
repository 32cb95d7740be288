/*
 * Binds the activity_inbox_details layout to a LinearLayout root and four TextViews for a
 * message's content, step, time and title. inflate expands the layout and defers to bind, which
 * finds each child by id in a fixed order and throws a NullPointerException naming the first id
 * that is missing.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class InboxDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageStep;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTitle;

  public InboxDetailsBinding(@NonNull LinearLayout root, @NonNull TextView messageContent,
      @NonNull TextView messageStep, @NonNull TextView messageTime,
      @NonNull TextView messageTitle) {
    this.root = root;
    this.messageContent = messageContent;
    this.messageStep = messageStep;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InboxDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; the view is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutResources.activity_inbox_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the first
    // missing child; the checks run content, step, time, title, so with both step and title absent
    // the error names message_step.
    missingId: {
      id = ViewIds.message_content;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = ViewIds.message_step;
      TextView messageStep = ViewBindings.findChildViewById(rootView, id);
      if (messageStep == null) {
        break missingId;
      }

      id = ViewIds.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = ViewIds.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // view type, and only after all four children were found.
      return new InboxDetailsBinding((LinearLayout) rootView, messageContent, messageStep,
          messageTime, messageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
