/*
 * Typed references to layout activity_dynamic_main: its root LinearLayout and one inner
 * LinearLayout, title_layout. inflate builds the layout, optionally adds it to parent, and hands
 * it to bind. bind looks up title_layout and throws a NullPointerException with the id's resource
 * name if the layout lacks it.
 */
package com.lanlaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

/**
 * View binding of layout activity_dynamic_main, written as the view-binding generator writes it.
 */
public final class ActivityDynamicMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleLayout;

  private ActivityDynamicMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. addView below attaches the root when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_dynamic_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicMainBinding bind(@NonNull View rootView) {
    // title_layout must itself be a LinearLayout; a view of another class under that id throws
    // ClassCastException on this assignment.
    LinearLayout titleLayout = find(rootView, R.id.title_layout);
    // The root must also be a LinearLayout, or the cast throws ClassCastException.
    return new ActivityDynamicMainBinding((LinearLayout) rootView, titleLayout);
  }

  /** The view with the id, or the generator's message naming the missing one. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
