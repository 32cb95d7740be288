/*
 * Typed references to the views of layout activity_card_group_details: a title TextView, a
 * SmartRefreshLayout with its ClassicsFooter, and a ListView. bind finds the four views in order
 * through find, which throws on the first one missing. Only then does it build the binding around
 * the root, cast to LinearLayout.
 */
package com.lanlaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of layout activity_card_group_details, written as the view-binding generator writes it.
 */
public final class ActivityCardGroupDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final ListView listView;

  private ActivityCardGroupDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ClassicsFooter refreshFooter, @NonNull ListView listView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.refreshLayout = refreshLayout;
    this.refreshFooter = refreshFooter;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardGroupDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only when attachToParent is true. The
    // one-argument overload passes null together with false.
    View root = inflater.inflate(R.layout.activity_card_group_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardGroupDetailsBinding bind(@NonNull View rootView) {
    // Each find throws before the next one runs, so the title is checked first and the list last.
    TextView titleView = find(rootView, R.id.title_view);
    SmartRefreshLayout refreshLayout = find(rootView, R.id.refresh_layout);
    ClassicsFooter refreshFooter = find(rootView, R.id.refresh_footer);
    ListView listView = find(rootView, R.id.list_view);
    // The root cast comes after all four lookups. A root that is not a LinearLayout passes the
    // searches and then throws ClassCastException.
    return new ActivityCardGroupDetailsBinding((LinearLayout) rootView, titleView, refreshLayout, refreshFooter, listView);
  }

  /** The view with the id, or the generator's message naming the missing one. */
  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the local variable the result is assigned to. A view of another class
    // under the id therefore throws ClassCastException in bind, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
