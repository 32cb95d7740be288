/*
 * Binds the fragment_dynamic_main layout to typed fields: inflate expands the layout and hands its
 * root to bind, which looks up the tab strip, the included empty layout and the view pager by id.
 * The included layout is wrapped in its own EmptyLayoutBinding, and bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public final class DynamicMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final ViewPager viewPager;

  public DynamicMainBinding(@NonNull FrameLayout root, @NonNull SlidingTabLayout tabLayout,
      @NonNull EmptyLayoutBinding emptyLayout, @NonNull ViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.emptyLayout = emptyLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DynamicMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicMainBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent
    // without adding the view; the add happens below only when asked, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(LayoutResources.fragment_dynamic_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so a break out of this labelled block leaves id
    // holding the first view that was not found, and the code after the block turns that id into
    // the error message.
    missingId: {
      id = ViewIds.dyna_tab;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another view type throws
      // ClassCastException here, only after all three children were found.
      return new DynamicMainBinding((FrameLayout) rootView, tabLayout, binding_emptyLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
