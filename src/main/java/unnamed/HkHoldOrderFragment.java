/*
 * Shows an account's orders as a paged list, keeps live quotes for the rows in view and cancels
 * orders on request. onCreate reads the account and currency from the arguments, and onViewCreated
 * wires the views and asks the presenter for the first page. onOrdersLoaded fills or extends the
 * adapter, decides from the page size whether more pages exist and, after a first-page load,
 * schedules message 222 to reload two seconds later. Scrolling to rest and each first-page fill
 * rebuild the quote subscription, and onQuoteUpdate writes prices into the matching rows. The
 * pageNumber, hasMore and disposable fields are shared across these callbacks.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlaren.app.model.BaseResult;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.model.stock.AccountList;
import com.lanlaren.app.model.stock.AccountList.AccountInfo;
import com.lanlaren.app.model.stock.OrderDetail.OrderInfo;
import com.lanlaren.app.model.trade.OrderHistory;
import com.lanlaren.app.widget.ScrollViewSuperExtend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashSet;

import io.reactivex.disposables.Disposable;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import java.util.Iterator;

public class HkHoldOrderFragment extends BaseBindingFragment<HoldOrderPresenter> implements HoldOrderView,
    ScrollViewSuperExtend.OnInterceptTouchListener {

  /**
   * Last scroll position and visible row count reported by onScroll; the starting 10 matches the 0
   * to 10 range subscribed after a first-page load.
   */
  public int firstVisibleItem = 0;
  public int pageSize = 10;

  public SmartRefreshLayout refreshLayout;
  public String symbolList;
  public String currency;
  public ListView listView;
  public OrderListAdapter orderAdapter;
  public View emptyView;

  public AccountInfo accountInfo;

  /**
   * Symbols of the currently subscribed rows; a set, so repeated symbols are subscribed once.
   */
  public HashSet<String> symbols = new HashSet<>();
  public Disposable disposable;
  /**
   * Next page to request: 1 at first, incremented after each full page and reset to 1 by
   * reloadOrders.
   */
  public int pageNumber = 1;
  public boolean hasMore;

  /**
   * The account must be Serializable because it travels in the argument bundle; onCreate reads
   * both values back.
   */
  public static HkHoldOrderFragment newInstance(AccountInfo accountInfo, String currency) {
    HkHoldOrderFragment hkHoldFragment = new HkHoldOrderFragment();
    Bundle args = new Bundle();
    args.putSerializable("account",
        accountInfo);
    args.putString("currency", currency);
    hkHoldFragment.setArguments(args);
    return hkHoldFragment;
  }

  @Override
  public void onScrollListenerAttached() {

  }

  // Reloads the orders periodically while message 222 is pending
  public Handler refreshHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 222:
          reloadOrders();
          break;

        default:
          break;
      }
    }
  };

  @Override
  public void onOrdersLoaded(OrderHistory orderHistory) {
    // Both indicators are finished first, so a null or failed result still stops them.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();

    if (refreshHandler != null) {
      // Clearing first keeps at most one reload message queued, however often results arrive.
      refreshHandler.removeMessages(222);
      // Only the first page reloads itself: the reload starts again from page 1 and would drop the
      // later pages that the user loaded.
      if (pageNumber == 1) {
        refreshHandler.sendEmptyMessageDelayed(222, 2000L);
      }
    }

    if (orderHistory != null && orderHistory.data != null) {
      // The first result creates and attaches the adapter, a page-1 result replaces the rows and a
      // later page appends. The first two cases resubscribe quotes for rows 0 to 10.
      if (orderAdapter == null) {
        orderAdapter = new OrderListAdapter(getContext(),
            accountInfo.account, this, false);
        orderAdapter.setData(orderHistory.data);
        listView.setAdapter(orderAdapter);
        updateSymbolSubscription(0, 10);
      } else if (pageNumber == 1) {
        orderAdapter.setData(orderHistory.data);
        updateSymbolSubscription(0, 10);
      } else {
        orderAdapter.addData(orderHistory.data);
      }

      // A page shorter than 20 rows ends paging: 15 rows set hasMore to false, while 20 rows raise
      // pageNumber, for example from 1 to 2.
      if (orderHistory.data.size() < 20) {
        hasMore = false;
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMoreWithNoMoreData();
      } else {
        hasMore = true;
        pageNumber++;
      }

      if (orderAdapter.getCount() == 0) {
        emptyView.setVisibility(View.VISIBLE);
      } else {
        emptyView.setVisibility(View.GONE);
      }

    } else {
      // A null list with code 0 keeps rows already shown from later pages; otherwise it empties
      // the adapter and shows the empty view. A null result or a non-zero code leaves the screen
      // unchanged.
      if (orderHistory != null && orderHistory.code == 0) {
        if (orderAdapter != null && orderAdapter.getCount() > 0 && pageNumber > 1) {
          emptyView.setVisibility(View.GONE);
        } else {
          emptyView.setVisibility(View.VISIBLE);
          if (orderAdapter != null) {
            orderAdapter.setData(null);
          }
        }
      }
    }
  }

  @Override
  public void onCancelResult(BaseResult result) {
    // Nothing happens once the fragment is detached. Success shows the cancel-success text with
    // kind 1; failure shows the server message with kind 2, but only when a message exists.
    if (getActivity() == null || result == null) {
      return;
    }
    if (result.getCode() == 0) {
      showErrorSnackbar(1, getString(StringIds.dismiss_order_success));
    } else {
      if (result.getMsg() == null) {
        return;
      }
      showErrorSnackbar(2, result.getMsg());
    }
  }

  /**
   * Subscribes quotes for rows from startIndex up to but not including endIndex, cutting the end
   * at the row count. With 25 rows, a range of 20 to 30 uses rows 20 to 24. The symbols are joined
   * with commas in HashSet order, so that order is not fixed.
   */
  public synchronized void updateSymbolSubscription(int startIndex, int endIndex) {
    symbols.clear();
    if (disposable != null) {
      disposable.dispose();
    }
    if (orderAdapter != null) {
      // A startIndex at or past the row count makes no new subscription; the old one was already
      // disposed above.
      if (orderAdapter.getCount() > startIndex) {
        StringBuilder sb = new StringBuilder();
        if (endIndex <= orderAdapter.getCount()) {
          for (int i = startIndex; i < endIndex; i++) {
            OrderInfo orderInfo = (OrderInfo) orderAdapter.getItem(i);
            symbols.add(orderInfo.symbol);
          }
        } else {
          for (int i = startIndex; i < orderAdapter.getCount(); i++) {
            OrderInfo orderInfo = (OrderInfo) orderAdapter.getItem(i);
            symbols.add(orderInfo.symbol);
          }
        }

        if (symbols != null) {
          Iterator<String> iterator = symbols.iterator();
          while (iterator.hasNext()) {
            String listTemp = iterator.next();
            sb.append(listTemp);
            if (iterator.hasNext()) {
              sb.append(",");
            }
          }
        }
        symbolList = sb.toString();
        // After the dispose above this test passes, so every call that reaches here opens a new
        // subscription.
        if (disposable == null || disposable.isDisposed()) {
          disposable = presenter.subscribeQuotes(symbolList, "small");
        }
      } else {
        if (orderAdapter.getCount() == 0) {
          if (disposable != null) {
            disposable.dispose();
          }
        }
      }
    }
  }


  public void setAccountInfo(AccountInfo accountInfo) {
    this.accountInfo = accountInfo;
  }

  /**
   * Reports top only when the list is missing or empty, or when row 0 is first and its top matches
   * the list's top in window coordinates. A one-pixel scroll into row 0 returns false.
   */
  @Override
  public boolean isListAtTop() {
    if (listView == null || listView.getCount() < 1) {
      return true;
    } else if (listView.getFirstVisiblePosition() == 0) {
      View view = listView.getChildAt(0);
      int[] location = new int[2];
      int[] listLocation = new int[2];
      if (view != null) {
        view.getLocationInWindow(location);
        listView.getLocationInWindow(listLocation);
        if (location[1] != listLocation[1]) {
          return false;
        }
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Each quote's code, with every occurrence of CODE_PREFIX removed, is compared with each row's
   * symbol, and matching rows take instant, b1 and s1. The adapter is refreshed once at the end,
   * and any exception skips the rest silently.
   */
  @Override
  public void onQuoteUpdate(StockInstInfoResult stockInstInfoResult) {
    try {
      if (stockInstInfoResult == null || ListUtils.isEmpty(stockInstInfoResult.stock_info)) {
        return;
      }

      for (int i = 0; i < stockInstInfoResult.stock_info.size(); i++) {

        if (orderAdapter != null) {
          for (int j = 0; j < orderAdapter.getCount(); j++) {
            if (!TextUtils.isEmpty(stockInstInfoResult.stock_info.get(i).secu_code)) {
              if (stockInstInfoResult.stock_info.get(i).secu_code.replace(StockConstants.CODE_PREFIX, "")
                  .equals(((OrderInfo) orderAdapter.getItem(j)).symbol)) {
                ((OrderInfo) orderAdapter.getItem(j)).instant = stockInstInfoResult.stock_info.get(i).instant;
                ((OrderInfo) orderAdapter.getItem(j)).b1 = stockInstInfoResult.stock_info.get(i).b1;
                ((OrderInfo) orderAdapter.getItem(j)).s1 = stockInstInfoResult.stock_info.get(i).s1;
              }
            }
          }
        }
      }

      if (orderAdapter != null) {
        orderAdapter.notifyDataSetChanged();
      }
    } catch (Exception e) {

    }

  }

  /**
   * Quick repeated taps are dropped. The cancel button carries its order as a tag keyed by
   * bottom_layout, and a missing tag cancels nothing.
   */
  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (CommonUtils.isFastClick()) {
      return;
    }

    if (v.getId() == ViewIds.bottom_button1) {
      OrderInfo mOrderInfo = (OrderInfo) v.getTag(ViewIds.bottom_layout);
      if (mOrderInfo != null) {
        presenter.cancelOrder(accountInfo.account, mOrderInfo.order_id, mOrderInfo.instrument_type);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without an account argument, accountInfo stays null and onViewCreated requests no orders.
    if (getArguments() != null && getArguments().getSerializable(
        "account") != null) {
      accountInfo = (AccountList.AccountInfo) getArguments().getSerializable(
          "account");
      currency = getArguments().getString("currency");
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutResources.fragment_hk_hold, null);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    refreshLayout = view.findViewById(ViewIds.smartRefreshLayout);
    listView = view.findViewById(ViewIds.hk_hold_list);
    emptyView = view.findViewById(ViewIds.empty_layout);
    ((TextView) view.findViewById(ViewIds.empty_text)).setText(
        StringIds.suspend_empty2);
    try {
      listView.setDivider(null);
      listView.setSelector(ColorIds.cfd_user_transpant);
    } catch (Exception e) {

    }

    listView.setOnScrollListener(new AbsListView.OnScrollListener() {

      @Override
      public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // onScroll only records the window; the subscription moves only when scrolling comes to
        // rest.
        firstVisibleItem = i;
        pageSize = i2;
      }

      @Override
      public void onScrollStateChanged(AbsListView absListView, int i) {
        if (i == SCROLL_STATE_IDLE) {
          updateSymbolSubscription(firstVisibleItem, firstVisibleItem +
              pageSize);
        }
      }

    });

    // Pull-to-refresh is off, so paging happens only by load-more. The indicator closes at once
    // even when a request was sent, and a request is made only while hasMore is true.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout layout) {
        if (hasMore) {
          presenter.loadOrders(accountInfo.account, currency, 0,
              pageNumber);
        }
        refreshLayout.finishLoadMore();
      }
    });

    if (accountInfo != null) {
      presenter.loadOrders(accountInfo.account, currency, 0,
          pageNumber);
    }

  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (disposable != null) {
      disposable.dispose();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Stopping ends the quote stream; it resumes only when updateSymbolSubscription runs again,
    // after a scroll or a first-page load.
    if (disposable != null) {
      disposable.dispose();
    }
  }

  /**
   * Restarts from page 1. The page-1 result then replaces the rows and resubscribes quotes, so the
   * old stream is dropped first. Nothing happens without an account.
   */
  @Override
  public void reloadOrders() {
    if (disposable != null) {
      disposable.dispose();
    }
    if (accountInfo != null) {
      pageNumber = 1;
      presenter.loadOrders(accountInfo.account, currency, 0,
          pageNumber);
    }

  }

  @Override
  public void cancelPending() {
    if (refreshHandler != null) {
      refreshHandler.removeMessages(222);
    }
    if (disposable != null) {
      disposable.dispose();
    }
  }


}
