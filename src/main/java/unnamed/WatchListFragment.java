/*
 * Shows the user's favorite stocks as a list, with a price, a change-rate percentage and a small
 * line chart on each row, and keeps that list in step with edits made elsewhere. The presenter
 * loads the favorites, onFavoritesLoaded turns them into rows through loadStocks, and loadStocks
 * starts a quote request and a chart request for the comma-joined ids. The replies come back
 * through onStockInfoLoaded and onSelfStockLine, which fill the rows and feed the inner adapter.
 * Two lists share the same row objects: allItems keeps the loaded order, while stockItems holds
 * the shown order, which the trend header can sort by change rate. Both requests are disposed when
 * the fragment is hidden, paused, stopped or destroyed, are restarted from stockIds when it is
 * shown again, and an event-bus subscription reloads everything after a favorite is added or
 * removed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.model.stock.SelfStockLine;
import com.lanlaren.app.model.stock.SimpleStock;
import com.lanlaren.app.model.stock.StockListItem;
import com.lanlaren.app.model.stock.UserFavoriteStocks;
import com.lanlaren.app.widget.StockLineChart;
import com.lanlaren.app.ui.stock.SearchStockActivity;
import com.lanlaren.app.ui.stock.SelfStockEditActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.sentry.android.core.SentryLogcatAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Watch list fragment
 */
public class WatchListFragment extends BaseBindingFragment<StockPresenter> implements StockDataView, AdapterView.OnItemClickListener {

    /**
     * Favorite stocks as last loaded, held statically so every instance of the fragment sees the
     * same list. onFavoritesLoaded replaces it, onEvent adds to or removes from it, and the first
     * quote reply fills in names before its ids are saved.
     */
    public static List<SimpleStock> selfStocks;

    /**
     * Editor of prefsStore, opened once in initViews and reused for the "selfStock" entry written
     * on the first quote reply.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Private preference file named by StockConstants.PREFS_NAME; it is a different store from
     * prefs, which holds the sort mode.
     */
    public SharedPreferences prefsStore;

    // Empty-state buttons and edit button
    public View addButton, explainView, editView;
    /**
     * Pull-to-refresh container around the list; pulling reloads the favorites, and
     * onFavoritesLoaded ends the spinner for any result.
     */
    public SmartRefreshLayout refreshLayout;

    /**
     * Empty view
     */
    public View emptyView;

    /**
     * Change-rate column header; tapping it runs sortClickListener, and its right-hand drawable
     * shows the current sort arrow.
     */
    public TextView trendView;
    /**
     * List adapter
     */
    public WatchListAdapter adapter;

    /**
     * Query string
     */
    public String stockIds;

    /**
     * Rows in display order. Sorting reorders this list in place, and after loadStocks it holds
     * the same row objects as allItems, so quote data set on a row is seen through both lists.
     */
    public List<StockListItem> stockItems = new ArrayList<StockListItem>();

    /**
     * All stocks
     */
    public List<StockListItem> allItems = new ArrayList<>();

    /**
     * Steps the sort mode through the cycle 0, 2, 1, 0 and stores each new value under "self_sort"
     * before re-sorting. From unsorted, one tap gives descending by change rate with the up arrow,
     * the next gives ascending with the down arrow, and the next returns to the loaded order with
     * the neutral arrow.
     */
    public View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no rows there is nothing to sort, so the tap is ignored and the stored mode
            // stays as it is.
            if (ListUtils.isEmpty(stockItems) || ListUtils.isEmpty(allItems)) {
                return;
            }

            // The mode is read back from prefs rather than taken from the field, so the stored
            // value decides the next step. A stored value outside 0 to 2 matches no branch, and
            // the tap then does nothing.
            sortMode = prefs.getInt("self_sort", 0);

            if (sortMode == 0) {
                sortMode = 2;
                prefs.edit().putInt("self_sort", sortMode).commit();
                setSortIcon(DrawableIds.icon_arrow_up_self);
                sortItems();
            } else if (sortMode == 1) {
                sortMode = 0;
                prefs.edit().putInt("self_sort", sortMode).commit();
                setSortIcon(DrawableIds.cfd_user_arrow_normal_self);
                sortItems();
            } else if (sortMode == 2) {
                sortMode = 1;
                prefs.edit().putInt("self_sort", sortMode).commit();
                setSortIcon(DrawableIds.cfd_user_arrow_down_self);

                sortItems();
            }
        }
    };
    public boolean resumed = false;

    // 首次收到行情时保存自选股列表
    public boolean firstLoad = true;
    /**
     * 0 keeps the loaded order, 1 sorts by change rate ascending and 2 sorts descending; any other
     * value leaves the rows untouched in sortItems.
     */
    public int sortMode = 0;
    /**
     * Subscription for the quote request. A null or disposed value means a new one may be started,
     * which is how onHiddenChanged avoids starting a second.
     */
    public Disposable quoteDisposable;
    /**
     * Subscription for the chart request, following the same null-or-disposed rule as
     * quoteDisposable.
     */
    public Disposable chartDisposable;
    /**
     * Event relay object
     */
    public EventBus eventRelay;
    /**
     * App-wide preferences from AppPreferences, fetched in onCreate. initViews writes "self_sort"
     * through it, so onCreate must have run first.
     */
    public SharedPreferences prefs;
    public ListView listView;
    /**
     * Time of the last accepted row click, in milliseconds. Because it starts at 0, the first
     * click is always accepted.
     */
    public long lastClickTime = 0;

    /**
     * Restarts the requests through onHiddenChanged(false). The checks below apply the same test,
     * so they start a request only if that call left it null or disposed. With no ids yet, neither
     * request is sent.
     */
    @Override
    public void onResumeData() {
        onHiddenChanged(false);
        if (quoteDisposable == null || quoteDisposable.isDisposed()) {
            if (!TextUtils.isEmpty(stockIds)) {
                // 请求报价
                quoteDisposable = presenter.requestQuotes(stockIds, "small");
            }
        }

        if (chartDisposable == null || chartDisposable.isDisposed()) {
            if (!TextUtils.isEmpty(stockIds)) {
                // 请求chart数据
                chartDisposable = presenter.requestLineData(stockIds);
            }
        }
    }

    /**
     * Handles the favorites reply. A null reply counts as a failed request, code 0 with stocks
     * rebuilds the rows, code 0 with none switches to the empty state, and any other code only
     * shows the server message.
     */
    @Override
    public void onFavoritesLoaded(UserFavoriteStocks data) {
        // Stops the pull-to-refresh spinner first, so it ends for success, failure and a null
        // reply alike.
        refreshLayout.finishRefresh();
        if (data != null) {
            showContent();
            // Each favorite becomes a SimpleStock holding only its id; the names are filled in
            // later from the first quote reply.
            List<SimpleStock> newData = new ArrayList<SimpleStock>();
            List<UserFavoriteStocks.FavoriteStock> list = data.getData();
            if (!ListUtils.isEmpty(list)) {
                for (UserFavoriteStocks.FavoriteStock dataInfo : list) {
                    SimpleStock service = new SimpleStock();
                    service.setStockId(dataInfo.getStockid());
                    newData.add(service);
                }
            }
            // selfStocks is replaced even when the code is not 0, and becomes an empty list if the
            // reply had no data.
            selfStocks = newData;
            if (data.code == 0) {
                if (!ListUtils.isEmpty(data.getData())) {
                    if (null != editView) {
                        editView.setVisibility(View.VISIBLE);
                    }

                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Rebuilds both row lists and restarts the quote and chart requests for the
                    // new ids.
                    loadStocks(newData);
                } else {

                    if (null != editView) {
                        editView.setVisibility(View.GONE);
                    }

                    // Clears the rows and the polled ids and stops the two polls, so no later
                    // quote hides the empty view.
                    if (stockItems != null) {
                        stockItems.clear();
                    }
                    allItems.clear();
                    if (adapter != null) {
                        adapter.setItems(allItems);
                        adapter.notifyDataSetChanged();
                    }
                    // A null stockIds also stops onHiddenChanged and onResumeData from restarting
                    // the requests.
                    stockIds = null;
                    if (quoteDisposable != null) {
                        quoteDisposable.dispose();
                    }
                    if (chartDisposable != null) {
                        chartDisposable.dispose();
                    }

                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-zero code leaves the current rows and view visibility as they are.
                if (data.msg != null) {
                    showMessage(2, data.msg);
                }
            }
        } else {
            // A null reply hides the empty view. The error view and network message appear only
            // when no rows are on screen, so a failed refresh keeps an existing list.
            emptyView.setVisibility(View.GONE);
            if (adapter == null || adapter.getCount() <= 0) {
                showErrorView();
                showMessage(2, getResources().getString(StringIds.network_error));
            }
        }
    }

    /**
     * Mark the page as resumed and reload the watch list
     */
    @Override
    public void markPaused() {
        resumed = true;
        // Returns early when no activity is attached or it is finishing, so no reload starts for a
        // closing screen.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        presenter.loadFavoriteStocks();
    }

    /**
     * Load stocks
     *
     * @param stocks 自选股列表
     */
    public final void loadStocks(List<SimpleStock> stocks) {

        // Both lists are cleared and refilled with the same new row objects, one per favorite, in
        // server order; stocks must not be null. The new rows carry only ids, so they show
        // placeholders until quote data arrives.
        if (stockItems != null) {
            stockItems.clear();
        }

        if (allItems != null) {
            allItems.clear();
        }

        for (SimpleStock stock : stocks) {
            StockListItem item = new StockListItem();
            item.setStockId(stock.getStockId());
            stockItems.add(item);
            allItems.add(item);
        }

        if (adapter != null) {
            // Refreshes an existing adapter only; the adapter itself is first created in
            // onStockInfoLoaded.
            adapter.notifyDataSetChanged();
        }

        // Joins the ids with commas and no trailing comma, so ids A, B and C give "A,B,C"; an
        // empty list gives an empty string.
        StringBuilder sb = new StringBuilder();

        if (!ListUtils.isEmpty(stockItems)) {
            for (int j = 0; j < stockItems.size(); j++) {
                StockListItem stockListItem = stockItems.get(j);
                if (stockListItem != null) {
                    sb.append(stockListItem.getStockId());
                    if (j < stockItems.size() - 1) {
                        sb.append(",");
                    }
                }
            }
        }

        stockIds = sb.toString();

        // The previous requests are disposed before new ones start, so replies for the old id set
        // stop arriving and only one subscription of each kind stays live.
        if (quoteDisposable != null) {
            quoteDisposable.dispose();
        }

        if (chartDisposable != null) {
            chartDisposable.dispose();
        }
        // 请求报价
        quoteDisposable = presenter.requestQuotes(stockIds, "small");
        // 请求chart数据
        chartDisposable = presenter.requestLineData(stockIds);

    }


    /**
     * Convert stock list to query string
     */
    public final String buildStockIdString(List<SimpleStock> stocks,
                                      boolean needName) {
        // Returns an empty string for null input. Each entry ends with its separator, so the
        // result keeps a trailing one: ids A and B give "A,B,", and with names they give
        // "A,nameA;B,nameB;".
        String retStr = "";
        if (stocks != null) {
            StringBuilder sb = new StringBuilder();
            if (needName) {
                for (SimpleStock stock : stocks) {
                    sb.append(stock.getStockId());
                    sb.append(",");
                    sb.append(stock.getStockName());
                    sb.append(";");
                }
            } else {
                for (SimpleStock stock : stocks) {
                    sb.append(stock.getStockId());
                    sb.append(",");
                }
            }
            retStr = sb.toString();
        }
        return retStr;
    }

    /**
     * initViews
     */
    public void initViews(View view) {
        // Binds the views and their listeners; the fragment's own onClick handles the add,
        // explain, empty and edit views. getActivity() must be non-null here, which holds when
        // this is called from onViewCreated.
        editView = view.findViewById(ViewIds.self_edit);
        prefsStore = getActivity().getSharedPreferences(StockConstants.PREFS_NAME, Context.MODE_PRIVATE);
        prefsEditor = prefsStore.edit();
        // 空白添加
        emptyView = view.findViewById(ViewIds.default_null);
        // Add stock button
        addButton = view.findViewById(ViewIds.default_null_add);
        explainView = view.findViewById(ViewIds.default_null_explain);
        addButton.setOnClickListener(this);
        explainView.setOnClickListener(this);
        emptyView.setOnClickListener(this);

        editView.setOnClickListener(this);

        listView = (ListView) view.findViewById(ViewIds.self_stock);

        refreshLayout = view.findViewById(ViewIds.smartRefreshLayout);
        // A pull reloads only the favorites; the quote and chart requests restart when loadStocks
        // runs on the reply.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.loadFavoriteStocks();
            }
        });

        listView.setOnItemClickListener(this);
        listView.setDivider(null);

        trendView = (TextView) view.findViewById(ViewIds.trend);
        trendView.setOnClickListener(sortClickListener);

        // Every new view starts unsorted and overwrites the stored mode with 0, so a sort chosen
        // earlier is not carried into a new view.
        sortMode = 0;
        // 存起来
        prefs.edit().putInt("self_sort", sortMode).commit();
    }

    /**
     * Check if string is zero
     */
    public final boolean isZeroText(String instant) {
        // Returns true when every character is '0' or '.', so "0", "0.00" and an empty string all
        // count as zero, while "-0.00" does not. A null argument throws.
        for (char c : instant.toCharArray()) {
            if ('0' != c && '.' != c) {
                return false;
            }
        }
        return true;
    }

    // 根据升降序来
    public void sortItems() {
        // Mode 0 hands the adapter allItems itself and refills stockItems from it in loaded order.
        // Modes 1 and 2 sort stockItems in place and give the adapter a copy, which it keeps until
        // setItems is called again. Rows with equal rates keep their relative order because
        // Collections.sort is stable.
        List<StockListItem> list = new ArrayList<StockListItem>();
        list.clear();
        switch (sortMode) {
            case 0:
                list.addAll(allItems);
                if (adapter != null) {
                    adapter.setItems(allItems);
                    adapter.notifyDataSetChanged();
                }

                stockItems.clear();
                stockItems.addAll(allItems);
                break;
            case 1:
                Collections.sort(stockItems, new SortByChgMin());
                list.addAll(stockItems);
                if (adapter != null) {
                    adapter.setItems(list);
                    adapter.notifyDataSetChanged();
                }

                break;
            case 2:
                Collections.sort(stockItems, new SortByChgMax());
                list.addAll(stockItems);
                if (adapter != null) {
                    adapter.setItems(list);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * Set sort arrow icon
     *
     * @param arrow 排序箭头
     */
    public final void setSortIcon(int arrow) {
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws nothing
        // for a drawable that has no bounds; the arrow goes to the right of the header text.
        Drawable drawable = getResources().getDrawable(arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        trendView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Merges a quote reply into the rows. Each entry is matched by its secu_code, with
     * StockConstants.CODE_PREFIX removed, against each row's id, so a code made of that prefix
     * followed by X updates the row with id X; entries with a null or empty code are skipped.
     * Afterwards the rows are re-sorted when a sort is active, and the adapter is created on the
     * first reply or pointed at stockItems on later ones.
     */
    @Override
    public void onStockInfoLoaded(StockInstInfoResult stockInstInfo) {
        try {
            // A reply that arrives after the activity has gone is dropped; a null reply still
            // reaches the error handling below.
            if (stockInstInfo != null && (getActivity() == null || getActivity().isFinishing())) {
                return;
            }
            if (stockInstInfo != null) {
                showContent();
                // The empty view follows stockIds rather than the reply, so a reply for a
                // non-empty list hides it even if no entry matched.
                if (TextUtils.isEmpty(stockIds)) {
                    // 如果没有添加
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                try {
                    // An empty stock_info list returns here, before the adapter is created or
                    // refreshed.
                    if (ListUtils.isEmpty(stockInstInfo.stock_info)) {
                        return;
                    }
                    // 转发指数数据
                    for (int i = 0; i < stockInstInfo.stock_info.size(); i++) {

                        // Only the entry whose code equals IndexCodes.MAIN_INDEX is posted on the
                        // event bus, as the raw stock_info element.
                        if (stockInstInfo.stock_info.get(i) != null) {
                            if (!TextUtils.isEmpty(stockInstInfo.stock_info.get(i).secu_code)) {
                                if (IndexCodes.MAIN_INDEX.equals(stockInstInfo.stock_info.get(i).secu_code)) {
                                    if (eventRelay != null) {
                                        eventRelay.post(stockInstInfo.stock_info.get(i));
                                    }
                                }
                            }
                        }
                    }

                    // For each shown row, the first entry with a matching code wins and the inner
                    // loop stops. The converted bean supplies both the row's info and its name
                    // (from ch_name), and a null bean leaves both null.
                    for (int i = 0; i < stockItems.size(); i++) {
                        String stockID = null;
                        for (int j = 0; j < stockInstInfo.stock_info.size(); j++) {
                            String stockInfoId = null;

                            // 添加判空处理
                            if (stockInstInfo.stock_info.get(j) != null) {
                                if (!TextUtils.isEmpty(stockInstInfo.stock_info.get(j).secu_code)) {
                                    stockInfoId = stockInstInfo.stock_info.get(j).secu_code.replace(StockConstants.CODE_PREFIX, "");

                                    if (stockItems.get(i) != null) {
                                        if (!TextUtils.isEmpty(stockItems.get(i).getStockId())) {
                                            stockID = stockItems.get(i).getStockId();
                                            if (stockID.equals(stockInfoId)) {
                                                stockItems.get(i).setInfo(StockUtils.toStockInfoBean(stockInstInfo.stock_info.get(j)));
                                                stockItems.get(i).setStockName(StockUtils.toStockInfoBean(stockInstInfo.stock_info.get(j)) == null ? null : StockUtils.toStockInfoBean(stockInstInfo.stock_info.get(j)).ch_name);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //更新自选股
                    if (firstLoad && selfStocks != null) {

                        // Runs once per fragment instance. Names from the first reply are copied
                        // into selfStocks by the same matching, then the ids are saved under
                        // "selfStock" in prefsStore with a trailing comma, for example "A,B,", and
                        // firstLoad is cleared.
                        for (int i = 0; i < selfStocks.size(); i++) {
                            String stockID = null;
                            for (int j = 0; j < stockInstInfo.stock_info.size(); j++) {
                                String stockInfoId = null;

                                // 添加判空处理
                                if (stockInstInfo.stock_info.get(j) != null) {
                                    if (!TextUtils.isEmpty(stockInstInfo.stock_info.get(j).secu_code)) {
                                        stockInfoId = stockInstInfo.stock_info.get(j).secu_code.replace(StockConstants.CODE_PREFIX, "");

                                        if (selfStocks != null) {
                                            if (selfStocks.get(i) != null) {
                                                if (!TextUtils.isEmpty(selfStocks.get(i).getStockId())) {
                                                    stockID = selfStocks.get(i).getStockId();
                                                    if (stockID.equals(stockInfoId)) {
                                                        selfStocks.get(i).setStockName(StockUtils.toStockInfoBean(stockInstInfo.stock_info.get(j)) == null ? null : StockUtils.toStockInfoBean(stockInstInfo.stock_info.get(j)).ch_name);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        prefsEditor.putString("selfStock", buildStockIdString(selfStocks, false).toString());
                        prefsEditor.commit();
                        firstLoad = false;
                    }

                    // Repeats the merge over allItems so the loaded-order list carries the same
                    // data when the sort returns to mode 0. Unlike the first loop there is no
                    // break, so when several entries match one id the last one wins.
                    for (int i = 0; i < allItems.size(); i++) {
                        String stockID = null;
                        for (int j = 0; j < stockInstInfo.stock_info.size(); j++) {
                            String stockInfoId = null;

                            // 添加判空处理
                            if (stockInstInfo.stock_info.get(j) != null) {
                                if (!TextUtils.isEmpty(stockInstInfo.stock_info.get(j).secu_code)) {
                                    stockInfoId = stockInstInfo.stock_info.get(j).secu_code.replace(StockConstants.CODE_PREFIX, "");

                                    if (allItems.get(i) != null) {
                                        if (!TextUtils.isEmpty(allItems.get(i).getStockId())) {
                                            stockID = allItems.get(i).getStockId();
                                            if (stockID.equals(stockInfoId)) {
                                                allItems.get(i).setInfo(StockUtils.toStockInfoBean(stockInstInfo.stock_info.get(j)));
                                                allItems.get(i).setStockName(StockUtils.toStockInfoBean(stockInstInfo.stock_info.get(j)) == null ? null : StockUtils.toStockInfoBean(stockInstInfo.stock_info.get(j)).ch_name);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Re-sorts by the new change rates when a sort is active, so the shown order
                    // follows each reply.
                    if (sortMode != 0) {
                        sortItems();
                    }

                    // The adapter is first created here, bound to stockItems; until then, line
                    // data from onSelfStockLine has no adapter to go to.
                    if (adapter == null) {
                        adapter = new WatchListAdapter(stockItems);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setItems(stockItems);
                        adapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {

                    // If anything fails during the merge, the adapter is still bound, so rows
                    // already filled stay visible.
                    if (adapter == null) {
                        adapter = new WatchListAdapter(stockItems);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setItems(stockItems);
                        adapter.notifyDataSetChanged();
                    }

                    e.printStackTrace();
                }
            } else {

                // Always true in this branch: a null reply hides the empty view and shows the
                // error view only when no rows are shown.
                if (stockInstInfo == null) {
                    emptyView.setVisibility(View.GONE);
                    // 如果没有添加
                    if (adapter == null || adapter.getCount() <= 0) {
                        showErrorView();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSelfStockLine(SelfStockLine stockLine) {
        // Replaces the adapter's whole chart map with the reply's map, which getView reads by
        // stock id. A reply with null data, or one that arrives before any adapter exists, changes
        // nothing.
        if (stockLine != null) {
            if (stockLine.getData() != null) {
                if (adapter != null) {
                    adapter.setLineData(stockLine.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Calls the base handler first, then routes by view id. The add button and the explain
        // text both open stock search, the edit view opens the list editor, and taps on the empty
        // area are consumed with no action.
        super.onClick(v);

        if (v.getId() == ViewIds.default_null_add) {
            // Add stock
            startActivity(new Intent(getActivity(), SearchStockActivity.class));
        } else if (v.getId() == ViewIds.default_null_explain) {
            // Add stock
            startActivity(new Intent(getActivity(), SearchStockActivity.class));
        } else if (v.getId() == ViewIds.default_null) {
            // Nothing to do for the empty area
        } else if (v.getId() == ViewIds.self_edit) {
            // Edit stock list
            startActivity(new Intent(getActivity(), SelfStockEditActivity.class));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Because onEvent subscribes with sticky set, the most recent StockChangeEvent posted
        // before this point is delivered during register.
        eventRelay = EventBus.getDefault();

        // Registration lasts until onDestroy.
        eventRelay.register(this);
        // prefs must be set before onViewCreated, where initViews writes the sort mode through it.
        prefs = AppPreferences.INSTANCE.getPreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;
        try {
            // The layout is inflated with no parent, so the root's own layout attributes are not
            // applied at inflation. An inflation failure is logged and null is returned.
            view = inflater.inflate(LayoutResources.watch_list_new_layout, null);
        } catch (Exception e) {
            SentryLogcatAdapter.e("zzzzzzzzzzz", "======WatchListFragmentRadar====" + e.toString());
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus delivery and both requests; nothing in the fragment restarts them after this.
        if (eventRelay != null) {
            eventRelay.unregister(this);
        }
        if (quoteDisposable != null) {
            quoteDisposable.dispose();
        }
        if (chartDisposable != null) {
            chartDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handles a favorites change on the main thread. An added stock is appended to selfStocks with
     * its id and name; otherwise a removed stock's id is searched for and its entry removed if
     * found. A RefreshEvent(true) is then posted, the requests are disposed and the favorites are
     * reloaded, so onFavoritesLoaded rebuilds the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(StockChangeEvent event) {

        if (event != null) {
            if (event.added != null) {
                // 是新增操作
                SimpleStock dataInfo = new SimpleStock();
                dataInfo.setStockId(event.added.getStockid());
                dataInfo.setStockName(event.added.getStock_name());
                selfStocks.add(dataInfo);
            } else {
                // 用户自选股发生变化 更新自选股信息
                if (event.removed != null && !TextUtils.isEmpty(event.removed.getStockid())) {
                    // 是删除操作
                    SimpleStock dataInfo = null;
                    for (SimpleStock service : selfStocks) {
                        // The loop keeps the last entry whose id matches, so with duplicate ids
                        // only one copy is removed.
                        if (service.getStockId().equals(event.removed.getStockid())) {
                            dataInfo = service;
                        }
                    }
                    if (dataInfo != null) {
                        selfStocks.remove(dataInfo);
                    }
                }
            }

            RefreshEvent refreshEvent = new RefreshEvent(true);
            if (eventRelay != null) {
                eventRelay.post(refreshEvent);
            }
        }

        if (event != null) {
            // Disposed before the reload, so replies for the old id set stop updating rows while
            // the new list loads.
            if (quoteDisposable != null) {
                quoteDisposable.dispose();
            }

            if (chartDisposable != null) {
                chartDisposable.dispose();
            }

            presenter.loadFavoriteStocks();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding disposes both requests. Showing again starts each one only if it is null or
        // already disposed and ids exist, so repeated calls never leave two live subscriptions of
        // one kind.
        if (hidden) {
            if (quoteDisposable != null) {
                quoteDisposable.dispose();
            }
            if (chartDisposable != null) {
                chartDisposable.dispose();
            }
        } else {
            if (quoteDisposable == null || quoteDisposable.isDisposed()) {
                if (!TextUtils.isEmpty(stockIds)) {
                    // 请求报价
                    quoteDisposable = presenter.requestQuotes(stockIds, "small");
                }
            }

            if (chartDisposable == null || chartDisposable.isDisposed()) {
                if (!TextUtils.isEmpty(stockIds)) {
                    // 请求chart数据
                    chartDisposable = presenter.requestLineData(stockIds);
                }
            }
        }
    }

    /**
     * Ignores a click within 1000 ms of the last accepted one, and an ignored click does not move
     * that window. After an accepted click at time t, clicks at t+600 and t+1001 give one ignore,
     * then one open. The row is taken from the adapter, so the position matches the shown,
     * possibly sorted, order.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

        long currentTime = System.currentTimeMillis();

        if (currentTime - lastClickTime > 1000L) { // 默认延迟为 1000 毫秒
            lastClickTime = currentTime;
            if (adapter != null) {
                StockListItem item = (StockListItem) adapter.getItem(position);
                // Start product detail activity
                Navigator.openStockDetail(item.getStockId(), item.getStockName());
            }
        }
    }

    @Override
    public void onStop() {
        // Stops both requests when the fragment stops; they start again only through onResumeData,
        // onHiddenChanged(false) or a new load.
        super.onStop();
        if (quoteDisposable != null) {
            quoteDisposable.dispose();
        }
        if (chartDisposable != null) {
            chartDisposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must come first, because the reload's reply touches refreshLayout, emptyView
        // and listView, which initViews sets.
        initViews(view);
        presenter.loadFavoriteStocks();
    }

    @Override
    public void onPauseData() {
        // onHiddenChanged(true) already disposes both requests; the extra dispose calls have no
        // further effect on an RxJava Disposable.
        onHiddenChanged(true);
        if (quoteDisposable != null) {
            quoteDisposable.dispose();
        }
        if (chartDisposable != null) {
            chartDisposable.dispose();
        }
    }

    /**
     * Descending comparator used by sortItems for mode 2.
     */
    static class SortByChgMax implements Comparator<StockListItem> {

        @Override
        public int compare(StockListItem lhs, StockListItem rhs) {
            // Compares rhs before lhs, so the largest change rate comes first. A missing info
            // or an empty chgRate counts as 0, but a present chgRate that is not numeric throws.
            // Example: rates 1.5, none and -2 sort to 1.5, none, -2.
            Double d1 = Double.valueOf(rhs.getInfo() == null || TextUtils.isEmpty(rhs.getInfo().chgRate) ? "0" : rhs.getInfo().chgRate);
            Double d2 = Double.valueOf(lhs.getInfo() == null || TextUtils.isEmpty(lhs.getInfo().chgRate) ? 0.0 : Double.valueOf(lhs.getInfo().chgRate));
            return d1.compareTo(d2);
        }
    }

    /**
     * Ascending counterpart used for mode 1, with the same defaults: a missing info or an empty
     * rate counts as 0, and a non-numeric rate throws. Example: rates 1.5, none and -2 sort to -2,
     * none, 1.5.
     */
    static class SortByChgMin implements Comparator<StockListItem> {

        @Override
        public int compare(StockListItem lhs, StockListItem rhs) {
            Double d1 = Double.valueOf(lhs.getInfo() == null || TextUtils.isEmpty(lhs.getInfo().chgRate) ? "0" : lhs.getInfo().chgRate);
            Double d2 = Double.valueOf(rhs.getInfo() == null || TextUtils.isEmpty(rhs.getInfo().chgRate) ? 0.0 : Double.valueOf(rhs.getInfo().chgRate));
            return d1.compareTo(d2);
        }
    }

    /**
     * Watchlist columns
     */
    public class WatchListAdapter extends BaseAdapter {

        /**
         * Held by reference, not copied: the adapter shows whichever list setItems last gave it,
         * which is allItems, stockItems or a sorted copy from sortItems.
         */
        public List<StockListItem> items;
        /**
         * Chart points per stock id. setLineData replaces the whole map and may set it to null,
         * which getView tolerates.
         */
        public HashMap<String, Float[]> lineData = new HashMap<String, Float[]>();

        public WatchListAdapter(List<StockListItem> items) {
            this.items = items;
        }

        public void setLineData(HashMap<String, Float[]> lineData) {
            this.lineData = lineData;
        }

        public void setItems(List<StockListItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so a row's id changes when the rows are re-sorted.
            return position;
        }

        /**
         * Reuses the recycled row's ViewHolder when there is one. The change rate picks one of
         * three looks and sets drawBottom for the chart: a formatted rate containing "-" gives the
         * reversed colour and 2, a rate of only zeros and dots (or an empty one) gives grey and 0,
         * and any other rate gives the rising colour, a "+" prefix and 1. For example, "-1.2"
         * takes the first branch, "0.00" the second and "1.5" the third.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        LayoutResources.watch_list_item, null);

                holder = new ViewHolder();
                holder.cellLayout = convertView.findViewById(ViewIds.cell_layout);
                holder.nameText = (TextView) convertView.findViewById(ViewIds.stock_name);
                holder.codeText = (TextView) convertView.findViewById(ViewIds.stock_id);
                holder.priceText = (TextView) convertView.findViewById(ViewIds.product_zxj);
                holder.changeText = (TextView) convertView.findViewById(ViewIds.product_zdf);
                holder.marketStateIcon = (ImageView) convertView.findViewById(ViewIds.market_state);
                holder.lineChart = (StockLineChart) convertView.findViewById(ViewIds.stock_line);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final StockListItem item = (StockListItem) getItem(position);
            // The name is set on every call, as an empty string when missing, so a recycled row
            // does not keep the previous stock's name.
            holder.nameText.setText(TextUtils.isEmpty(item.getStockName()) ? "" : item.getStockName());

            int drawBottom = 0;

            try {
                if (item.getInfo() != null) {

                    // A trading_stat of 0 shows one market icon and 1 to 4 show another; any other
                    // value, or null, leaves whatever icon the recycled row already had.
                    if (item.getInfo().trading_stat != null) {
                        if (item.getInfo().trading_stat == 0) {
                            holder.marketStateIcon
                                    .setImageResource(DrawableIds.close_exchange_open);
                        } else if (item.getInfo().trading_stat == 1) {
                            holder.marketStateIcon
                                    .setImageResource(DrawableIds.close_exchange);
                        } else if (item.getInfo().trading_stat == 2) {
                            holder.marketStateIcon
                                    .setImageResource(DrawableIds.close_exchange);
                        } else if (item.getInfo().trading_stat == 3) {
                            holder.marketStateIcon
                                    .setImageResource(DrawableIds.close_exchange);
                        } else if (item.getInfo().trading_stat == 4) {
                            holder.marketStateIcon
                                    .setImageResource(DrawableIds.close_exchange);
                        }
                    }

                    holder.codeText.setText(StockUtils.stripMarketPrefix(item.getStockId()));

                    // Codes that StockUtils.isFxCode accepts show the bid price; all others show
                    // the instant price.
                    if (StockUtils.isFxCode(item.getStockId())) {
                        holder.priceText.setText(item.getInfo().bid);
                    } else {
                        holder.priceText.setText(item.getInfo().instant);
                    }

                    if (!TextUtils.isEmpty(item.getInfo().chgRate)
                            && StockUtils.formatPercent(item.getInfo().chgRate).contains("-")) {
                        holder.priceText.setTextColor(StockUtils.getReversedChgColor(getContext()));
                        drawBottom = 2;
                        holder.changeText.setBackground(StockUtils.getRectangleReversedDrawable(getContext()));
                        holder.changeText.setText(StockUtils.formatPercent(item
                                .getInfo().chgRate));
                    } else {

                        // 等于 0的时候颜色是灰色的
                        if (isZeroText(item.getInfo().chgRate)) {
                            holder.changeText.setBackground(getResources().getDrawable(DrawableIds.rectangle_r2_666666));

                            holder.priceText.setTextColor(getResources().getColor(ColorIds.color_m1));
                            holder.changeText.setText(StockUtils.formatPercent(item
                                    .getInfo().chgRate));
                        } else {
                            // 处理涨的情况
                            drawBottom = 1;
                            holder.priceText.setTextColor(StockUtils.getStockChgColor(getContext()));
                            holder.changeText.setBackground(StockUtils.getRectangleDrawable(getContext()));
                            holder.changeText.setText("+" + StockUtils.formatPercent(item.getInfo().chgRate));
                        }
                    }
                } else {
                    // Without quote info the row shows placeholders, and drawBottom stays 0.
                    holder.codeText.setText(StockUtils.stripMarketPrefix(item.getStockId()));
                    holder.priceText.setText("- - -");
                    holder.changeText.setText("- - -");
                }
            } catch (Exception e) {
                // A failure while filling the text fields is printed, and the row is still
                // returned with whatever was filled.
                e.printStackTrace();
            }

            try {
                if (lineData != null) {
                    // Chart points are looked up by the row's full stock id; when no entry exists,
                    // setChartData is not called.
                    Float[] data = lineData.get(item.getStockId());
                    if (data != null) {
                        holder.lineChart.setChartData(data, drawBottom);

                        final ViewHolder viewHolder = holder;
                        // The redraw runs 500 ms later on the looper of the thread calling
                        // getView, the main thread for a ListView; the holder is captured so the
                        // delayed task reaches the chart of this row's view.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                viewHolder.lineChart.refreshChart();
                            }
                        }, 500);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Child views are looked up once per inflated row and kept in the row's tag, so recycled
         * rows skip findViewById.
         */
        public class ViewHolder {

            public TextView nameText;
            public TextView codeText;
            public TextView priceText;
            public TextView changeText;
            public View cellLayout;
            public ImageView marketStateIcon;

            public StockLineChart lineChart;
        }

    }
}
