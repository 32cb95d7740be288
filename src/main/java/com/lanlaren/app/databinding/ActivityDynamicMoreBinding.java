/*
 * Typed references to layout activity_dynamic_more: a SmartRefreshLayout and a RecyclerView under
 * a LinearLayout root. bind finds the refresh layout first and the list second, stopping at the
 * first one missing with a NullPointerException that names its id. The binding is built only when
 * both views exist.
 */
package com.lanlaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of layout activity_dynamic_more, written as the view-binding generator writes it.
 */
public final class ActivityDynamicMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDynamicMoreBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicMoreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the explicit addView does. So with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_dynamic_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicMoreBinding bind(@NonNull View rootView) {
    // Because find throws, a missing refresh_layout is reported even when recycler_view is missing
    // too.
    SmartRefreshLayout refreshLayout = find(rootView, R.id.refresh_layout);
    RecyclerView recyclerView = find(rootView, R.id.recycler_view);
    // The cast to LinearLayout comes after both lookups, so a root of another type throws
    // ClassCastException only once both views are found.
    return new ActivityDynamicMoreBinding((LinearLayout) rootView, refreshLayout, recyclerView);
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
