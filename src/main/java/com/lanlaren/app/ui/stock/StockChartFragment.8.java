package com.lanlaren.app.ui.stock;

import com.lanlaren.app.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import com.lanlaren.app.model.account.ConfigData;
import com.lanlaren.app.model.openaccount.OpenAccount;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.stock.AccountList;
import com.lanlaren.app.model.stock.FavoriteStockINfo;
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD;
import com.lanlaren.app.model.stock.OrdersPreviewBean;
import com.lanlaren.app.model.stock.StockCommonTab;
import com.lanlaren.app.model.stock.StockCommonTabsBean;
import com.lanlaren.app.ui.RefreshClassicsHeader;
import com.lanlaren.app.widget.NoScrollWebView;
import com.lanlaren.app.widget.ScrollViewSuperExtend;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import com.obrerix.ikvstockchart.InteractiveTimeLineLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import unnamed.AttrIds;
import unnamed.ThemeUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Navigator;
import unnamed.ViewIds;
import unnamed.StockChangeEvent;
import unnamed.StockTradingPresenter;
import unnamed.AppInfo;
import unnamed.AppPreferences;
import unnamed.CommonUtils;
import unnamed.StockUtils;
import unnamed.ColorIds;
import unnamed.ListUtils;
import unnamed.DrawableIds;
import unnamed.TransitionHelper;
import unnamed.PopupLocator;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutResources;
import unnamed.LogUtils;
import unnamed.Disposable;
import unnamed.DialogBuilder;
import unnamed.StringIds;
import unnamed.BaseBindingFragment;
import unnamed.ChartRefreshListener;

/**
 * Chart and quick-trade screen for one instrument, identified by the "stock_id" and "stock_name"
 * arguments. It also builds the order preview dialog and the indicator popup.
 */
public class StockChartFragment extends BaseBindingFragment<StockTradingPresenter> implements ChartRefreshListener, View.OnClickListener {
    public TextView currencyText;
    public DecimalFormat priceFormat = new DecimalFormat("0.00");
    public View bottomLayout;
    public int instrumentType;
    public String exchange;
    public EventBus chartFactory;
    public StockDetailCallback callback;
    public Handler handler;
    public TextView askText, bidText;
    public View chartContainer;
    public NoScrollWebView webView;
    public InstrumentInfoIncludeCFD.InstrumentInfoBean instrumentInfo;
    public InteractiveKLineLayout kLineLayout;
    public InteractiveTimeLineLayout timeLineLayout;
    public View klineContainer;
    public View openQuickParent;
    public View contentView2;
    public TextView sellButton;
    public TextView buyButton;
    public ImageView expandIcon;
    public EditText etTradeSize;
    public DialogBuilder chartData;
    public StockInstInfo stockInstInfo;
    public TabLayout tabLayout;
    public View ma20View;
    public ViewPager viewPager;
    public SmartRefreshLayout refreshLayout;
    public StockCommonTabsBean commonTabsBean;
    public List<StockCommonTab> commonTabs;
    public boolean initialized = false;
    public RefreshClassicsHeader refreshHeader;
    public TextView depthText;
    public TextView exchangeText;
    public TextView charge;
    public String stockName;
    public String stockCode;
    public SharedPreferences prefs;
    public String pageUrl;
    public ScrollViewSuperExtend scrollView;
    public SharedPreferences preferences;
    /**
     * Created once per fragment instance from the current time. The quick buy and sell previews
     * reuse it and replace it only when it is empty, so repeated previews from one screen carry
     * the same id.
     */
    public String requestId = String.valueOf(System.currentTimeMillis());
    public boolean autoRefresh = true;
    public int chartType;
    public View availableMarginLayout;
    public TextView availableMarginAfter;
    public TextView marginLevelBefore;
    public TextView availableMarginBefore;
    public TextView callbackText;
    public ArrayList<AccountList.AccountInfo> accounts;
    public Disposable dataHelper;
    public View amountDivider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, or this throws. A missing key
        // leaves stockCode or stockName null.
        stockCode = getArguments().getString("stock_id");
        stockName = getArguments().getString("stock_name");
        priceFormat = StockUtils.applyLocale(priceFormat);
        prefs = AppPreferences.INSTANCE.getPreferences();

        // Registered here in onCreate and unregistered in onDestroyView.
        chartFactory = EventBus.getDefault();
        chartFactory.register(this);
        preferences = AppPreferences.INSTANCE.getPreferences();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.cfd_user_stock_detail_fragment, null);
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * The indicator list depends on the index level and the symbol type. Index and crypto symbols
     * never get "VOL". For example, level 2 with an ordinary stock gives 15 entries, while level 1
     * with a crypto symbol gives 4.
     */
    public final void showIndexPopup() {
        final PopupWindow popup = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(LayoutResources.radar_index_pop, null);
        ListView listView = (ListView) view.findViewById(ViewIds.index_list);

        final ArrayAdapter<String> adapter;
        if (AppConfig.getIndexLevel() > 1) {
            if (StockUtils.isIndexSymbol(stockCode) || StockUtils.isCryptoSymbol(stockCode)) {
                adapter = new ArrayAdapter<>(getContext(), LayoutResources.radar_index_list_item, new String[]{"MACD", "RSI", "KDJ", "BOLL", "SPECIALK", "PARABOLIC SAR", "BULLS", "BEARS", "AMA", "ZIGZAG", "TWEEZERS", "TURTLE", "RESISTENCE", "THREE ATR"});
            } else {
                adapter = new ArrayAdapter<>(getContext(), LayoutResources.radar_index_list_item, new String[]{"VOL", "MACD", "RSI", "KDJ", "BOLL", "SPECIALK", "PARABOLIC SAR", "BULLS", "BEARS", "AMA", "ZIGZAG", "TWEEZERS", "TURTLE", "RESISTENCE", "THREE ATR"});
            }
        } else {
            if (StockUtils.isIndexSymbol(stockCode) || StockUtils.isCryptoSymbol(stockCode)) {
                adapter = new ArrayAdapter<>(getContext(), LayoutResources.radar_index_list_item, new String[]{"MACD", "RSI", "KDJ", "BOLL"});
            } else {
                adapter = new ArrayAdapter<>(getContext(), LayoutResources.radar_index_list_item, new String[]{"VOL", "MACD", "RSI", "KDJ", "BOLL"});
            }
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The visible label itself is passed on, so renaming an entry changes what
                // applyPeriod receives.
                final String period = adapter.getItem(i);
                applyPeriod(StockChartFragment.this, period);
                popup.dismiss();
            }
        });
        listView.setDivider(new ColorDrawable(getResources().getColor(ColorIds.cfd_user_color_separate_line)));
        listView.setDividerHeight(1);

        ImageView index_setting = view.findViewById(ViewIds.index_setting);
        index_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), IndexSettingActivity.class);
                intent.putExtra("stock_id", StockChartFragment.getStockId(StockChartFragment.this));
                // Request code 201 must match the branch in onActivityResult that reads
                // "index_name".
                startActivityForResult(intent, 201);
                popup.dismiss();
            }
        });

        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setWidth(CommonUtils.dipToPx(getContext(), 100.0F));//设置窗口的宽度
        popup.setContentView(view);
        popup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);

        // The result carries x and y at indexes 0 and 1. Index 2 picks the arrow: 1 shows the up
        // arrow, anything else shows the down arrow.
        int[] location = PopupLocator.calculatePopupPosition(currencyText, view);
        popup.showAtLocation(currencyText, Gravity.TOP | Gravity.START, location[0], location[1]);

        Drawable drawable = null;
        if (location[2] == 1) {
            drawable = getResources().getDrawable(DrawableIds.index_arrow_up);
        } else {
            drawable = getResources().getDrawable(DrawableIds.index_arrow_down);
        }
        // Final copy so the dismiss listener can size the replacement arrow to the same bounds.
        final Drawable arrowDrawable = drawable;
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        currencyText.setCompoundDrawables(null, null, arrowDrawable, null);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On any dismiss, whether by selection, the settings icon or an outside touch, the
                // arrow goes back to pointing down.
                Drawable dw = getResources().getDrawable(DrawableIds.index_arrow_down);
                dw.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                currencyText.setCompoundDrawables(null, null, dw, null);
            }
        });
    }

    /**
     * If the preview dialog is already showing, only price, margin and margin-level fields are
     * refreshed and the method returns. Name, side and lots keep their first values. Otherwise a
     * new dialog is built. parseInt throws if the side is not numeric. chartType is set before the
     * showing check, so it always follows the latest preview.
     */
    public final void showOrderPreview(OrdersPreviewBean ordersPreviewBean) {
        chartType = Integer.parseInt(ordersPreviewBean.getData().getSide());
        if (chartData != null && chartData.isShowing()){
            depthText.setText(String.format(getString(StringIds.text_market_price), ordersPreviewBean.getData().getCur_price()));
            exchangeText.setText(ordersPreviewBean.getData().getInit_margin());

            // The free-margin row is hidden only when both values are empty. If just one is
            // present, the row shows with the other side blank.
            if (TextUtils.isEmpty(ordersPreviewBean.getData().getCur_margin_free()) && TextUtils.isEmpty(ordersPreviewBean.getData().getPost_margin_free())){
                availableMarginLayout.setVisibility(View.GONE);
            }else {
                availableMarginLayout.setVisibility(View.VISIBLE);
                availableMarginBefore.setText(ordersPreviewBean.getData().getCur_margin_free());
                availableMarginAfter.setText(ordersPreviewBean.getData().getPost_margin_free());
            }

            if (TextUtils.isEmpty(ordersPreviewBean.getData().getCur_margin_free()) && TextUtils.isEmpty(ordersPreviewBean.getData().getPost_margin_free())){
                klineContainer.setVisibility(View.GONE);
            }else {
                klineContainer.setVisibility(View.VISIBLE);
                setChangeRateText(marginLevelBefore, ordersPreviewBean.getData().getCur_margin_rate());
                setChangeRateText(callbackText, ordersPreviewBean.getData().getPost_margin_rate());
            }
            return;
        }
        // The view fields are rebound to each new dialog's views, so the refresh path above always
        // writes into the dialog that is currently showing.
        View view = LayoutInflater.from(getActivity()).inflate(LayoutResources.trade_preview_dialog, null);
        chartData = new DialogBuilder.Builder(getActivity())
                .setView(view)
                .create();
        TextView stock = view.findViewById(ViewIds.preview_stock);
        TextView side = view.findViewById(ViewIds.preview_side);
        depthText = view.findViewById(ViewIds.preview_price);
        TextView lots = view.findViewById(ViewIds.preview_lots);
        exchangeText = view.findViewById(ViewIds.margin_required);
        availableMarginBefore = view.findViewById(ViewIds.available_margin_before);
        availableMarginAfter = view.findViewById(ViewIds.available_margin_after);
        marginLevelBefore = view.findViewById(ViewIds.margin_level_before);
        callbackText = view.findViewById(ViewIds.margin_level_after);
        availableMarginLayout = view.findViewById(ViewIds.available_margin_layout);
        klineContainer = view.findViewById(ViewIds.margin_level_layout);
        TextView cancel = view.findViewById(ViewIds.cancle);
        TextView ok = view.findViewById(ViewIds.ok);

        stock.setText(stockName + "(" + StockUtils.getDisplaySymbol(stockCode) + ")");
        if (chartType == TradeCFDActivity.SIDE_BUY) {
            side.setText(getString(StringIds.hold_details_page_trade_buy));
            side.setTextColor(StockUtils.getBuyColor(getActivity()));
        } else {
            side.setText(getString(StringIds.hold_details_page_trade_sell));
            side.setTextColor(StockUtils.getSellColor(getActivity()));
        }
        depthText.setText(String.format(getString(StringIds.text_market_price), ordersPreviewBean.getData().getCur_price()));

        lots.setText(ordersPreviewBean.getData().getQty());
        exchangeText.setText(ordersPreviewBean.getData().getInit_margin());
        if (TextUtils.isEmpty(ordersPreviewBean.getData().getCur_margin_free()) && TextUtils.isEmpty(ordersPreviewBean.getData().getPost_margin_free())){
            availableMarginLayout.setVisibility(View.GONE);
        }else {
            availableMarginLayout.setVisibility(View.VISIBLE);
            availableMarginBefore.setText(ordersPreviewBean.getData().getCur_margin_free());
            availableMarginAfter.setText(ordersPreviewBean.getData().getPost_margin_free());
        }

        if (TextUtils.isEmpty(ordersPreviewBean.getData().getCur_margin_free()) && TextUtils.isEmpty(ordersPreviewBean.getData().getPost_margin_free())){
            klineContainer.setVisibility(View.GONE);
        }else {
            klineContainer.setVisibility(View.VISIBLE);
            setChangeRateText(marginLevelBefore, ordersPreviewBean.getData().getCur_margin_rate());
            setChangeRateText(callbackText, ordersPreviewBean.getData().getPost_margin_rate());
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick drops rapid repeat taps, so one confirmation sends at most one
                // order. The dialog is dismissed first, and its dismiss listener disposes
                // dataHelper, which ends the preview request before the order is submitted. The
                // first account in the list is used.
                if (!CommonUtils.isFastClick()) {
                    chartData.dismiss();
                    ((StockTradingPresenter) presenter).submitOrder(((AccountList.AccountInfo) getAccounts(StockChartFragment.this).get(0)).account, getStockId(StockChartFragment.this), getSelectedTab(StockChartFragment.this),
                            getStockCode(StockChartFragment.this), 1, getSelectedTabIndex(StockChartFragment.this), ordersPreviewBean.getData().getQty(), TradeCFDActivity.DEFAULT_ORDER_TYPE, getRequestId(StockChartFragment.this),
                            "", "", "", "1", "", "1", null);
                }
            }
        });
        // Cancel only dismisses. The dismiss listener still disposes the preview request.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chartData.dismiss();
            }
        });
        chartData.show();
        // Every way of closing the dialog, including back or an outside touch, disposes the
        // pending preview request.
        chartData.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (getDataHelper(StockChartFragment.this) != null) {
                    getDataHelper(StockChartFragment.this).dispose();
                }
            }
        });
    }

    @Override
    public void onFavoriteStockInfo(FavoriteStockINfo favoriteStockINfo) {

    }

    public void loadTradingView() {
        // Switches to the web chart by hiding the native chart views and showing only the web
        // view.
        bottomLayout.setVisibility(View.GONE);
        timeLineLayout.setVisibility(View.GONE);
        chartContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        contentView2.setVisibility(View.GONE);
        webView.setOnScrollListener(new NoScrollWebView.OnScrollListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Pull-to-refresh is allowed only while the web content is scrolled to the top, so
                // scrolling up inside the chart does not trigger a refresh.
                if (scrollY == 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Refresh is turned off while a finger is down so drags inside the chart stay with
                // the web view. Returning false lets the web view still receive the event.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    refreshLayout.setEnabled(false);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    refreshLayout.setEnabled(true);
                }
                return false;
            }
        });
        ConfigData configData = AppConfig.getConfigData();
        // Without a configured URL nothing is loaded, and the web view stays visible but empty.
        if (configData != null && configData.getTrading_view() != null && !TextUtils.isEmpty(configData.getTrading_view().getUrl())) {
            Uri.Builder b = Uri.parse(configData.getTrading_view().getUrl()).buildUpon();
            b.appendQueryParameter("locale", AppInfo.INSTANCE.isChinese() ? "zh" : "en");
            b.appendQueryParameter("symbol", stockCode);
            // The width is sent in dp, converted from the display width in pixels. For example,
            // 1080 px at density 3 gives 360. The height is always 400.
            b.appendQueryParameter("w", CommonUtils.pxToDip(getContext(), getActivity().getWindowManager().getDefaultDisplay().getWidth()) + "");
            LogUtils.debug("zzzzzDisplayzzzzzz", getActivity().getWindowManager().getDefaultDisplay().getWidth() + "" + "=====" + getActivity().getWindowManager().getDefaultDisplay().getHeight());
            b.appendQueryParameter("h", 400 + "");
            // A preference value of 0, the default, uses the first colour pair. Any other value
            // swaps the up and down colours.
            if (prefs.getInt("color_stock_chg_type", 0) == 0) {
                b.appendQueryParameter("up_color", "#00B660");
                b.appendQueryParameter("down_color", "#E40000");
            } else {
                b.appendQueryParameter("up_color", "#E40000");
                b.appendQueryParameter("down_color", "#00B660");
            }
            b.appendQueryParameter("theme", "light");
            LogUtils.debug("ssswebsss", b.toString());
            webView.setWebViewClient(new StockWebViewClient(webView,b.toString()));
            // Holds the last URL loaded, query parameters included.
            pageUrl = b.toString();
            webView.loadUrl(b.toString());
        }
    }

    @Override
    public void onOpenAccount(OpenAccount openAccount) {

    }

    @Override
    public void onCommonTabs(StockCommonTabsBean stockCommonTabsBean) {
        // Tabs are hidden for a null response or empty data. Otherwise only tabs of type "1" are
        // kept, and the tab area is hidden again if none of them qualify.
        if (stockCommonTabsBean == null || ListUtils.isEmpty(stockCommonTabsBean.getData())) {
            tabLayout.setVisibility(View.GONE);
            ma20View.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            return;
        }
        this.commonTabsBean = stockCommonTabsBean;
        List<StockCommonTab> list = stockCommonTabsBean.getData();
        commonTabs = new ArrayList<>();
        for (StockCommonTab tab : list) {
            if ("1".equals(tab.getType())) {
                commonTabs.add(tab);
            }
        }
        if (!ListUtils.isEmpty(commonTabs)) {
            tabLayout.setVisibility(View.VISIBLE);
            ma20View.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            setupTabs();
        } else {
            tabLayout.setVisibility(View.GONE);
            ma20View.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the instance registered in onCreate.
        if (chartFactory != null) {
            chartFactory.unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the landscape screen's request code. Only result 102 schedules runL3, after 500
        // ms, and this branch returns without calling super. initHandler may still leave handler
        // null, hence the second check.
        if (requestCode == 101 && resultCode == 102) {
            if (handler == null) {
                initHandler();
            }
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runL3(StockChartFragment.this);
                    }
                }, 500);
            }
            return;
        } else if (requestCode == 201) {
            // 201 comes from the indicator settings screen. An empty or missing "index_name"
            // changes nothing.
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("index_name"))) {
                setIndicatorByName(data.getStringExtra("index_name"));
            }
        }
        super.onActivityResult(requestCode, requestCode, data);
    }

    @Override
    public void onClick(View view) {
        int view_id = view.getId();
        if (view_id == ViewIds.btn_buy) {
            if (StockUtils.isCryptoSymbol(stockCode) || StockUtils.isSpotSymbol(stockCode)) {
                Navigator.INSTANCE.openSpotTradePage(stockCode, stockName, 0);
            } else {
                Navigator.INSTANCE.openTradePage(stockCode, stockName, 0);
            }
        } else if (view_id == ViewIds.btn_sell) {
            if (StockUtils.isCryptoSymbol(stockCode) || StockUtils.isSpotSymbol(stockCode)) {
                Navigator.INSTANCE.openSpotTradePage(stockCode, stockName, 1);
            } else {
                Navigator.INSTANCE.openTradePage(stockCode, stockName, 1);
            }
        } else if (view_id == ViewIds.is_open) {
            if (StockUtils.hasTradingSession(stockCode)) {
                showTradingHoursDialog();
            }
        } else if (view_id == ViewIds.landscape_icon) {
            Intent intent = new Intent(getContext(), StockLsActivity.class);
            intent.putExtra("stock_name", stockName);
            intent.putExtra("stock_id", stockCode);
            startActivityForResult(intent, 101);
        } else if (view_id == ViewIds.open_quick) {
            // Defaults to true, so the first tap collapses the quick-trade area. The new state is
            // saved to the user preferences, so it persists.
            boolean isShow = prefs.getBoolean("show_quick_trade", true);
            TransitionHelper.beginTransition((ViewGroup) getView());
            if (isShow) {
                amountDivider.setVisibility(View.GONE);
                expandIcon.setImageResource(ThemeUtils.resolveResourceId(getActivity(), R.attr.ic_arrow_down));
                prefs.edit().putBoolean("show_quick_trade", false).apply();
            } else {
                amountDivider.setVisibility(View.VISIBLE);
                expandIcon.setImageResource(ThemeUtils.resolveResourceId(getActivity(), R.attr.ic_arrow_up));
                prefs.edit().putBoolean("show_quick_trade", true).apply();
            }

        } else if (view_id == ViewIds.num_del) {
            if (instrumentInfo != null) {
                try {
                    // An empty field is left untouched. If the result goes below zero it is set to
                    // "0.00": for example, 0.05 with a step of 0.1 gives -0.05, which becomes
                    // "0.00". A bad number in the field or in trade_size_step is silently ignored.
                    if (!TextUtils.isEmpty(etTradeSize.getText().toString())) {
                        double size = Double.parseDouble(etTradeSize.getText().toString());
                        size = size - Double.parseDouble(instrumentInfo.trade_size_step);
                        if (size < 0) {
                            etTradeSize.setText("0.00");
                            // Keeps the cursor at the end of the new text.
                            etTradeSize.setSelection(etTradeSize.getText().toString().length());
                        } else {
                            etTradeSize.setText(StockUtils.formatAmount(size));
                            etTradeSize.setSelection(etTradeSize.getText().toString().length());
                        }
                    }

                } catch (Exception e) {

                }

            }
        } else if (view_id == ViewIds.num_add) {
            if (instrumentInfo != null) {
                try {
                    double size = 0;
                    // An empty field counts as 0, so the first tap on add fills in exactly one
                    // step. For example, with a step of 0.01 an empty field becomes
                    // formatAmount(0.01).
                    if (!TextUtils.isEmpty(etTradeSize.getText().toString())) {
                        size = Double.parseDouble(etTradeSize.getText().toString());
                    }
                    size = size + Double.parseDouble(instrumentInfo.trade_size_step);
                    etTradeSize.setText(StockUtils.formatAmount(size));
                    etTradeSize.setSelection(etTradeSize.getText().toString().length());
                } catch (Exception e) {

                }

            }
        } else if (view_id == ViewIds.quick_btn_buy) {
            // Nothing is requested unless checkTradeSize accepts the entered size.
            if (checkTradeSize(etTradeSize.getText().toString())) {
                if (TextUtils.isEmpty(requestId)) {
                    requestId = String.valueOf(System.currentTimeMillis());
                }
                // Any earlier preview request is disposed, so only the latest buy or sell preview
                // is active.
                if (dataHelper != null) {
                    dataHelper.dispose();
                }
                autoRefresh = true;
                // Needs a non-empty accounts list. The first account is always used.
                dataHelper = ((StockTradingPresenter) presenter).requestOrderPreview(accounts.get(0).account,
                        stockCode, instrumentType, exchange, 1, TradeCFDActivity.SIDE_BUY, etTradeSize.getText().toString(), TradeCFDActivity.DEFAULT_ORDER_TYPE, requestId, "", "", "", "1", "", "1", null);
            }
        } else if (view_id == ViewIds.quick_btn_sell) {
            if (checkTradeSize(etTradeSize.getText().toString())) {
                if (TextUtils.isEmpty(requestId)) {
                    requestId = String.valueOf(System.currentTimeMillis());
                }
                if (dataHelper != null) {
                    dataHelper.dispose();
                }
                autoRefresh = true;
                // Same flow as quick buy, but with the sell side.
                dataHelper = ((StockTradingPresenter) presenter).requestOrderPreview(accounts.get(0).account,
                        stockCode, instrumentType, exchange, 1, TradeCFDActivity.SIDE_SELL, etTradeSize.getText().toString(), TradeCFDActivity.DEFAULT_ORDER_TYPE, requestId, "", "", "", "1", "", "1", null);
            }
        }
    }

}
