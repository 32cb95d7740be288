/*
 * Binds activity_main in a single bind() that finds the fragment container, the bottom navigation
 * and the divider, then builds the binding from them. inflate() builds the layout and passes its
 * root to bind(). Unlike the other bindings here, the constructor is public and takes views that
 * have already been found. A caller can build the binding directly, and rootView is a public field
 * as well as getRoot().
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Typed handles to the views of layout activity_main: MainActivity's fragment container and its
 * bottom navigation with the divider above it.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final View navigationDivider;

  /**
   * No lookup happens here; the caller has to pass views from the same layout, since nothing
   * checks them.
   */
  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mainFragment,
      @NonNull BottomNavigationView navigation, @NonNull View navigationDivider) {
    this.rootView = rootView;
    this.mainFragment = mainFragment;
    this.navigation = navigation;
    this.navigationDivider = navigationDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout params during inflation; the root joins it only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutResources.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so on a break id still holds the view that was
    // missing. Suppose navigation is absent: id stays R.id.navigation, and the message names that
    // view, not main_fragment.
    missingId: {
      id = ViewIds.main_fragment;
      FrameLayout mainFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.navigation_divider;
      View navigationDivider = ViewBindings.findChildViewById(rootView, id);
      if (navigationDivider == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, mainFragment, navigation,
          navigationDivider);
    }
    // This line is reached only through a break, which means one of the three views was not found
    // under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
