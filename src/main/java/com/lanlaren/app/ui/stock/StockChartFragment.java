package com.lanlaren.app.ui.stock;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.model.stock.AccountList;
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD;
import com.lanlaren.app.model.stock.StockCommonTab;
import com.lanlaren.app.model.stock.StockCommonTabsBean;
import com.lanlaren.app.model.stock.TradeFactors;
import com.lanlaren.app.ui.RefreshClassicsHeader;
import com.lanlaren.app.widget.NoScrollWebView;
import com.lanlaren.app.widget.ScrollViewSuperExtend;
import com.lanlaren.app.widget.TabSwitchLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import com.obrerix.ikvstockchart.InteractiveTimeLineLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import unnamed.BaseBindingFragment;
import unnamed.ChartRefreshListener;
import unnamed.DataPoint;
import unnamed.DialogBuilder;
import org.greenrobot.eventbus.EventBus;
import unnamed.RequestGroup;
import unnamed.RequestHandle;
import unnamed.StockChartData;
import unnamed.StockTradingPresenter;
import unnamed.StockUtils;
import unnamed.TechnicalIndicators;

/**
 * Stock chart screen that switches between a time line and K-line periods and defers loads through
 * Handler messages.
 */
public class StockChartFragment extends BaseBindingFragment<StockTradingPresenter> implements View.OnClickListener, ChartRefreshListener {

    public TextView tradingHoursText;
    public RequestHandle tradeRequest;
    public String pageUrl;
    public TextView isOpenText;
    public TextView closeText;
    public View ma1Row;
    public TextView changeText;
    public View ma5LayoutView;
    public TextView changeLabel;
    public View availableMarginLayout;
    public View ma10LayoutView;
    public TextView exchangeText;
    public View amountLayout;
    public View ma20LayoutView;
    public TextView currencyText;
    public View highDivider;
    public View down1LayoutView;
    public TextView volumeText;
    public View infoDivider;
    public View down2LayoutView;
    public TabSwitchLayout periodSwitcher;
    public ImageView expandIcon;
    public View down3LayoutView;
    public View chartHeaderView;
    public TextView availableMarginBefore;
    public View contentView;
    public View divider;
    public TextView availableMarginAfter;
    public View contentView2;
    public TextView amountText;
    public TextView marginLevelBefore;
    public View chartPadding1;
    public View emptyView;
    public TextView factorLabel;
    public View chartPadding2;
    public ProgressBar progressBar;
    public EditText etTradeSize;
    public TextView ma1Label;
    public SmartRefreshLayout refreshLayout;
    public TextView ma1Value;
    public HorizontalScrollView horizontalScrollView;
    public List<InstrumentInfoIncludeCFD.InstrumentInfoBean> instrumentInfos;
    public TextView ma5Label;
    public RefreshClassicsHeader refreshHeader;
    public ArrayList<AccountList.AccountInfo> accountList;
    public TextView ma5Value;
    public ScrollViewSuperExtend scrollView;
    public InstrumentInfoIncludeCFD.InstrumentInfoBean selectedInstrument;
    public int instrumentType;
    public TextView ma10Label;
    public StockPagerAdapter pagerAdapter;
    public TextView ma10Value;
    public ScrollViewSuperExtend.ScrollListener[] touchListeners;
    public String exchange;
    public TextView ma20Label;
    public Handler loadHandler;
    public TextView ma20Value;
    public boolean isChartLoading;
    public TextView ma5Text;
    public EventBus eventRelay;
    public TextView ma10Text;
    public SharedPreferences settingsPrefs;
    public TradeFactors tradeFactors;
    public TextView ma20Text;
    public RequestHandle timeLineRequest;
    public TextView ma30Text;
    public RequestHandle klineRequest;
    public List<StockCommonTab> commonTabs;
    public TextView ma120Text;
    public StockCommonTabsBean commonTabsBean;
    public TextView ma5CircleText;
    public TextView ma10CircleText;
    public int chartHeight;
    public TextView ma20CircleText;
    public TextView ma120CircleText;
    public DialogBuilder dialogBuilder;
    public TextView macdText;
    public TextView commonTabText;
    public TextView bollText;
    public String stockCode;
    public TextView down3Text;
    public TextView down2CircleText;
    public String stockName;
    public TextView down3CircleText;
    public StockInstInfo stockInstInfo;
    public TextView bottomLabel;
    public StockInstInfoResult instInfoResult;
    public TextView buyButton;
    public TechnicalIndicators indicators;
    public TextView sellButton;
    public SharedPreferences prefs;
    public View bottomLayout;
    public InteractiveKLineLayout kLineLayout;
    public View bottomBar;
    public View klineContainer;
    public InteractiveTimeLineLayout timeLineLayout;
    public String pendingPeriod;
    public NoScrollWebView webView;
    public ViewPager viewPager;
    public TextView emptyText;
    public DataPoint chartHandler;
    public View chartLoadingView;
    public View chartContainer;
    public String chartPeriod;
    public TextView indexText;
    public TextView searchHintText;
    public boolean initialized;
    public TabLayout tabLayout;
    public RequestHandle quoteRequest;
    public TextView askText;
    public RequestHandle accountRequest;
    public TextView bidText;
    public int chartType;
    public TextView depthText;
    public StockDetailCallback callback;
    /**
     * Always shows two decimals, e.g. 12.3456 becomes "12.35" and 7 becomes "7.00".
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.00");
    public RequestGroup disposables = new RequestGroup();
    public boolean autoRefresh = true;
    public boolean isLinesInitialized = false;
    public ArrayList<String> periodNames = new ArrayList<>();
    public boolean hasInstrumentLoaded = false;
    public boolean accountsLoaded = false;
    public String accountId = "";
    public boolean isLoading = false;
    /**
     * Fixed once per instance from the creation time in milliseconds; it is not renewed on later
     * loads.
     */
    public String requestId = String.valueOf(System.currentTimeMillis());
    public boolean firstLoad = true;
    public int retryCount = 0;
    public int errorCount = 0;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * fragment, so messages are handled on that thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message 1001 loads the page URL into the web view only when it is non-empty, and
            // counts each load in loadAttempts; an empty URL leaves both untouched.
            if (msg.what == 1001) {
                if (!TextUtils.isEmpty(StockChartFragment.webUrlOf(StockChartFragment.this))) {
                    webView.loadUrl(StockChartFragment.webUrlOf(StockChartFragment.this));
                    StockChartFragment.incrementLoadAttempts(StockChartFragment.this);
                }
            }
        }
    };
    public long refreshInterval = 1000L;
    public int loadAttempts = 0;
    public int pageSize = 500;
    public List<String> tabNames = new ArrayList<>();
    public int loadCount = 0;
    public StockChartData dataLoader = new StockChartData();

    // Cancels the running K-line request and resets the K-line view to its empty state
    private void resetKLine() {
        // Only a request that is still live is disposed, so calling this repeatedly is harmless.
        if (klineRequest != null && !klineRequest.isDisposed()) {
            klineRequest.dispose();
        }
        dataLoader.clear();
        kLineLayout.getKLineView().y(true);
        kLineLayout.getKLineView().getRender().C();
        kLineLayout.getKLineView().t();
        kLineLayout.getKLineView().getRender().G(0.0F);
        kLineLayout.getKLineView().getRender().O(kLineLayout.getKLineView().getRender().k());
        kLineLayout.getKLineView().B(true);
        kLineLayout.getKLineView().D(false);
        // Dropped together with the loaded data, so nothing from the previous period is reused.
        chartHandler = null;
    }

    /**
     * Sets the chartPeriod field and posts message 111 after 700 ms. Unlike scheduleLoad, this
     * does not reset the K-line view and does not remove an earlier pending 111.
     */
    private void requestHourLine() {
        chartPeriod = "hour_line";
        // Disposes whenever a request exists, without the isDisposed check used in resetKLine.
        if (klineRequest != null) {
            klineRequest.dispose();
        }
        if (loadHandler != null) {
            loadHandler.sendEmptyMessageDelayed(111, 700L);
        }
    }

    /**
     * The parameter shadows the chartPeriod field. An empty period selects tab 0, which is "1m"
     * for K-line-only stocks and the hour line otherwise.
     */
    private void selectPeriod(String chartPeriod) {
        if (TextUtils.isEmpty(chartPeriod)) {
            if (StockUtils.isKLineOnly(stockCode)) {
                periodSwitcher.setSelect(0);
                scheduleLoad("1m");
            } else {
                periodSwitcher.setSelect(0);
                requestHourLine();
            }
        } else {
            int index = 0;
            // K-line-only stocks have no hour-line tab, so "1m" sits at index 0. For other stocks
            // index 0 is the hour line and every period moves one place right, e.g. "d" is 7 here
            // and 8 below.
            if (StockUtils.isKLineOnly(stockCode)) {
                if (chartPeriod.equals("1m")) {
                    index = 0;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("3m")) {
                    index = 1;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("5m")) {
                    index = 2;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("15m")) {
                    index = 3;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("30m")) {
                    index = 4;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("1h")) {
                    index = 5;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("4h")) {
                    index = 6;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("d")) {
                    index = 7;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("w")) {
                    index = 8;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("m")) {
                    index = 9;
                    periodSwitcher.setSelect(index);
                }
                // An unrecognised period leaves the switcher selection unchanged but is still
                // passed on to load.
                scheduleLoad(chartPeriod);
            } else if (chartPeriod.equals("hour_line")) {
                periodSwitcher.setSelect(0);
                requestHourLine();
            } else {
                if (chartPeriod.equals("1m")) {
                    index = 1;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("3m")) {
                    index = 2;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("5m")) {
                    index = 3;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("15m")) {
                    index = 4;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("30m")) {
                    index = 5;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("1h")) {
                    index = 6;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("4h")) {
                    index = 7;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("d")) {
                    index = 8;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("w")) {
                    index = 9;
                    periodSwitcher.setSelect(index);
                } else if (chartPeriod.equals("m")) {
                    index = 10;
                    periodSwitcher.setSelect(index);
                }
                scheduleLoad(chartPeriod);
            }
        }
    }

    /**
     * Clears the chart first, then debounces: any pending message 110 is dropped, so rapid period
     * switches within 700 ms load only the last one. If loadHandler is null, the chart is still
     * cleared but nothing is loaded.
     */
    private void scheduleLoad(String chartPeriod) {
        resetKLine();
        if (loadHandler != null) {
            loadHandler.removeMessages(110);
            Message message = new Message();
            message.what = 110;
            message.obj = chartPeriod;
            loadHandler.sendMessageDelayed(message, 700L);
        }
    }

    /**
     * 标准 newInstance 模式，用 Bundle 传参
     */
    public static StockChartFragment newInstance(String stockId, String stockName) {
        StockChartFragment fragment = new StockChartFragment();
        Bundle args = new Bundle();
        args.putString("stock_id", stockId);
        args.putString("stock_name", stockName);
        fragment.setArguments(args);
        return fragment;
    }

    public static String stockCodeOf(StockChartFragment fragment) {
        return fragment.stockCode;
    }

    /**
     * Colours only the first character of the text and returns the span. An empty string makes
     * setSpan throw IndexOutOfBoundsException, which yields null. A null argument throws
     * NullPointerException, which is not caught.
     */
    private SpannableString buildColoredSpan(String firstPart, int color) {
        try {
            firstPart.split("[●]");

            SpannableString spannable = new SpannableString(firstPart);

            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at offset 1, just after the coloured
            // character, also takes the colour.
            spannable.setSpan(
                    new ForegroundColorSpan(color),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            );
            return spannable;

        } catch (IndexOutOfBoundsException ignored) {

        }
        return null;
    }

    public static StockCommonTabsBean commonTabsBeanOf(StockChartFragment fragment) {
        return fragment.commonTabsBean;
    }
}
