/*
 * Binds the main fragment layout to typed fields for its header, search bar, message badge, empty
 * state, refreshable list and top grid. The one-argument inflate passes a null parent and no
 * attachment to the full inflate, which inflates the layout and calls bind. bind looks up thirteen
 * child views in a fixed order and builds the binding only if all are found; the first missing one
 * ends the search and its id is reported in a NullPointerException.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlaren.app.widget.ScrollGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnVip;

  @NonNull
  public final TextView customerMessageUnread;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyViewMessage;

  @NonNull
  public final ImageView icNoticeTips;

  @NonNull
  public final FrameLayout messageLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ImageView test;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ScrollGridView topGrid;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Takes the root and thirteen children in the same order that bind looks them up; the
   * constructor only stores them and does not check them.
   */
  public MainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnVip,
      @NonNull TextView customerMessageUnread, @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyViewMessage, @NonNull ImageView icNoticeTips,
      @NonNull FrameLayout messageLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchBar, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ImageView test, @NonNull LinearLayout titleLayout, @NonNull ScrollGridView topGrid,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.customerMessageUnread = customerMessageUnread;
    this.emptyLayout = emptyLayout;
    this.emptyViewMessage = emptyViewMessage;
    this.icNoticeTips = icNoticeTips;
    this.messageLayout = messageLayout;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.test = test;
    this.titleLayout = titleLayout;
    this.topGrid = topGrid;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is not attached to any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and then calling addView separately keeps attachment under the caller's
    // control; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutResources.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the view that was not found.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if btn_vip and test are both missing, only
      // btn_vip is named, since the first failure breaks out at once.
      id = ViewIds.btn_vip;
      FrameLayout btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = ViewIds.customer_message_unread;
      TextView customerMessageUnread = ViewBindings.findChildViewById(rootView, id);
      if (customerMessageUnread == null) {
        break missingId;
      }

      id = ViewIds.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ViewIds.empty_view_message;
      TextView emptyViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessage == null) {
        break missingId;
      }

      id = ViewIds.ic_notice_tips;
      ImageView icNoticeTips = ViewBindings.findChildViewById(rootView, id);
      if (icNoticeTips == null) {
        break missingId;
      }

      id = ViewIds.message_layout;
      FrameLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      // These ids are shared by name with the customer manager binding, so both layouts must
      // define views with them.
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = ViewIds.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Every one of the thirteen views is required; none is optional, so a layout variant lacking
      // even one fails to bind.
      id = ViewIds.test;
      ImageView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = ViewIds.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.top_grid;
      ScrollGridView topGrid = ViewBindings.findChildViewById(rootView, id);
      if (topGrid == null) {
        break missingId;
      }

      id = ViewIds.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new MainBinding((ConstraintLayout) rootView, btnVip, customerMessageUnread,
          emptyLayout, emptyViewMessage, icNoticeTips, messageLayout, recyclerView, searchBar,
          smartRefreshLayout, test, titleLayout, topGrid, topLayout);
    }
    // getResourceName converts the failing numeric id into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
