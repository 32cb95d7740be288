/*
 * Inflates or binds the title_bar layout and holds its root LinearLayout, its title TextView and
 * its divider View. Both inflate overloads end in bind, which looks up each child by id and casts
 * the root. A layout that lacks either id therefore fails when it is bound, not later when a field
 * is used.
 */
package com.lanlaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

/**
 * View binding of layout title_bar, written as the view-binding generator writes it.
 */
public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleDivider;

  private TitleBarBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the root by hand only when asked. The
    // view handed to bind is therefore the inflated layout itself, never the parent.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    TextView titleText = find(rootView, R.id.title_text);
    View titleDivider = find(rootView, R.id.title_divider);
    // The cast requires the layout's root to be a LinearLayout; binding any other kind of view
    // throws ClassCastException.
    return new TitleBarBinding((LinearLayout) rootView, titleText, titleDivider);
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
