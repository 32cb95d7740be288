/*
 * Typed references to layout out_flows_layout: a SmartRefreshLayout, a RecyclerView and an
 * EmptyView under a LinearLayout root. The layout id comes from LayoutResources, refresh_layout
 * from R, and the other two ids from ViewIds. bind finds the three views in that order and throws
 * a NullPointerException naming the first one absent.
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

import com.lanlaren.app.widget.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.LayoutResources;
import unnamed.ViewIds;

/**
 * Holds the views of layout out_flows_layout: the out-flows list in its refresh layout, the empty view below.
 */
public final class OutFlowsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyView emptyView;

  private OutFlowsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutFlowsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutFlowsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true;
    // parent must then be non-null.
    View root = inflater.inflate(LayoutResources.out_flows_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutFlowsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so a break from this block leaves the missing
    // view's id for the message.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This id comes from ViewIds, while refresh_layout's came from R. The lookup and the failure
      // path are the same for both.
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a LinearLayout for the cast.
      return new OutFlowsLayoutBinding((LinearLayout) rootView, refreshLayout, recyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
