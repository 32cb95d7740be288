package com.lanlaren.app.ui.stock;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlaren.app.R;
import com.lanlaren.app.model.BaseResult;
import com.lanlaren.app.model.account.ConfigData;
import com.lanlaren.app.model.openaccount.OpenAccount;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.model.pfbean.StockKInfoProto;
import com.lanlaren.app.model.stock.AccountList;
import com.lanlaren.app.model.stock.FavoriteStockINfo;
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD;
import com.lanlaren.app.model.stock.MockTradeStatus;
import com.lanlaren.app.model.stock.OrderDetail;
import com.lanlaren.app.model.stock.OrdersPreviewBean;
import com.lanlaren.app.model.stock.PlaceOrderResult;
import com.lanlaren.app.model.stock.RadarTokenBean;
import com.lanlaren.app.model.stock.SingleAccount;
import com.lanlaren.app.model.stock.StockCommonTab;
import com.lanlaren.app.model.stock.StockCommonTabsBean;
import com.lanlaren.app.model.stock.StockTradingButton;
import com.lanlaren.app.model.stock.StockTradingButtonInfoBean;
import com.lanlaren.app.model.stock.TimeLineInfoProto;
import com.lanlaren.app.model.stock.TradeFactors;
import com.lanlaren.app.model.stock.ta_lib.BOLLResult;
import com.lanlaren.app.model.stock.ta_lib.BullPowerResult;
import com.lanlaren.app.model.stock.ta_lib.MACDResult;
import com.lanlaren.app.model.stock.ta_lib.ParabolicSaResult;
import com.lanlaren.app.model.stock.ta_lib.RSIResult;
import com.lanlaren.app.model.stock.ta_lib.SMAResult;
import com.lanlaren.app.model.stock.ta_lib.SpecialKResult;
import com.lanlaren.app.model.stock.ta_lib.StockIndexSettings;
import com.lanlaren.app.model.stock.ta_lib.TurtleResult;
import com.lanlaren.app.model.stock.ta_lib.Zigzagresult;
import com.lanlaren.app.ui.RefreshClassicsHeader;
import com.lanlaren.app.ui.trade.MockTradeActivity;
import com.lanlaren.app.util.bridge.BridgeWebView;
import com.lanlaren.app.widget.NoScrollWebView;
import com.lanlaren.app.widget.ScrollViewSuperExtend;
import com.lanlaren.app.widget.TabSwitchLayout;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import com.obrerix.ikvstockchart.InteractiveTimeLineLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ApiException;
import unnamed.AppInfo;
import unnamed.AppPreferences;
import unnamed.AttrIds;
import unnamed.AxisPosition;
import unnamed.BaseBindingFragment;
import unnamed.BridgeWebViewClient;
import unnamed.BasePagerAdapter;
import unnamed.KLineHandler;
import unnamed.ChartRefreshListener;
import unnamed.ChartTheme;
import unnamed.ColorIds;
import unnamed.CommonUtils;
import unnamed.DataPoint;
import unnamed.TradeDialog;
import unnamed.DrawableIds;
import unnamed.LayoutResources;
import unnamed.ListUtils;
import unnamed.LogUtils;
import unnamed.MinuteChartRender;
import unnamed.Navigator;
import unnamed.NumberStringUtils;
import unnamed.PopupLocator;
import unnamed.SeriesCapabilities;
import unnamed.SslErrorHelper;
import unnamed.StockChangeEvent;
import unnamed.StockChartData;
import unnamed.StockTabFragment;
import unnamed.StockTradingPresenter;
import unnamed.StockUtils;
import unnamed.StringIds;
import unnamed.TechnicalIndicators;
import unnamed.ThemeUtils;
import unnamed.TimeUtils;
import androidx.transition.TransitionManager;
import unnamed.ViewIds;
import unnamed.WebTabFragment;

/**
 * Extends BaseBindingFragment, which supplies the presenter and userStore used throughout. Most
 * state sits in public fields, and static accessors such as stockCodeOf, getChart and setChart
 * expose it to the anonymous listeners and the K-line subscriber. The fragment is itself the click
 * listener for the buy, sell, market-state, landscape, quick-trade toggle, size stepper and quick
 * buy and sell views wired in initViews.
 */
public class StockChartFragment extends BaseBindingFragment<StockTradingPresenter> implements View.OnClickListener, ChartRefreshListener {


    public TextView tradingHoursText;

    public Disposable tradeRequest;

    /**
     * URL that loadTradingView last loaded, with all of its query parameters. messageHandler
     * reloads exactly this string when a retry message fires.
     */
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


    public EditText etTradeSize;

    public TextView ma1Label;

    public SmartRefreshLayout refreshLayout;

    public TextView ma1Value;

    public HorizontalScrollView horizontalScrollView;

    /**
     * Every instrument entry from the last non-empty onInstrumentInfo reply; instrumentInfo is
     * picked out of this list.
     */
    public List<InstrumentInfoIncludeCFD.InstrumentInfoBean> instrumentInfos;

    public TextView ma5Label;

    public RefreshClassicsHeader refreshHeader;

    /**
     * Accounts that may trade this instrument, set in onInstrumentInfo. Preview and placement
     * always use element 0, so the quick-trade paths check that the list is non-empty before
     * reading it.
     */
    public ArrayList<AccountList.AccountInfo> accountList;

    public TextView ma5Value;

    public ScrollViewSuperExtend scrollView;


    /**
     * Instrument type of the chosen instrumentInfo. previewOrder receives it directly and
     * placeStockOrder receives it through getSelectedTab. It is 0 until onInstrumentInfo finds a
     * match.
     */
    public int instrumentType;

    public TextView ma10Label;

    /**
     * Built by setupTabs once common tabs arrive; it stays null when the reply has no tab of type
     * "1", and every use checks for that.
     */
    public StockPagerAdapter pagerAdapter;

    public TextView ma10Value;

    /**
     * One slot per tab page. StockPagerAdapter.getItem fills a slot with its page fragment cast to
     * an intercept listener, and the page-change listener installs the current page's slot on
     * scrollView. setupTabs sizes the array to tabNames.
     */
    public ScrollViewSuperExtend.OnInterceptTouchListener[] touchListeners;

    /**
     * Exchange of the chosen instrument, passed to order preview, placement and the trade-factors
     * request.
     */
    public String exchange;

    public TextView ma20Label;


    public TextView ma20Value;

    /**
     * Paging gate shared by the K-line gesture handler and loadKLineData. onScale sets it from
     * shouldLoadMore(), and onDataLoad asks for older bars only while it is false. loadKLineData
     * sets it to true when no more history exists (an empty reply, or a type-3 page of one bar)
     * and clears it after a fresh load.
     */
    public boolean isChartLoading;

    public TextView ma5Text;


    public TextView ma10Text;

    public SharedPreferences settingsPrefs;

    /**
     * Last trade-factors reply that carried data; a null or empty reply keeps the earlier value.
     */
    public TradeFactors tradeFactors;

    public TextView ma20Text;


    public TextView ma30Text;


    /**
     * Tabs of the last onCommonTabs reply whose type is "1", in server order. setupTabs and
     * StockPagerAdapter build one page per entry.
     */
    public List<StockCommonTab> commonTabs;

    public TextView ma120Text;

    /**
     * Whole tab reply. The pull-to-refresh listener asks for tabs again only while this is still
     * null.
     */
    public StockCommonTabsBean commonTabsBean;

    public TextView ma5CircleText;

    public TextView ma10CircleText;

    /**
     * A third of the display height in pixels, set in onViewCreated.
     */
    public int chartHeight;

    public TextView ma20CircleText;

    public TextView ma120CircleText;


    public TextView macdText;

    public TextView commonTabText;

    public TextView bollText;

    public String stockCode;

    public TextView down3Text;

    public TextView down2CircleText;

    public String stockName;

    public TextView down3CircleText;

    /**
     * Newest quote: element 0 of the last stock-info reply. It is null until the first reply
     * arrives, so updateLastKLineBar, showTradingHoursDialog, onTimeLine and updateTradingButton
     * check it first.
     */
    public StockInstInfo stockInstInfo;

    public TextView bottomLabel;

    /**
     * Whole last quote reply. It is forwarded to callback, and StockPagerAdapter passes it to the
     * overview page it builds.
     */
    public StockInstInfoResult instInfoResult;

    public TextView buyButton;

    public TechnicalIndicators indicators;

    public TextView sellButton;

    /**
     * Shared preferences from AppPreferences. They hold stock_k_saved (the last period code or
     * "hour_line"), stock_chart_type (0 selects the native chart), show_quick_trade and
     * color_stock_chg_type.
     */
    public SharedPreferences prefs;

    public View bottomLayout;

    public InteractiveKLineLayout kLineLayout;

    public View bottomBar;

    public View klineContainer;

    public InteractiveTimeLineLayout timeLineLayout;

    /**
     * Period of the K-line being shown. Message 110 sets it, and the history, scale and follow-up
     * requests reuse it, so it must be set before any of them run.
     */
    public String pendingPeriod;

    public NoScrollWebView webView;

    public ViewPager viewPager;

    public TextView emptyText;

    public DataPoint chartHandler;

    public View chartLoadingView;

    public View chartContainer;

    /**
     * Period used to read bars: isIntradayPeriod picks the bar label from it and isSameCandle
     * picks the bar length. It holds "hour_line" while the time-sharing chart is chosen, and both
     * methods need it to be non-null.
     */
    public String chartPeriod;

    public TextView indexText;

    public TextView searchHintText;

    public boolean initialized = false;

    public TabLayout tabLayout;

    /**
     * Quote request started in onViewCreated. onResume starts it again only when it is null or
     * disposed, and onStop disposes it.
     */
    public Disposable quoteRequest;

    public TextView askText;

    public Disposable accountRequest;

    public TextView bidText;

    /**
     * Order side parsed from the last preview reply. The preview and result dialogs compare it
     * with TradeHKUSActivity.SIDE_BUY to choose the buy or sell label, and onResume reuses it when
     * it previews again.
     */
    public int chartType;

    public TextView depthText;

    /**
     * Overview page that StockPagerAdapter creates for a type-"1" tab. onStockInfo hands each new
     * quote reply to it when it is set.
     */
    public StockDetailCallback callback;

    /**
     * Two-decimal format; onCreate passes it through StockUtils.setDotDecimalSeparator before any
     * use.
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * Holds the K-line processing subscriptions from loadKLineData. onStop clears it and onResume
     * replaces it with a new instance.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Gate for error snackbars, read by onRequestError. While it is true, the first ApiException
     * with a message is shown and the gate closes. Each quick-trade preview opens it again.
     */
    public boolean autoRefresh = true;

    /**
     * Set once the first quote reply has restored the saved period, so later quote replies do not
     * reload the chart.
     */
    public boolean isLinesInitialized = false;

    /**
     * Period labels for the switcher, rebuilt by setupPeriods. Their order must match the
     * position-to-period mapping in its listener and in selectPeriod.
     */
    public ArrayList<String> periodNames = new ArrayList<>();

    public boolean hasInstrumentLoaded = false;

    public boolean accountsLoaded = false;

    /**
     * Account id of the first eligible account; onInstrumentInfo sends it with the trade-factors
     * request.
     */
    public String accountId = "";

    public boolean isLoading = false;

    /**
     * Id sent with order preview and placement. It starts as the creation time in milliseconds, is
     * set to null after each placement reply, and is created again before the next quick-trade
     * preview.
     */
    public String requestId = String.valueOf(System.currentTimeMillis());

    public boolean firstLoad = true;

    /**
     * Counts order-detail polls. onOrderDetail adds one after each reply that is not filled. Above
     * 2 it shows a pending result and goes back to 0. A filled reply sets it to -1 before the
     * final increment, which leaves 0.
     */
    public int retryCount = 0;

    /**
     * Index of the visible tab page, updated by tab selection and page changes; onResume and
     * setupTabs use it to mark pages visible or hidden.
     */
    public int errorCount = 0;

    /**
     * Retry handler for the web chart. Message 1001 reloads pageUrl and counts the attempt;
     * StockWebViewClient posts 1001 after the target URL fails to load. An empty pageUrl makes the
     * message do nothing.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1001) {
                if (!TextUtils.isEmpty(pageUrl)) {
                    webView.loadUrl(pageUrl);
                    loadAttempts++;
                }
            }
        }
    };

    /**
     * Milliseconds taken off each period's length in isSameCandle, so a quote that is almost a
     * full bar later counts as the next bar.
     */
    public long refreshInterval = 1000L;

    /**
     * Reloads of the web chart made so far. The next retry waits loadAttempts × 3000 ms, and no
     * retry is posted once the count reaches 3.
     */
    public int loadAttempts = 0;

    /**
     * Bars per page. History requests ask for -(2 × pageSize), which is "-1000" at 500, and a full
     * two-page reply is cut by one page before drawing.
     */
    public int pageSize = 500;

    /**
     * Tab titles from commonTabs, in the same order; the adapter's page count and titles come from
     * this list.
     */
    public List<String> tabNames = new ArrayList<>();

    public int loadCount = 0;

    /**
     * Cache of all loaded K-line bars, oldest first. A fresh load replaces it, type 1 appends to
     * it and type 3 prepends older bars. onDataLoad uses its first bar's time as the anchor for
     * older history, so it must not be empty at that point.
     */
    public StockChartData dataLoader = new StockChartData();





















    /**
     * Same preference store as prefs, used for indicator settings: ma*_show, ma_period_*,
     * ma_price_*, boll_*, rsi_* and macd_* keys read by applyIndicators and the apply*Settings
     * methods.
     */
    public SharedPreferences preferences;












    public TextView changeText2;

    public TextView changeText3;

    public TextView searchHint;

    /**
     * Outstanding K-line request from getStockKInfoWithRetry. It is disposed before each new
     * request, on scale-out, in resetKLine and in onStop.
     */
    public Disposable chart;


    public View amountDivider;

    public View chartDivider;

    public View ma20View;

    public View maPanelContainer;

    public TextView dialogText11;

    public TextView dialogText22;

    public TextView dialogTitle11;

    public TextView dialogTitle12;

    public TextView accountNameText;

    public TextView factorText;

    public TextView labelLeft;

    public TextView infoText;

    public ProgressBar loadingBar;

    /**
     * Current order-preview request. It is disposed when the preview dialog closes, in onStop, on
     * some request errors and before a new preview starts.
     */
    public Disposable dataHelper;

    /**
     * Copy of the newest bar's prices, volume, amount and times, taken after a live quote updates
     * that bar.
     */
    public DataPoint entryCopy;


    /**
     * Holds TechnicalIndicators.getInstance() once applyIndicators has run; the calculations
     * themselves go through static calls.
     */
    public TechnicalIndicators dataLoader2;

  /**
   * Main-thread handler for period switches (110 carries a period code, 111 the hour line) and for
   * order polling. initHandler builds it, and onStop clears its messages and sets it to null, so
   * every caller that posts checks for null first.
   */
  public Handler handler;

  /**
   * Last period asked for ("hour_line" or a code), kept across onStop so onResume can replay it.
   * onStop sets it to null when no switch message is still pending.
   */
  private String queuedPeriod;

  /**
   * Arguments of an order-detail poll that is scheduled but has not run. If onStop removes the
   * poll, onResume posts it again.
   */
  private Bundle pendingOrderArgs;


    public TextView turnoverText;

  /**
   * Order-preview dialog. While it is showing, new preview replies update its fields in place and
   * onResume asks for the preview again.
   */
  public TradeDialog chartData;


    /**
     * Default EventBus instance, registered in onCreate and unregistered in onDestroyView.
     */
    public EventBus chartFactory;

    /**
     * Instrument chosen for trading. Its trade_size_step drives the size stepper and
     * checkTradeSize, and the quick-trade actions do nothing while it is null.
     */
    public InstrumentInfoIncludeCFD.InstrumentInfoBean instrumentInfo;

    public View openQuickParent;

    public TextView charge;

    public TextView callbackText;


    public TextView openPriceText;



    /**
     * True from onStop until the next onResume; it tells onResume to replay a queued period switch
     * or order poll.
     */
    public boolean mIsStop;


    public TextView marginBeforeText;


    public TextView marginAfterText;


    public TextView sellText;


    public TextView labelText;



    /**
     * Hour-line request started by message 111 or onResume. It is disposed before a new one starts
     * and in onStop.
     */
    public Disposable timeLineDisposable;



    /**
     * onResume asks for K-line history again only when this is false and supportHistoryKLine is
     * true.
     */
    public boolean justCallbackRquest = true;

    public boolean supportHistoryKLine = false;

    public int blockState = 0;



    /**
     * Last processing subscription from loadKLineData; it is also added to disposables so onStop
     * cancels it.
     */
    public Disposable kLineSubscription;

    public boolean dataReady = false;

    public TextView priceText;


    // Cancels the running K-line request and resets the K-line view to its empty state
    private void resetKLine() {
        // Disposing first stops a reply to the old period from reaching the chart after it has
        // been reset.
        if (chart != null && !chart.isDisposed()) {
            chart.dispose();
        }
        // The bar cache is emptied; the next type-0 load fills it again.
        dataLoader.clearEntries();
        kLineLayout.getKLineView().setHighlightEnabled(true);
        kLineLayout.getKLineView().getRender().resetHighlight();
        kLineLayout.getKLineView().cancelRefresh();
        // Scroll offset and zoom go back to their defaults, so a new period does not open at the
        // old period's position or scale.
        kLineLayout.getKLineView().getRender().setScrollOffset(0.0F);
        kLineLayout.getKLineView().getRender().setZoom(kLineLayout.getKLineView().getRender().getDefaultZoom());
        // Edge paging is turned back on and the pending refresh state is closed with false, so the
        // empty chart does not scroll to an end.
        kLineLayout.getKLineView().setEnableLeftRefresh(true);
        kLineLayout.getKLineView().refreshComplete(false);
        chartHandler = null;
    }


    /**
     * Marks the hour line as both the shown and the queued period and cancels the K-line request.
     * About 700 ms later, message 111 swaps in the time-sharing view and requests its data. It
     * does not reset the K-line view or remove pending 110 messages. When handler is null, after
     * onStop, only the fields change, and onResume replays the switch through queuedPeriod.
     */
    private void requestHourLine() {
        chartPeriod = "hour_line";
        queuedPeriod = "hour_line";
        if (chart != null) {
            chart.dispose();
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(111, 700L);
        }
    }


    /**
     * Selects the switcher tab for a period code and loads that period. Tab positions depend on
     * the market because setupPeriods builds a different list for each. FX codes have no hour-line
     * tab, so 1m is position 0. HK, US and A-share codes put the hour line at 0 and move every
     * period one place to the right. Other markets offer only the hour line, day, week and month.
     * Example: "15m" is position 3 for an FX code and position 4 for an HK code. An empty code
     * falls back to 1m for FX and to the hour line otherwise.
     */
    private void selectPeriod(String chartPeriod) {
        if (TextUtils.isEmpty(chartPeriod)) {
            if (StockUtils.isFxCode(stockCode)) {
                periodSwitcher.setSelect(0);
                scheduleLoad("1m");
            } else {
                periodSwitcher.setSelect(0);
                requestHourLine();
            }
        } else {
            int index = 0;
            if (StockUtils.isFxCode(stockCode)) {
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
                // An FX code outside the list leaves the switcher where it was, but scheduleLoad
                // still requests it.
                scheduleLoad(chartPeriod);
            } else if (chartPeriod.equals("hour_line")) {
                periodSwitcher.setSelect(0);
                requestHourLine();
            } else if (!stockCode.startsWith("hk") && !stockCode.startsWith("us") && !StockUtils.isAShareCode(stockCode)) {
                // Other markets offer only the hour line, day, week and month; any other period
                // falls back to the hour line.
                if (chartPeriod.equals("d")) {
                    periodSwitcher.setSelect(1);
                    scheduleLoad(chartPeriod);
                } else if (chartPeriod.equals("w")) {
                    periodSwitcher.setSelect(2);
                    scheduleLoad(chartPeriod);
                } else if (chartPeriod.equals("m")) {
                    periodSwitcher.setSelect(3);
                    scheduleLoad(chartPeriod);
                } else {
                    periodSwitcher.setSelect(0);
                    requestHourLine();
                }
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
                // As with FX, an unknown code keeps the current tab selected and is still
                // requested.
                scheduleLoad(chartPeriod);
            }
        }
    }


    /**
     * Clears the chart first, then debounces: any pending message 110 is dropped, so rapid period
     * switches within 700 ms load only the last one. If handler is null, the chart is still
     * cleared but nothing is loaded.
     */
    private void scheduleLoad(String chartPeriod) {
        // The reset runs at once, before the debounce, so the old period's bars disappear as soon
        // as the user switches.
        resetKLine();
        // Recorded before posting, so onResume can replay the switch if the fragment stops before
        // message 110 is handled.
        queuedPeriod = chartPeriod;
        if (handler != null) {
            handler.removeMessages(110);
            Message message = new Message();
            message.what = 110;
            message.obj = chartPeriod;
            handler.sendMessageDelayed(message, 700L);
        }
    }


    /**
     * 标准 newInstance 模式，用 Bundle 传参
     */
    public static StockChartFragment newInstance(String stockId, String stockName) {
        // onCreate reads these arguments back under the same keys, so the fragment must be created
        // through this method or given an equal Bundle.
        StockChartFragment fragment = new StockChartFragment();
        Bundle args = new Bundle();
        args.putString("stock_id", stockId);
        args.putString("stock_name", stockName);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Static accessor that the anonymous listeners and the pager adapter use to reach stockCode.
     */
    public static String stockCodeOf(StockChartFragment fragment) {
        return fragment.stockCode;
    }


    /**
     * Colors only the first character of the text (span 0 to 1) with the given color; callers pass
     * the ma_highlight2_circle string so the marker takes the indicator's color. An empty string
     * makes setSpan throw IndexOutOfBoundsException, which is caught, and the method returns null;
     * callers then set null text.
     */
    private SpannableString buildColoredSpan(String firstPart, int color) {
        try {
            firstPart.split("[●]");

            SpannableString spannable = new SpannableString(firstPart);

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


    /**
     * Static accessor for the tab reply; the refresh listener uses it to decide whether to ask for
     * tabs again.
     */
    public static StockCommonTabsBean commonTabsBeanOf(StockChartFragment fragment) {
        return fragment.commonTabsBean;
    }


    /**
     * Fills the read-out rows above and below the chart for one bar: the highlighted bar, or the
     * newest one when nothing is selected. The upper block takes the first kLineLayout visibility
     * check that holds. When any of the volume, volume-index, MA, MACD or KDJ checks holds, it
     * shows up to six MA rows, each gated by its ma*_show preference. Otherwise it reuses the
     * first rows for the chosen indicator. The lower block runs its own chain of checks and sets
     * the panel name in currencyText plus up to three rows. Values are formatted with the bar's
     * precision.
     */
    private void showIndicatorValues(DataPoint entry, ChartTheme theme) {

        String c = NumberStringUtils.toDecimalPattern("" + entry.getPrecision());
        // 按数据精度生成数字格式
        NumberFormat decimalFormat = new DecimalFormat("" + c);

        // The container is shown on every call; only individual rows are hidden below.
        maPanelContainer.setVisibility(View.VISIBLE);
        if (kLineLayout.isVolIndexVisible() || kLineLayout.isMaVisible() || kLineLayout.isMacdVisible() || kLineLayout.isKdjVisible() || kLineLayout.isVolumeVisible()) {
            // Each MA row shows its configured period (ma_period_N, defaults 5, 10, 20, 30, 60,
            // 120) and the bar's maN value after a colored marker. A row whose flag is off is set
            // to GONE so it takes no space.
            boolean ma1IsShow = (boolean) preferences.getBoolean("ma1_show", false);
            if (ma1IsShow) {
                String string = String.format(getResources().getString(StringIds.ma_highlight2), preferences.getString("ma_period_1", "5"), decimalFormat.format(entry.getMa1()));
                ma1Row.setVisibility(View.VISIBLE);
                ma1Label.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
                emptyText.setText(" " + string);
            } else {
                ma1Row.setVisibility(View.GONE);
            }

            boolean ma2IsShow = (boolean) preferences.getBoolean("ma2_show", false);
            if (ma2IsShow) {
                maPanelContainer.setVisibility(View.VISIBLE);
                String string = String.format(getResources().getString(StringIds.ma_highlight2), preferences.getString("ma_period_2", "10"), decimalFormat.format(entry.getMa2()));
                ma10LayoutView.setVisibility(View.VISIBLE);
                factorLabel.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
                ma10Text.setText(" " + string);
            } else {
                ma10LayoutView.setVisibility(View.GONE);
            }

            boolean ma3IsShow = (boolean) preferences.getBoolean("ma3_show", false);
            if (ma3IsShow) {
                maPanelContainer.setVisibility(View.VISIBLE);
                String string = String.format(getResources().getString(StringIds.ma_highlight2), preferences.getString("ma_period_3", "20"), decimalFormat.format(entry.getMa3()));
                ma20LayoutView.setVisibility(View.VISIBLE);
                commonTabText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa3Color()));
                indexText.setText(" " + string);
            } else {
                ma20LayoutView.setVisibility(View.GONE);
            }

            boolean ma4IsShow = (boolean) preferences.getBoolean("ma4_show", false);
            if (ma4IsShow) {
                maPanelContainer.setVisibility(View.VISIBLE);
                String string = String.format(getResources().getString(StringIds.ma_highlight2), preferences.getString("ma_period_4", "30"), decimalFormat.format(entry.getMa4()));
                infoDivider.setVisibility(View.VISIBLE);
                factorText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa4Color()));
                accountNameText.setText(" " + string);
            } else {
                infoDivider.setVisibility(View.GONE);
            }

            boolean ma5IsShow = (boolean) preferences.getBoolean("ma5_show", false);
            if (ma5IsShow) {
                maPanelContainer.setVisibility(View.VISIBLE);
                String string = String.format(getResources().getString(StringIds.ma_highlight2), preferences.getString("ma_period_5", "60"), decimalFormat.format(entry.getMa5()));
                chartHeaderView.setVisibility(View.VISIBLE);
                ma5Label.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa5Color()));
                ma5Value.setText(" " + string);
            } else {
                chartHeaderView.setVisibility(View.GONE);
            }

            boolean ma6IsShow = (boolean) preferences.getBoolean("ma6_show", false);
            if (ma6IsShow) {
                maPanelContainer.setVisibility(View.VISIBLE);
                String string = String.format(getResources().getString(StringIds.ma_highlight2), preferences.getString("ma_period_6", "120"), decimalFormat.format(entry.getMa6()));
                emptyView.setVisibility(View.VISIBLE);
                ma120CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa6Color()));
                ma120Text.setText(" " + string);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else if (kLineLayout.isBollVisible()) {
            // In the indicator branches, a value goes into the row for its direction and the other
            // row shows 0.00. Rows an indicator does not use are set to GONE. Here a SpecialK
            // signal above 0 puts the value under speciak_title_1 (ma10Text) and 0.00 under
            // speciak_title_2 (emptyText); a signal of 0 or below does the opposite.
            ma20LayoutView.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
            chartHeaderView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            ma1Row.setVisibility(View.VISIBLE);
            ma10LayoutView.setVisibility(View.VISIBLE);
            factorLabel.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSpecialKSignalColor()));
            ma1Label.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSpecialKColor()));
            if (entry.getSpecialKSignal() > 0) {
                ma10Text.setText(String.format(getResources().getString(StringIds.speciak_title_1), decimalFormat.format(entry.getSpecialKValue())));
                emptyText.setText(String.format(getResources().getString(StringIds.speciak_title_2), "0.00"));
            } else {
                ma10Text.setText(String.format(getResources().getString(StringIds.speciak_title_1), "0.00"));
                emptyText.setText(String.format(getResources().getString(StringIds.speciak_title_2), decimalFormat.format(entry.getSpecialKValue())));
            }

        } else if (kLineLayout.isRsiVisible()) {
            ma20LayoutView.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
            chartHeaderView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            ma1Row.setVisibility(View.VISIBLE);
            ma10LayoutView.setVisibility(View.VISIBLE);
            ma1Label.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSarUpColor()));
            factorLabel.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSarDownColor()));

            // A SAR direction above 0 fills title 1 (emptyText) with the value; 0 or below moves
            // the value to title 2 (ma10Text).
            if (entry.getSarDirection() > 0) {
                emptyText.setText(String.format(getResources().getString(StringIds.parabolicsar_title_1), decimalFormat.format(entry.getSarValue())));
                ma10Text.setText(String.format(getResources().getString(StringIds.parabolicsar_title_2), "0.00"));
            } else {
                emptyText.setText(String.format(getResources().getString(StringIds.parabolicsar_title_1), "0.00"));
                ma10Text.setText(String.format(getResources().getString(StringIds.parabolicsar_title_2), decimalFormat.format(entry.getSarValue())));
            }
        } else if (kLineLayout.isCciVisible()) {
            ma10LayoutView.setVisibility(View.GONE);
            ma20LayoutView.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
            chartHeaderView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            ma1Row.setVisibility(View.VISIBLE);
            ma1Label.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getBullsColor()));
            emptyText.setText(String.format(getResources().getString(StringIds.bull_title), decimalFormat.format(entry.getBullsMain())));

        } else if (kLineLayout.isDmaVisible()) {
            ma10LayoutView.setVisibility(View.GONE);
            ma20LayoutView.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
            chartHeaderView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            ma1Row.setVisibility(View.VISIBLE);
            ma1Label.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getBearsColor()));
            emptyText.setText(String.format(getResources().getString(StringIds.bear_title), decimalFormat.format(entry.getBearsMain())));

        } else if (kLineLayout.isEmaVisible()) {
            ma20LayoutView.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
            chartHeaderView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            ma1Row.setVisibility(View.VISIBLE);
            ma10LayoutView.setVisibility(View.VISIBLE);
            ma1Label.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getAmaUpColor()));
            factorLabel.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getAmaDownColor()));
            if (entry.getAmaDirection() > 0) {
                emptyText.setText(String.format(getResources().getString(StringIds.ama_title_1), decimalFormat.format(entry.getAmaValue())));
                ma10Text.setText(String.format(getResources().getString(StringIds.ama_title_2), "0.00"));
            } else {
                emptyText.setText(String.format(getResources().getString(StringIds.ama_title_1), "0.00"));
                ma10Text.setText(String.format(getResources().getString(StringIds.ama_title_2), decimalFormat.format(entry.getAmaValue())));
            }

        } else if (kLineLayout.isBiasVisible()) {
            ma10LayoutView.setVisibility(View.GONE);
            ma20LayoutView.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
            chartHeaderView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            ma1Row.setVisibility(View.VISIBLE);
            ma1Label.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getZigzagColor()));
            emptyText.setText(String.format(getResources().getString(StringIds.zigzag_title), decimalFormat.format(entry.getZigzag())));

        } else if (kLineLayout.isObvVisible()) {
            ma20LayoutView.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
            chartHeaderView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            ma1Row.setVisibility(View.VISIBLE);
            ma10LayoutView.setVisibility(View.VISIBLE);
            ma1Label.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTweezersTopColor()));
            factorLabel.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTweezersBottomColor()));

            if (entry.getTweezersDirection() > 0) {
                emptyText.setText(String.format(getResources().getString(StringIds.tweezers_title_1), decimalFormat.format(entry.getTweezersValue())));
                ma10Text.setText(String.format(getResources().getString(StringIds.tweezers_title_2), "0.00"));
            } else {
                emptyText.setText(String.format(getResources().getString(StringIds.tweezers_title_1), "0.00"));
                ma10Text.setText(String.format(getResources().getString(StringIds.tweezers_title_2), decimalFormat.format(entry.getTweezersValue())));
            }

        } else if (kLineLayout.isWrVisible()) {
            ma20LayoutView.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
            chartHeaderView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            ma1Row.setVisibility(View.VISIBLE);
            ma1Label.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTurtleUpColor()));
            // Direction 1 shows the long value, while -1 and any other value show 0.00. The short
            // row below mirrors this: only -1 shows the short value.
            if (entry.getTurtleDirection() == 1) {
                emptyText.setText(String.format(getResources().getString(StringIds.turtle_title_1), decimalFormat.format(entry.getTurtleLongValue())));
            } else if (entry.getTurtleDirection() == -1) {
                emptyText.setText(String.format(getResources().getString(StringIds.turtle_title_1), "0.00"));
            } else {
                emptyText.setText(String.format(getResources().getString(StringIds.turtle_title_1), "0.00"));
            }

            ma10LayoutView.setVisibility(View.VISIBLE);
            factorLabel.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTurtleDownColor()));
            if (entry.getTurtleDirection() == 1) {
                ma10Text.setText(String.format(getResources().getString(StringIds.turtle_title_2), "0.00"));
            } else if (entry.getTurtleDirection() == -1) {
                ma10Text.setText(String.format(getResources().getString(StringIds.turtle_title_2), decimalFormat.format(entry.getTurtleShortValue())));
            } else {
                ma10Text.setText(String.format(getResources().getString(StringIds.turtle_title_2), "0.00"));
            }
        } else if (kLineLayout.isRatioVisible()) {
            infoDivider.setVisibility(View.GONE);
            chartHeaderView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            ma1Row.setVisibility(View.VISIBLE);

            ma1Label.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getResistanceBaseColor()));
            emptyText.setText(String.format(getResources().getString(StringIds.resistence_title_3), decimalFormat.format(entry.getResistanceBase())));


            ma10LayoutView.setVisibility(View.VISIBLE);
            ma20LayoutView.setVisibility(View.VISIBLE);
            factorLabel.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getResistanceUpColor()));
            commonTabText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getResistanceDownColor()));

            // Direction 1 puts the resistance value in the first row, -1 puts it in the second,
            // and any other direction shows 0.00 in both. The base value always shows in the top
            // row.
            if (entry.getResistanceDirection() == 1) {
                ma10Text.setText(String.format(getResources().getString(StringIds.resistence_title_1), decimalFormat.format(entry.getResistanceValue())));
                indexText.setText(String.format(getResources().getString(StringIds.resistence_title_2), "0.00"));

            } else if (entry.getResistanceDirection() == -1) {
                ma10Text.setText(String.format(getResources().getString(StringIds.resistence_title_1), "0.00"));
                indexText.setText(String.format(getResources().getString(StringIds.resistence_title_2), decimalFormat.format(entry.getResistanceValue())));

            } else {
                ma10Text.setText(String.format(getResources().getString(StringIds.resistence_title_1), "0.00"));
                indexText.setText(String.format(getResources().getString(StringIds.resistence_title_2), "0.00"));
            }


        } else if (kLineLayout.isPsyVisible()) {
            ma20LayoutView.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
            chartHeaderView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            ma1Row.setVisibility(View.VISIBLE);
            ma1Label.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getThreeAtrLongColor()));
            if (entry.getThreeAtrDirection() == 1) {
                emptyText.setText(String.format(getResources().getString(StringIds.threeatr_title_1), decimalFormat.format(entry.getThreeAtrLong())));
            } else if (entry.getThreeAtrDirection() == -1) {
                emptyText.setText(String.format(getResources().getString(StringIds.threeatr_title_1), "0.00"));
            } else {
                emptyText.setText(String.format(getResources().getString(StringIds.threeatr_title_1), "0.00"));
            }

            ma10LayoutView.setVisibility(View.VISIBLE);
            factorLabel.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getThreeAtrShortColor()));
            if (entry.getThreeAtrDirection() > 0) {
                ma10Text.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
            } else {
                ma10Text.setText(String.format(getResources().getString(StringIds.threeatr_title_2), decimalFormat.format(entry.getThreeAtrShort())));
            }
            if (entry.getThreeAtrDirection() == 1) {
                ma10Text.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
            } else if (entry.getThreeAtrDirection() == -1) {
                ma10Text.setText(String.format(getResources().getString(StringIds.threeatr_title_2), decimalFormat.format(entry.getThreeAtrShort())));
            } else {
                ma10Text.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
            }
        }


        // 副图数据
        if (kLineLayout.isVolIndexVisible()) {
            // Each branch of the lower block sets currencyText to the panel name, shows or hides
            // the colored marker in bidText, and fills bottomLabel, askText and down3Text. Rows a
            // branch does not use are set to GONE.
            down1LayoutView.setVisibility(View.VISIBLE);
            bidText.setVisibility(View.GONE);
            highDivider.setVisibility(View.VISIBLE);
            currencyText.setText("VOL");
            // A-share volume is divided by 100 and gets the hand unit: 123456 becomes 1234
            // (integer division) before formatVolumeWithUnits. Other markets format the raw volume
            // with formatAmountWithUnits.
            if (StockUtils.isAShareCode(stockCode)){
                long volume = entry.getVolume() / 100L;

                bottomLabel.setText(getString(StringIds.stock_page_time_number) + StockUtils.formatVolumeWithUnits(volume, getContext()) + getResources().getString(StringIds.stock_page_time_hand));
            } else {
                bottomLabel.setText(getString(StringIds.stock_page_time_number) + StockUtils.formatAmountWithUnits(entry.getVolume(), getContext()) + getResources().getString(StringIds.trade_order_max_bug_ceil));
            }

            down2LayoutView.setVisibility(View.GONE);
            down3LayoutView.setVisibility(View.GONE);
        } else if (kLineLayout.isMacdVisible()) {

            currencyText.setText("KDJ");
            down1LayoutView.setVisibility(View.VISIBLE);
            String string = String.format(getResources().getString(StringIds.kdj_k), decimalFormat.format(entry.getKdjK()));
            highDivider.setVisibility(View.VISIBLE);
            bidText.setVisibility(View.VISIBLE);
            bidText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
            bottomLabel.setText(" " + string);

            String string2 = String.format(getResources().getString(StringIds.kdj_d), decimalFormat.format(entry.getKdjD()));
            down2LayoutView.setVisibility(View.VISIBLE);
            down2CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
            askText.setText(" " + string2);

            String string3 = String.format(getResources().getString(StringIds.kdj_j), decimalFormat.format(entry.getKdjJ()));
            down3LayoutView.setVisibility(View.VISIBLE);
            down3CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa3Color()));
            down3Text.setText(" " + string3);

        } else if (kLineLayout.isKdjVisible()) {
            currencyText.setText("BOLL");
            down1LayoutView.setVisibility(View.VISIBLE);
            String string = String.format(getResources().getString(StringIds.boll_up), decimalFormat.format(entry.getBollUpper()));
            highDivider.setVisibility(View.VISIBLE);
            bidText.setVisibility(View.VISIBLE);
            bidText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
            bottomLabel.setText(" " + string);

            String string2 = String.format(getResources().getString(StringIds.boll_md), decimalFormat.format(entry.getBollMiddle()));
            down2LayoutView.setVisibility(View.VISIBLE);
            down2CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
            askText.setText(" " + string2);

            String string3 = String.format(getResources().getString(StringIds.boll_lw), decimalFormat.format(entry.getBollLower()));
            down3LayoutView.setVisibility(View.VISIBLE);
            down3CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa3Color()));
            down3Text.setText(" " + string3);

        } else if (kLineLayout.isVolumeVisible()) {
            currencyText.setText("RSI");
            down1LayoutView.setVisibility(View.VISIBLE);

            highDivider.setVisibility(View.VISIBLE);
            bidText.setVisibility(View.VISIBLE);
            bidText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
            bottomLabel.setText(String.format(getResources().getString(StringIds.rsi_highlight2), "6", decimalFormat.format(entry.getRsi6())));

            down2LayoutView.setVisibility(View.VISIBLE);
            down2CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
            askText.setText(String.format(getResources().getString(StringIds.rsi_highlight2), "12", decimalFormat.format(entry.getRsi12())));

            down3LayoutView.setVisibility(View.VISIBLE);
            down3CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa3Color()));
            down3Text.setText(String.format(getResources().getString(StringIds.rsi_highlight2), "24", decimalFormat.format(entry.getRsi24())));
        } else if (kLineLayout.isMaVisible()) {
            currencyText.setText("MACD");
            down1LayoutView.setVisibility(View.VISIBLE);
            highDivider.setVisibility(View.VISIBLE);
            bidText.setVisibility(View.GONE);
            // MACD parameters are fixed label text ("12", "26", "9") and are not read from
            // settings. The first row has no colored dot because bidText is hidden here.
            bottomLabel.setText(String.format(getResources().getString(StringIds.macd_highlight), "12", "26", "9", decimalFormat.format(entry.getMacd())));

            down2LayoutView.setVisibility(View.VISIBLE);
            down2CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
            askText.setText(String.format(getResources().getString(StringIds.macd_highlight2), decimalFormat.format(entry.getMacdDea())));

            down3LayoutView.setVisibility(View.VISIBLE);
            down3CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
            down3Text.setText(String.format(getResources().getString(StringIds.macd_highlight3), decimalFormat.format(entry.getMacdDif())));
        } else if (kLineLayout.isBollVisible()) {
            currencyText.setText("SPECIALK");
            down1LayoutView.setVisibility(View.VISIBLE);
            highDivider.setVisibility(View.VISIBLE);
            bidText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSpecialKColor()));
            bottomLabel.setText(String.format(getResources().getString(StringIds.speciak_title_3), decimalFormat.format(entry.getSpecialKMain())));
            down2LayoutView.setVisibility(View.VISIBLE);
            down2CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSpecialKSignalColor()));
            askText.setText(String.format(getResources().getString(StringIds.speciak_title_4), decimalFormat.format(entry.getSpecialKSecondary())));
            down3LayoutView.setVisibility(View.GONE);
        } else if (kLineLayout.isRsiVisible()) {
            currencyText.setText("PARABOLIC SAR");
            down1LayoutView.setVisibility(View.VISIBLE);
            highDivider.setVisibility(View.VISIBLE);
            down2LayoutView.setVisibility(View.VISIBLE);
            bidText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSarUpColor()));
            down2CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSarDownColor()));
            bottomLabel.setText(String.valueOf(entry.getSarValue()));
            if (entry.getSarDirection() > 0) {
                bottomLabel.setText(String.format(getResources().getString(StringIds.parabolicsar_title_1), decimalFormat.format(entry.getSarValue())));
                askText.setText(String.format(getResources().getString(StringIds.parabolicsar_title_2), "0.00"));
            } else {
                bottomLabel.setText(String.format(getResources().getString(StringIds.parabolicsar_title_1), "0.00"));
                askText.setText(String.format(getResources().getString(StringIds.parabolicsar_title_2), decimalFormat.format(entry.getSarValue())));
            }

            down3LayoutView.setVisibility(View.GONE);
        } else if (kLineLayout.isCciVisible()) {
            currencyText.setText("BULLS");
            down1LayoutView.setVisibility(View.VISIBLE);
            highDivider.setVisibility(View.VISIBLE);
            bidText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getBullsColor()));
            bottomLabel.setText(String.format(getResources().getString(StringIds.bull_title_1), decimalFormat.format(entry.getBullsSub())));

            down2LayoutView.setVisibility(View.GONE);
            down3LayoutView.setVisibility(View.GONE);
        } else if (kLineLayout.isDmaVisible()) {
            currencyText.setText("BEARS");
            down1LayoutView.setVisibility(View.VISIBLE);
            highDivider.setVisibility(View.VISIBLE);

            bottomLabel.setText(String.format(getResources().getString(StringIds.bear_title_1), decimalFormat.format(entry.getBearsSub())));
            bidText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getBearsSubColor()));

            down2LayoutView.setVisibility(View.GONE);
            down3LayoutView.setVisibility(View.GONE);

        } else if (kLineLayout.isEmaVisible()) {
            currencyText.setText("AMA");
            down1LayoutView.setVisibility(View.VISIBLE);
            highDivider.setVisibility(View.VISIBLE);

            bottomLabel.setText(String.format(getResources().getString(StringIds.ama_title_0), decimalFormat.format(entry.getAmaIndicator())));
            bidText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getAmaSubColor()));

            down2LayoutView.setVisibility(View.GONE);
            down3LayoutView.setVisibility(View.GONE);

        } else if (kLineLayout.isBiasVisible()) {
            currencyText.setText("ZIGZAG");
            down1LayoutView.setVisibility(View.VISIBLE);
            highDivider.setVisibility(View.VISIBLE);

            bottomLabel.setText(String.format(getResources().getString(StringIds.zigzag_title), decimalFormat.format(entry.getZigzag())));
            bidText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getZigzagColor()));

            down2LayoutView.setVisibility(View.GONE);
            down3LayoutView.setVisibility(View.GONE);

        } else if (kLineLayout.isObvVisible()) {
            currencyText.setText("TWEEZERS");
            down1LayoutView.setVisibility(View.VISIBLE);
            highDivider.setVisibility(View.VISIBLE);
            down2LayoutView.setVisibility(View.VISIBLE);

            bidText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTweezersTopColor()));
            down2CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTweezersBottomColor()));


            if (entry.getTweezersDirection() > 0) {
                bottomLabel.setText(String.format(getResources().getString(StringIds.tweezers_title_1), decimalFormat.format(entry.getTweezersValue())));
                askText.setText(String.format(getResources().getString(StringIds.tweezers_title_2), "0.00"));
            } else {
                bottomLabel.setText(String.format(getResources().getString(StringIds.tweezers_title_1), "0.00"));
                askText.setText(String.format(getResources().getString(StringIds.tweezers_title_2), decimalFormat.format(entry.getTweezersValue())));
            }

            down3LayoutView.setVisibility(View.GONE);

        } else if (kLineLayout.isWrVisible()) {
            currencyText.setText("TURTLE");
            down1LayoutView.setVisibility(View.VISIBLE);
            highDivider.setVisibility(View.VISIBLE);
            bidText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTurtleUpColor()));

            if (entry.getTurtleDirection() == 1) {
                bottomLabel.setText(String.format(getResources().getString(StringIds.turtle_title_1), decimalFormat.format(entry.getTurtleLongValue())));
            } else if (entry.getTurtleDirection() == -1) {
                bottomLabel.setText(String.format(getResources().getString(StringIds.turtle_title_1), "0.00"));
            } else {
                bottomLabel.setText(String.format(getResources().getString(StringIds.turtle_title_1), "0.00"));
            }


            down2LayoutView.setVisibility(View.VISIBLE);
            down2CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTurtleDownColor()));

            if (entry.getTurtleDirection() == 1) {
                askText.setText(String.format(getResources().getString(StringIds.turtle_title_2), "0.00"));
            } else if (entry.getTurtleDirection() == -1) {
                askText.setText(String.format(getResources().getString(StringIds.turtle_title_2), decimalFormat.format(entry.getTurtleShortValue())));
            } else {
                askText.setText(String.format(getResources().getString(StringIds.turtle_title_2), "0.00"));
            }

            down3LayoutView.setVisibility(View.GONE);


        } else if (kLineLayout.isRatioVisible()) {
            currencyText.setText("RESISTENCE");
            down1LayoutView.setVisibility(View.VISIBLE);
            highDivider.setVisibility(View.VISIBLE);

            bidText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getResistanceBaseColor()));
            bottomLabel.setText(String.format(getResources().getString(StringIds.resistence_title_3), decimalFormat.format(entry.getResistanceBase())));

            down2LayoutView.setVisibility(View.VISIBLE);
            down3LayoutView.setVisibility(View.VISIBLE);

            down2CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getResistanceUpColor()));
            down3CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getResistanceDownColor()));


            if (entry.getResistanceDirection() == 1) {
                askText.setText(String.format(getResources().getString(StringIds.resistence_title_1), decimalFormat.format(entry.getResistanceValue())));
                down3Text.setText(String.format(getResources().getString(StringIds.resistence_title_2), "0.00"));

            } else if (entry.getResistanceDirection() == -1) {
                askText.setText(String.format(getResources().getString(StringIds.resistence_title_1), "0.00"));
                down3Text.setText(String.format(getResources().getString(StringIds.resistence_title_2), decimalFormat.format(entry.getResistanceValue())));

            } else {
                askText.setText(String.format(getResources().getString(StringIds.resistence_title_1), "0.00"));
                down3Text.setText(String.format(getResources().getString(StringIds.resistence_title_2), "0.00"));

            }


        } else if (kLineLayout.isPsyVisible()) {
            currencyText.setText("THREE ATR");
            down1LayoutView.setVisibility(View.VISIBLE);
            highDivider.setVisibility(View.VISIBLE);
            bidText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getThreeAtrLongColor()));

            if (entry.getThreeAtrDirection() == 1) {
                bottomLabel.setText(String.format(getResources().getString(StringIds.threeatr_title_1), decimalFormat.format(entry.getThreeAtrLong())));
            } else if (entry.getThreeAtrDirection() == -1) {
                bottomLabel.setText(String.format(getResources().getString(StringIds.threeatr_title_1), "0.00"));
            } else {
                bottomLabel.setText(String.format(getResources().getString(StringIds.threeatr_title_1), "0.00"));
            }

            down2LayoutView.setVisibility(View.VISIBLE);
            down2CircleText.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getThreeAtrShortColor()));

            if (entry.getThreeAtrDirection() == 1) {
                askText.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
            } else if (entry.getThreeAtrDirection() == -1) {
                askText.setText(String.format(getResources().getString(StringIds.threeatr_title_2), decimalFormat.format(entry.getThreeAtrShort())));
            } else {
                askText.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
            }

            down3LayoutView.setVisibility(View.GONE);
        } else {
            // When no check matches, only down1LayoutView is hidden. down2LayoutView and down3LayoutView keep
            // whatever visibility the previous call left them with.
            down1LayoutView.setVisibility(View.GONE);
        }


    }


    /**
     * Static bridge to showIndicatorValues for the K-line gesture handler and the loadKLineData
     * subscriber.
     */
    public static void refreshQuote(StockChartFragment stockChartFragment, DataPoint dataPoint, ChartTheme chartTheme) {

        stockChartFragment.showIndicatorValues(dataPoint, chartTheme);
    }


    /**
     * Shows one time-sharing point's volume under the chart. A-share codes use
     * formatVolumeWithUnits with the hand unit; other markets use formatAmountWithUnits with no
     * unit suffix. The volume goes through a decimal string back to a long.
     */
    private void showVolume(DataPoint dataPoint, ChartTheme chartTheme) {

        String volume = "" + dataPoint.getVolume();
        String pattern = NumberStringUtils.toDecimalPattern(volume);
        new DecimalFormat("" + pattern);
        this.volumeText.setVisibility(View.VISIBLE);
        if (StockUtils.isAShareCode(this.stockCode)) {
            this.volumeText.setText(getString(StringIds.stock_page_time_number) + StockUtils.formatVolumeWithUnits(Long.parseLong(volume), getContext())
                    + getResources().getString(StringIds.stock_page_time_hand));
            return;
        }
        this.volumeText.setText(getString(StringIds.stock_page_time_number) + StockUtils.formatAmountWithUnits(Long.parseLong(volume), getContext()));
    }


    /**
     * Static accessor for the outstanding K-line request, used by the gesture handler and the
     * subscriber.
     */
    public static Disposable getChart(StockChartFragment stockChartFragment) {

        return stockChartFragment.chart;
    }


    /**
     * Replaces the stored request and returns it. The earlier one is not disposed here, so callers
     * dispose it first.
     */
    public static Disposable setChart(StockChartFragment stockChartFragment, Disposable subscription) {

        return stockChartFragment.chart = subscription;
    }


    /**
     * Reloads the period saved in stock_k_saved (default 1m) unless stock_chart_type is 1, the web
     * chart. Example: a saved "hour_line" on an FX code becomes "1m"; on an HK code it stays, and
     * selectPeriod shows the hour line.
     */
    private void restoreSavedPeriod() {

        if (this.prefs.getInt("stock_chart_type", 0) == 1) {
            return;
        }
        SharedPreferences savedPrefs = this.prefs;
        String fallback = "1m";
        String saved;
        if (savedPrefs != null) {
            saved = savedPrefs.getString("stock_k_saved", "1m");
        } else {
            saved = null;
        }
        // The hour line is replaced by the one-minute line where it is not offered
        selectPeriod(!"hour_line".equals(saved) || !StockUtils.isFxCode(this.stockCode) ? saved : fallback);
    }


    /**
     * Static accessor for the autoRefresh gate.
     */
    public static boolean checkCanRefresh(StockChartFragment stockChartFragment) {

        return stockChartFragment.autoRefresh;
    }


    /**
     * Bridge to applyIndicators, called inside loadKLineData's Flowable on the merged bar set.
     */
    public static void applyPosition(StockChartFragment stockChartFragment, StockChartData stockChartData) {

        stockChartFragment.applyIndicators(stockChartData);
    }


    /**
     * Returns the raw account list; callers cast element 0 to AccountInfo.
     */
    public static ArrayList getAccounts(StockChartFragment stockChartFragment) {

        return stockChartFragment.accountList;
    }


    /**
     * Returns instrumentType, which placeStockOrder receives in this argument position.
     */
    public static int getSelectedTab(StockChartFragment stockChartFragment) {

        return stockChartFragment.instrumentType;
    }


    /**
     * Builds the tab bar and pager from commonTabs. Order matters: tabNames is filled and
     * touchListeners sized before the adapter exists, because the adapter's constructor builds its
     * pages and getItem writes into that array. Tabs are then added, setupWithViewPager links them
     * to the pager, each tab gets a custom TextView for applyTabStyle to restyle, and finally the
     * tab at errorCount is styled as selected and every page learns whether it is visible.
     */
    private void setupTabs() {

        List list = this.tabNames;
        if (list != null) {
            list.clear();
        }
        for (StockCommonTab stockCommonTab : this.commonTabs) {
            this.tabNames.add(stockCommonTab.getName());
        }
        // One interceptor slot per tab, filled lazily in StockPagerAdapter.getItem.
        this.touchListeners = new ScrollViewSuperExtend.OnInterceptTouchListener[this.tabNames.size()];
        this.pagerAdapter = new StockPagerAdapter(getChildFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(0);
        // With the limit equal to the tab count, ViewPager keeps every page alive, so changing
        // tabs does not recreate the page fragments.
        this.viewPager.setOffscreenPageLimit(this.tabNames.size());
        // Runs after the next layout pass: the listener removes itself, then gives the pager the
        // scroll view's height minus the tab bar's height, so it fills the space under the tabs.
        // -1 is MATCH_PARENT for the width.
        this.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                StockChartFragment.this.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                StockChartFragment.this.viewPager.setLayoutParams(new LinearLayout.LayoutParams(-1, StockChartFragment.this.scrollView.getMeasuredHeight() - StockChartFragment.this.tabLayout.getMeasuredHeight()));
            }
        });
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i2) {

            }

            @Override
            public void onPageScrolled(int i2, float f2, int i3) {

                // During a swipe, the scroll view's interceptor follows the page under the finger;
                // the slot may still be null if getItem has not run for that position.
                ScrollViewSuperExtend.OnInterceptTouchListener listener = StockChartFragment.this.touchListeners[i2];
                StockChartFragment.this.scrollView.setOnInterceptTouchListener(listener);
            }

            @Override
            public void onPageSelected(int i2) {

                try {
                    ScrollViewSuperExtend.OnInterceptTouchListener listener = StockChartFragment.this.touchListeners[i2];
                    StockChartFragment.this.scrollView.setOnInterceptTouchListener(listener);
                    errorCount = i2;
                    // Every page except the selected one gets onPageInvisible, then the selected
                    // one gets onPageVisible. Any exception, such as a page that is not a
                    // StockTabFragment, is swallowed.
                    if (pagerAdapter != null) {
                        for (int i3 = 0; i3 < pagerAdapter.getCount(); i3++) {
                            if (i3 != i2) {
                                ((StockTabFragment) pagerAdapter.getItem(i3)).onPageInvisible();
                            }
                        }
                        if (pagerAdapter.getItem(errorCount) != null) {
                            ((StockTabFragment) pagerAdapter.getItem(errorCount)).onPageVisible();
                        }
                    }
                } catch (Exception unused) {
                }
            }
        });
        for (int i2 = 0; i2 < this.tabNames.size(); i2++) {
            TabLayout.Tab tabAt = this.tabLayout.newTab();
            tabAt.setId(i2);
            tabAt.setText(this.tabNames.get(i2));
            this.tabLayout.addTab(tabAt);
        }

        this.tabLayout.setupWithViewPager(this.viewPager);
        for (int i3 = 0; i3 < this.tabLayout.getTabCount(); i3++) {
            TabLayout.Tab tabAt2 = this.tabLayout.getTabAt(i3);
            if (tabAt2 != null) {
                TextView textView = new TextView(getContext());
                // applyDimension with unit 0 (pixels) returns 14 unchanged, so the tab text is 14
                // sp (unit 2).
                textView.setTextSize(2, TypedValue.applyDimension(0, 14.0F, getResources().getDisplayMetrics()));
                textView.setTextColor(getResources().getColor(ColorIds.color_m1));
                textView.setText(tabAt2.getText());
                textView.setSingleLine(true);
                // 81 is Gravity.BOTTOM (80) combined with CENTER_HORIZONTAL (1).
                textView.setGravity(81);
                tabAt2.setCustomView(textView);
            }
        }
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override

            public void onTabSelected(TabLayout.Tab tab) {

                // Tab selection updates errorCount too, so onResume and setupTabs know which page
                // to mark visible.
                errorCount = tab.getPosition();
                applyTabStyle(tab, true);
            }

            @Override

            public void onTabUnselected(TabLayout.Tab tab) {

                applyTabStyle(tab, false);
            }

            @Override

            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        try {
            applyTabStyle(this.tabLayout.getTabAt(this.errorCount), true);
            if (this.pagerAdapter != null) {
                for (int i4 = 0; i4 < this.pagerAdapter.getCount(); i4++) {
                    if (i4 != this.errorCount) {
                        ((StockTabFragment) this.pagerAdapter.getItem(i4)).onPageInvisible();
                    }
                }
                if (this.pagerAdapter.getItem(this.errorCount) != null) {
                    ((StockTabFragment) this.pagerAdapter.getItem(this.errorCount)).onPageVisible();
                }
            }
        } catch (Exception unused2) {
        }

    }


    /**
     * Fills the period switcher for the market. FX codes get ten periods from one minute to month.
     * HK, US and A-share codes get the same ten after a leading stock_common_day tab, which the
     * listener maps to the hour line. Other markets get four tabs. The lists here, the listener's
     * switch and selectPeriod must keep the same order. The selection starts at position 0.
     */
    private void setupPeriods() {

        this.periodNames.clear();
        if (this.stockCode.startsWith("fx")) {
            this.periodNames.add(getString(StringIds.info_k_1_m));
            this.periodNames.add(getString(StringIds.info_k_3_m));
            this.periodNames.add(getString(StringIds.info_k_5_m));
            this.periodNames.add(getString(StringIds.info_k_15_m));
            this.periodNames.add(getString(StringIds.info_k_30_m));
            this.periodNames.add(getString(StringIds.info_k_1_h));
            this.periodNames.add(getString(StringIds.info_k_4_h));
            this.periodNames.add(getResources().getString(StringIds.stock_common_day2));
            this.periodNames.add(getResources().getString(StringIds.stock_common_week));
            this.periodNames.add(getResources().getString(StringIds.stock_common_month));
        } else if (this.stockCode.startsWith("hk") || this.stockCode.startsWith("us") || StockUtils.isAShareCode(this.stockCode)) {
            this.periodNames.add(getResources().getString(StringIds.stock_common_day));
            this.periodNames.add(getString(StringIds.info_k_1_m));
            this.periodNames.add(getString(StringIds.info_k_3_m));
            this.periodNames.add(getString(StringIds.info_k_5_m));
            this.periodNames.add(getString(StringIds.info_k_15_m));
            this.periodNames.add(getString(StringIds.info_k_30_m));
            this.periodNames.add(getString(StringIds.info_k_1_h));
            this.periodNames.add(getString(StringIds.info_k_4_h));
            this.periodNames.add(getResources().getString(StringIds.stock_common_day2));
            this.periodNames.add(getResources().getString(StringIds.stock_common_week));
            this.periodNames.add(getResources().getString(StringIds.stock_common_month));
        } else {
            this.periodNames.add(getResources().getString(StringIds.stock_common_day));
            this.periodNames.add(getResources().getString(StringIds.stock_common_day2));
            this.periodNames.add(getResources().getString(StringIds.stock_common_week));
            this.periodNames.add(getResources().getString(StringIds.stock_common_month));
        }
        // periodNames is cleared above, so each new view gets one copy of the labels.
        this.periodSwitcher.setData(this.periodNames);
        this.periodSwitcher.setTabSwitchListener(new TabSwitchLayout.TabSwitchListener() {
            @Override
            public void onTabSwitch(int i2, View view) {

                // Scrolls the period strip so the tapped tab sits about 100 px from the left edge,
                // keeping its left neighbour visible.
                StockChartFragment.this.horizontalScrollView.scrollTo(view.getLeft() - 100, 0);
                if (stockCodeOf(StockChartFragment.this).startsWith("fx")) {
                    switch (i2) {
                        case 0:
                            scheduleLoad("1m");
                            return;
                        case 1:
                            scheduleLoad("3m");
                            return;
                        case 2:
                            scheduleLoad("5m");
                            return;
                        case 3:
                            scheduleLoad("15m");
                            return;
                        case 4:
                            scheduleLoad("30m");
                            return;
                        case 5:
                            scheduleLoad("1h");
                            return;
                        case 6:
                            scheduleLoad("4h");
                            return;
                        case 7:
                            scheduleLoad("d");
                            return;
                        case 8:
                            scheduleLoad("w");
                            return;
                        case 9:
                            scheduleLoad("m");
                            return;
                    }
                } else if (stockCodeOf(StockChartFragment.this).startsWith("hk") || stockCodeOf(StockChartFragment.this).startsWith("us") || StockUtils.isAShareCode(stockCodeOf(StockChartFragment.this))) {
                    // Position 0 is the hour line, and positions 1 to 10 map in order to 1m, 3m,
                    // 5m, 15m, 30m, 1h, 4h, d, w and m.
                    switch (i2) {
                        case 0:
                            requestHourLine();
                            return;
                        case 1:
                            scheduleLoad("1m");
                            return;
                        case 2:
                            scheduleLoad("3m");
                            return;
                        case 3:
                            scheduleLoad("5m");
                            return;
                        case 4:
                            scheduleLoad("15m");
                            return;
                        case 5:
                            scheduleLoad("30m");
                            return;
                        case 6:
                            scheduleLoad("1h");
                            return;
                        case 7:
                            scheduleLoad("4h");
                            return;
                        case 8:
                            scheduleLoad("d");
                            return;
                        case 9:
                            scheduleLoad("w");
                            return;
                        case 10:
                            scheduleLoad("m");
                            return;
                    }
                } else if (i2 == 0) {
                    // Other markets: 0 is the hour line, 1 day, 2 week, 3 month; other positions
                    // do nothing.
                    requestHourLine();
                } else if (i2 == 1) {
                    scheduleLoad("d");
                } else if (i2 == 2) {
                    scheduleLoad("w");
                } else if (i2 == 3) {
                    scheduleLoad("m");
                }
            }
        });
        this.periodSwitcher.setSelect(0);
    }


    /**
     * Binds views, wires click listeners, applies the chart theme and installs the gesture
     * handlers on both charts. It reads stockCode and prefs, so it runs after onCreate. Many
     * fields hold views whose ids do not match their names (emptyText is the ma5 view,
     * accountNameText the ma30 view), and showIndicatorValues and bindStockInfo write through
     * these fields.
     */
    private void initViews(View view) {
        refreshLayout = view.findViewById(ViewIds.smartRefreshLayout_home);
        refreshHeader = view.findViewById(ViewIds.header_home);
        horizontalScrollView = view.findViewById(ViewIds.tabScroll);
        scrollView = view.findViewById(ViewIds.scrollViewSuperExtend);

        kLineLayout = view.findViewById(ViewIds.kLineLayout);
        chartContainer = view.findViewById(ViewIds.kLineLayout_con);

        timeLineLayout = view.findViewById(ViewIds.timeLineLayout);
        webView = view.findViewById(ViewIds.webView);
        viewPager = view.findViewById(ViewIds.stockViewPager);
        volumeText = view.findViewById(ViewIds.stock_detail_trade);
        divider = view.findViewById(ViewIds.trade_btn_layout);
        bottomLayout = view.findViewById(ViewIds.bottom_layout);
        buyButton = view.findViewById(ViewIds.btn_buy);
        sellButton = view.findViewById(ViewIds.btn_sell);
        // The buy and sell buttons get the rising and falling color backgrounds from StockUtils,
        // which follow the user's color setting.
        buyButton.setBackground(StockUtils.getRectangleDrawable(getContext()));
        sellButton.setBackground(StockUtils.getRectangleReversedDrawable(getContext()));

        tabLayout = view.findViewById(ViewIds.cfd_stockcommon_tab);
        closeText = view.findViewById(ViewIds.now_price);
        labelLeft = view.findViewById(ViewIds.up_down_price);
        changeText3 = view.findViewById(ViewIds.up_down_rate);
        dialogText11 = view.findViewById(ViewIds.stock_dialog_21_title);
        changeText = view.findViewById(ViewIds.stock_dialog_11);
        changeText2 = view.findViewById(ViewIds.stock_dialog_12);
        dialogText22 = view.findViewById(ViewIds.stock_dialog_21);
        turnoverText = view.findViewById(ViewIds.stock_dialog_22);
        dialogTitle11 = view.findViewById(ViewIds.stock_dialog_11_title);
        dialogTitle12 = view.findViewById(ViewIds.stock_dialog_12_title);
        amountText = view.findViewById(ViewIds.stock_dialog_21_title);
        changeLabel = view.findViewById(ViewIds.stock_dialog_22_title);
        periodSwitcher = view.findViewById(ViewIds.stock_detail_tabswitch);
        chartLoadingView = view.findViewById(ViewIds.chart_title);
        ma20View = view.findViewById(ViewIds.stock_detail_page_divider_2);
        isOpenText = view.findViewById(ViewIds.is_open);
        loadingBar =view.findViewById(ViewIds.progress_bar);
        contentView2 = view.findViewById(ViewIds.landscape_icon);
        // The landscape icon goes through onClick, which opens the landscape page with request
        // code 101.
        contentView2.setOnClickListener(this);

        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(ColorIds.cfd_user_transpant)));

        isOpenText.setOnClickListener(this);

        buyButton.setOnClickListener(this);
        sellButton.setOnClickListener(this);
        //快速交易
        bottomBar= view.findViewById(ViewIds.quick_trade);
        amountDivider =   view.findViewById(ViewIds.quick_all_view);
        expandIcon =  view.findViewById(ViewIds.open_quick);

        contentView =  view.findViewById(ViewIds.num_del);
        chartDivider =  view.findViewById(ViewIds.num_add);
        ma5Text = view.findViewById(ViewIds.quick_buy_price);
        ma30Text =  view.findViewById(ViewIds.quick_sell_price);
        macdText =  view.findViewById(ViewIds.quick_btn_buy);
        bollText =  view.findViewById(ViewIds.quick_btn_sell);

        etTradeSize =   view.findViewById(ViewIds.trade_num);
        //输入交易数量时滚动到对应位置
        etTradeSize.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Scrolls the quick-trade bar to the top of the scroll view when the size
                    // field gains focus, so the keyboard does not cover it.
                    scrollView.scrollTo(0, bottomBar.getTop());
                }
            }
        });

        // The quick-trade bar exists only for FX codes. Its expanded state comes from
        // show_quick_trade (default true), and onClick toggles it.
        if (StockUtils.isFxCode(stockCode)) {
            bottomBar.setVisibility(View.VISIBLE);
            if (prefs.getBoolean("show_quick_trade", true)) {
                amountDivider.setVisibility(View.VISIBLE);
                expandIcon.setImageResource(ThemeUtils.resolveResourceId(getActivity(), R.attr.ic_arrow_up));
            } else {
                amountDivider.setVisibility(View.GONE);
                expandIcon.setImageResource(ThemeUtils.resolveResourceId(getActivity(), R.attr.ic_arrow_down));
            }
            expandIcon.setOnClickListener(this);
            contentView.setOnClickListener(this);
            chartDivider.setOnClickListener(this);
            macdText.setBackground(StockUtils.getRectangleDrawable(getContext()));
            bollText.setBackground(StockUtils.getRectangleReversedDrawable(getContext()));
            ma5Text.setTextColor(StockUtils.getStockChgColor(getContext()));
            ma30Text.setTextColor(StockUtils.getReversedChgColor(getContext()));
            macdText.setOnClickListener(this);
            bollText.setOnClickListener(this);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        // 主题设置--------------------------------------------------------------------------
        ChartTheme chartTheme = new ChartTheme();
        chartTheme.setTextSize(CommonUtils.spToPx(getContext(), 10));
        chartTheme.setStrokeWidth(CommonUtils.dipToPx(getContext(), 1));
        chartTheme.setAxisColor(getResources().getColor(ColorIds.color_m1));
        chartTheme.setDecreaseColor(StockUtils.getReversedChgColor(getContext()));
        chartTheme.setIncreaseColor(StockUtils.getStockChgColor(getContext()));
        chartTheme.setPriceTextColor(getResources().getColor(ColorIds.cfd_user_text_color_1));
        chartTheme.setLabelTextColor(getResources().getColor(ColorIds.cfd_user_text_color_1));
        chartTheme.setSecondaryTextColor(getResources().getColor(ColorIds.cfd_user_text_color_2));
        chartTheme.setHintTextColor(getResources().getColor(ColorIds.cfd_user_text_color_2));
        chartTheme.setValueTextColor(getResources().getColor(ColorIds.cfd_user_text_color_1));
        chartTheme.setTitleTextColor(getResources().getColor(ColorIds.cfd_user_text_color_1));
        chartTheme.setLegendTextColor(getResources().getColor(ColorIds.cfd_user_text_color_1));
        chartTheme.setBorderColor(getResources().getColor(ColorIds.cfd_user_toolbar_spilt_line));
        chartTheme.setGridColor(getResources().getColor(ColorIds.cfd_user_toolbar_spilt_line));
        chartTheme.setLabelAlign(AxisPosition.LEFT);
        chartTheme.setCrossLineColor(getResources().getColor(ColorIds.color_n1));
        chartTheme.setMarkerColor(getResources().getColor(ColorIds.color_n1));
        chartTheme.setNeutralColor(getResources().getColor(ColorIds.color_n1));
        chartTheme.setAxisTextSize(CommonUtils.spToPx(getContext(), 10));
        chartTheme.setValueTextSize(CommonUtils.spToPx(getContext(), 10));
        chartTheme.setLabelPadding(CommonUtils.dipToPx(getContext(), 20));
        // The detail panel is drawn transparent unless the theme mode is 1.
        chartTheme.setDetailTransparent(ThemeUtils.getThemeMode(getContext()) != 1);


        // 设置主题色
        kLineLayout.getKLineView().getRender().setChartTheme(chartTheme);
        // Both charts are given the same ChartTheme object.
        timeLineLayout.gettimeLineView().getRender().setChartTheme(chartTheme);

        timeLineLayout.setCenterTextMarketViewUpColor(StockUtils.getStockChgColor(getContext()));
        timeLineLayout.setCenterTextMarketViewDownColor(StockUtils.getReversedChgColor(getContext()));

        timeLineLayout.gettimeLineView().getRender().setScaleFactor(1);

        // The read-out rows are bound to ids named after MA periods (ma5, ma10, ma20, ma30, ma60,
        // ma120), and showIndicatorValues reuses them for other indicators.
        maPanelContainer = view.findViewById(ViewIds.stockIndex_Text_up);
        searchHint = view.findViewById(ViewIds.timeLine_text_down);
        ma1Row = view.findViewById(ViewIds.ma5_layout);
        ma1Label = view.findViewById(ViewIds.ma5_circle);
        emptyText = view.findViewById(ViewIds.ma5);
        infoDivider = view.findViewById(ViewIds.ma30_layout);
        factorText = view.findViewById(ViewIds.ma30_circle);
        accountNameText = view.findViewById(ViewIds.ma30);
        chartHeaderView = view.findViewById(ViewIds.ma60_layout);
        ma5Label = view.findViewById(ViewIds.ma60_circle);
        ma5Value = view.findViewById(ViewIds.ma60);
        emptyView = view.findViewById(ViewIds.ma120_layout);
        ma120CircleText = view.findViewById(ViewIds.ma120_circle);
        ma120Text = view.findViewById(ViewIds.ma120);
        ma10LayoutView = view.findViewById(ViewIds.ma10_layout);
        factorLabel = view.findViewById(ViewIds.ma10_circle);
        ma10Text = view.findViewById(ViewIds.ma10);
        ma20LayoutView = view.findViewById(ViewIds.ma20_layout);
        commonTabText = view.findViewById(ViewIds.ma20_circle);
        indexText = view.findViewById(ViewIds.ma20);

        down1LayoutView = view.findViewById(ViewIds.down1_layout);
        down3CircleText = view.findViewById(ViewIds.down3_circle);
        down3Text = view.findViewById(ViewIds.down3_text);
        down3LayoutView = view.findViewById(ViewIds.down3_layout);
        down2CircleText = view.findViewById(ViewIds.down2_circle);
        askText = view.findViewById(ViewIds.down2_text);
        down2LayoutView = view.findViewById(ViewIds.down2_layout);
        bidText = view.findViewById(ViewIds.down1_circle);
        bottomLabel = view.findViewById(ViewIds.down1_text);
        highDivider = view.findViewById(ViewIds.stockIndex_Text_down);



        currencyText = view.findViewById(ViewIds.vip_index_text);
        currencyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIndexPopup();
            }
        });

        // FX and US codes turn off the volume-index layer.
        if (StockUtils.isFxCode(stockCode) || StockUtils.isUsCode(stockCode)) {
            kLineLayout.setVolIndexNeed(false);
        }
        kLineLayout.getKLineView().setEnableRightRefresh(false);
        //K线手势回调
        kLineLayout.setKLineHandler(new KLineHandler() {
            @Override
            public void onChanged() {
            }

            @Override
            public void onEntrySelected(DataPoint entry) {
                // Selecting a bar shows that bar's values in the read-outs.
                ChartTheme chartTheme1 = kLineLayout.getKLineView().getRender().getChartTheme();
                refreshQuote(StockChartFragment.this, entry, chartTheme1);
            }

            @Override
            public void onDetach() {
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onTouchMove(MotionEvent e, float x, float y) {
                try {
                    // Any touch move clears the highlight and shows the newest bar again. An empty
                    // entry set throws, and the exception is ignored.
                    kLineLayout.getKLineView().getRender().resetHighlight();
                    ChartTheme chartTheme1 = kLineLayout.getKLineView().getRender().getChartTheme();
                    DataPoint entry = (DataPoint) kLineLayout.getKLineView().getRender().getEntrySet().getEntries().get(kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() - 1);
                    refreshQuote(StockChartFragment.this, entry, chartTheme1);
                    kLineLayout.getKLineView().invalidate();
                } catch (Exception e1) {

                }
            }

            @Override
            public void onMarkerClick(DataPoint entry, int index, float x, float y) {
                ChartTheme chartTheme1 = kLineLayout.getKLineView().getRender().getChartTheme();
                refreshQuote(StockChartFragment.this, entry, chartTheme1);
            }

            @Override
            public void onScale(float velocity) {
                // shouldLoadMore decides isChartLoading. A positive velocity while loading is
                // possible replaces the outstanding request with a new two-page request for
                // pendingPeriod. A negative velocity only cancels the outstanding request.
                if (kLineLayout.getKLineView().getRender().shouldLoadMore()) {
                    isChartLoading = true;
                } else {
                    isChartLoading = false;
                }

                if (velocity > 0) {
                    if (isChartLoading) {
                        if (getChart(StockChartFragment.this) != null && !getChart(StockChartFragment.this).isDisposed())
                            getChart(StockChartFragment.this).dispose();
                        try {
                            // The count argument is -(2 × pageSize), "-1000" with the default page
                            // size.
                            setChart(StockChartFragment.this, presenter.getStockKInfoWithRetry(stockCodeOf(StockChartFragment.this),
                                    pendingPeriod,
                                    "",
                                    String.valueOf(-pageSize - pageSize),
                                    "0"));
                        } catch (Exception e) {

                        }
                    }
                } else {
                    if (velocity < 0 && getChart(StockChartFragment.this) != null && !getChart(StockChartFragment.this).isDisposed())
                        getChart(StockChartFragment.this).dispose();
                }
            }

            @Override
            public void onLongPress(MotionEvent e, float x, float y) {
            }

            @Override
            public void onDataLoad() {
                // 以当前最早一根K线为起点加载更早的数据
                if (!isChartLoading) {
                    try {
                        // Result type 3 tells loadKLineData to drop the newest bar of the reply
                        // and prepend the rest to dataLoader. If dataLoader is empty, reading its
                        // first bar throws and the exception is ignored.
                        isChartLoading = false;
                        chartPeriod = pendingPeriod;
                        presenter.getStockLine(stockCodeOf(StockChartFragment.this),
                                pendingPeriod,
                                ((DataPoint) dataLoader.getEntries().get(0)).getTime(),
                                String.valueOf(-pageSize - pageSize),
                                "0",
                                3);
                    } catch (Exception e) {

                    }
                }
            }
        });


        //分时图手势回调
        timeLineLayout.setKLineHandler(new KLineHandler() {
            @Override
            public void onChanged() {
            }

            @Override
            public void onEntrySelected(DataPoint entry) {
            }

            @Override
            public void onDetach() {
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onTouchMove(MotionEvent e, float x, float y) {
                try {
                    // Acts only while a point is highlighted: it clears the highlight and shows
                    // the newest point's volume.
                    if (timeLineLayout.gettimeLineView().getRender().hasHighlight()) {
                        timeLineLayout.gettimeLineView().getRender().resetHighlight();
                        timeLineLayout.gettimeLineView().invalidate();
                        ChartTheme chartTheme1 = timeLineLayout.gettimeLineView().getRender().getChartTheme();
                        DataPoint entry = (DataPoint) timeLineLayout.gettimeLineView().getRender().getEntrySet().getEntries().get(timeLineLayout.gettimeLineView().getRender().getEntrySet().getEntries().size() - 1);
                        showVolume(entry, chartTheme1);
                    }
                } catch (Exception e1) {

                }
            }

            @Override
            public void onMarkerClick(DataPoint entry, int index, float x, float y) {
                ChartTheme chartTheme1 = timeLineLayout.gettimeLineView().getRender().getChartTheme();
                showVolume(entry, chartTheme1);
            }

            @Override
            public void onScale(float sideslipAngle) {
            }

            @Override
            public void onLongPress(MotionEvent e, float x, float y) {
            }

            @Override
            public void onDataLoad() {
            }
        });
    }


    public static String getStockName(StockChartFragment fragment) {
        return fragment.stockName;
    }


    public static int getChartType(StockChartFragment fragment) {
        return fragment.chartType;
    }


    // 分钟、小时级别周期
    private boolean isIntradayPeriod() {
        // Compared without regard to case; "hour_line", "d", "w" and "m" are not intraday.
        // chartPeriod must be non-null here.
        return chartPeriod.equalsIgnoreCase("1m") || chartPeriod.equalsIgnoreCase("3m") || chartPeriod.equalsIgnoreCase("5m")
                || chartPeriod.equalsIgnoreCase("15m") || chartPeriod.equalsIgnoreCase("30m") || chartPeriod.equalsIgnoreCase("1h")
                || chartPeriod.equalsIgnoreCase("4h");
    }


    public static String getRequestId(StockChartFragment fragment) {
        return fragment.requestId;
    }


    /**
     * Copies an indicator series onto the newest bars, aligned at the end. count becomes the index
     * of the last non-zero value, and series[i] for i = 0 to count goes to entry size-1-(count-i).
     * Example: 5 bars and series [0, 0, 3, 4, 0] give count 3, so series[3] lands on entry 4,
     * series[2] on entry 3, and so on down to series[0] on entry 1. A series of all zeros leaves
     * count negative and writes nothing. A series with more positions up to count than there are
     * entries throws.
     */
    private void fillIndicatorValues(double[] values, StockChartData dataLoader, int period) {
        ArrayList list = new ArrayList();
        int count = 0;
        for (int i = 0; i < values.length; i++) {
            list.add(values[i]);
        }
        // 找到最后一个非0值，从它开始往前依次填入最后几根数据
        for (int i = list.size()-1; i >= 0; i--) {
            if((double) list.get(i) == 0.0) {
                count--;
            }
            else {
                count = i;
                break;
            }
        }

        // The period code picks the DataPoint field after what applyIndicators passes under it:
        // 3, 2, 1, 30, 60 and 120 carry MA 1 to 6 (slot 1 holds the third MA, slot 3 the first).
        // 4, 12 and 24 set Rsi6, Rsi12 and Rsi24. 5 to 7 set the MACD histogram, DEA and DIF, 8
        // to 10 the Boll upper, middle and lower band, and 11, 13 and 14 KDJ's K, D and J. Any
        // other code is ignored.
        switch (period) {
            case 1:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMa3((float) (double) list.get(i));
                }
                break;
            case 2:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMa2((float) (double) list.get(i));
                }
                break;
            case 3:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMa1((float) (double) list.get(i));
                }
                break;
            case 5:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMacd((float) (double) list.get(i));
                }
                break;
            case 6:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMacdDea((float) (double) list.get(i));
                }
                break;
            case 7:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMacdDif((float) (double) list.get(i));
                }
                break;
            case 8:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setBollUpper((float) (double) list.get(i));
                }
                break;
            case 9:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setBollMiddle((float) (double) list.get(i));
                }
                break;
            case 10:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setBollLower((float) (double) list.get(i));
                }
                break;
            case 11:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setKdjK((float) (double) list.get(i));
                }
                break;
            case 13:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setKdjD((float) (double) list.get(i));
                }
                break;
            case 14:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setKdjJ((float) (double) list.get(i));
                }
                break;
            case 24:
                // RSI
                float rsiTop = Float.valueOf(preferences.getString("rsi_over_buy", "70"));
                float rsiBottom = Float.valueOf(preferences.getString("rsi_over_sell", "30"));
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsi24((float) (double) list.get(i));
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsiOverBuy(rsiTop);
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsiOverSell(rsiBottom);
                }
                break;
            case 30:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMa4((float) (double) list.get(i));
                }
                break;
            case 60:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMa5((float) (double) list.get(i));
                }
                break;
            case 120:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMa6((float) (double) list.get(i));
                }
                break;
            case 12:
                // RSI
                float rsiTopBm = Float.valueOf(preferences.getString("rsi_over_buy", "70"));
                float rsiBottomBm = Float.valueOf(preferences.getString("rsi_over_sell", "30"));
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsi12((float) (double) list.get(i));
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsiOverBuy(rsiTopBm);
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsiOverSell(rsiBottomBm);
                }
                break;
            case 4:
                // RSI
                float rsiTopCn = Float.valueOf(preferences.getString("rsi_over_buy", "70"));
                float rsiBottomCn = Float.valueOf(preferences.getString("rsi_over_sell", "30"));
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsi6((float) (double) list.get(i));
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsiOverBuy(rsiTopCn);
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsiOverSell(rsiBottomCn);
                }
                break;
            default:
                break;
        }
    }


    // Writes one indicator series into the entries, newest first; i selects the indicator.
    private void setSeriesValues(double[] values, StockChartData stockChartData, int i) {
        List<Double> seriesList = new ArrayList<>();
        for (int i2 = 0; i2 < values.length; i2++) {
            seriesList.add(values[i2]);
        }
        // Unlike fillIndicatorValues there is no alignment: series[i] goes to entry i for every
        // entry, so the series must be at least as long as the entry list or get() throws.
        int i3 = stockChartData.getEntries().size() - 1;
        // Codes 1 to 4 are SpecialK main, secondary, value and signal. 5 and 6 are SAR value and
        // direction; 7 to 9 Turtle long, short and direction; 10 and 11 Bulls main and sub; 12 and
        // 13 Bears main and sub; 14 and 15 AMA value and direction; 16 zigzag; 17 and 18 tweezers
        // value and direction; 19 to 21 resistance value, base and direction; 22 to 24 three-ATR
        // long, short and direction; 25 the AMA indicator. Other codes write nothing.
        switch (i) {
            case 1:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setSpecialKMain(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 2:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setSpecialKSecondary(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 3:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setSpecialKValue(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 4:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setSpecialKSignal(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 5:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setSarValue(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 6:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setSarDirection(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 7:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setTurtleLongValue(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 8:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setTurtleShortValue(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 9:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setTurtleDirection(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 10:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setBullsMain(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 11:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setBullsSub(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 12:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setBearsMain(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 13:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setBearsSub(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 14:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setAmaValue(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 15:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setAmaDirection(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 16:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setZigzag(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 17:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setTweezersValue(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 18:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setTweezersDirection(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 19:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setResistanceValue(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 20:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setResistanceBase(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 21:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setResistanceDirection(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 22:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setThreeAtrLong(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 23:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setThreeAtrShort(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 24:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setThreeAtrDirection(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 25:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setAmaIndicator(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            default:
                return;
        }
    }


    private void applyTabStyle(TabLayout.Tab tab, boolean z) {
        try {
            // A selected tab is bold (style 1) in color_m1; an unselected one is normal (style 0)
            // in color_m3. A tab without a TextView custom view throws, and the exception is
            // ignored.
            TextView textview = (TextView) tab.getCustomView();
            if (z) {
                textview.setTypeface(Typeface.defaultFromStyle(1));
                textview.setTextColor(this.getResources().getColor(ColorIds.color_m1));
                return;
            }
            textview.setTypeface(Typeface.defaultFromStyle(0));
            textview.setTextColor(this.getResources().getColor(ColorIds.color_m3));
        } catch (Exception unused) {
        }
    }


    /**
     * Opens MockTradeActivity with a trade type and a tab index as extras.
     */
    private void startMockTradeActivity(int type, int selectedTab) {
        Intent intent = new Intent(getActivity(), MockTradeActivity.class);
        intent.putExtra("MOCK_TRADE_TYPE", type);
        intent.putExtra("TAB", selectedTab);
        startActivity(intent);
    }


    /**
     * Folds the live quote into the newest K-line bar. Only when the quote's pub_time falls in
     * that bar's period, the close becomes the live price, high and low widen to include it, the
     * last-price line moves and the chart redraws. FX codes use s1; other codes use instant.
     * Example: a bar with high 10.5 and low 10.0 and a quote of 10.7 becomes high 10.7, close
     * 10.7, low 10.0. It runs only when shouldLoadMore() holds, at least one bar exists and a
     * quote is present.
     */
    private void updateLastKLineBar() {
        if (kLineLayout.getKLineView().getRender().getEntrySet() != null && kLineLayout.getKLineView().getRender().shouldLoadMore()) {
            if (kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() < 1)
                return;
            if (stockInstInfo == null) return;
            //update 最后一根
            DataPoint entity = kLineLayout.getKLineView().getRender().getEntrySet().getEntries().get(kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() - 1);
            if (entity != null && isSameCandle(entity.getTime(), this.stockInstInfo.pub_time)) {
                entity.setVolume(entity.getVolume());

                if (StockUtils.isFxCode(stockCode)) {
                    entity.setHigh(StockUtils.max(entity.getHigh(), Float.valueOf(stockInstInfo.s1)));
                    entity.setClose(Float.valueOf(stockInstInfo.s1));
                    entity.setLow(StockUtils.min(entity.getLow(), Float.valueOf(stockInstInfo.s1)));
                    kLineLayout.getKLineView().setLastPrice(Float.valueOf(stockInstInfo.s1));
                } else {
                    if (stockInstInfo != null) {
                        entity.setHigh(StockUtils.max(entity.getHigh(), Float.valueOf(stockInstInfo.instant)));
                        entity.setClose(Float.valueOf(stockInstInfo.instant));
                        entity.setLow(StockUtils.min(entity.getLow(), Float.valueOf(stockInstInfo.instant)));
                        kLineLayout.getKLineView().setLastPrice(Float.valueOf(stockInstInfo.instant));
                    }
                }
                // A copy of the updated bar is kept in entryCopy.
                copyLastEntry(entity);
                kLineLayout.getKLineView().invalidate();
            }
        }
    }


    /**
     * Copies price, volume, amount and both time fields of the bar into a new DataPoint; a null
     * bar leaves the old copy.
     */
    private void copyLastEntry(DataPoint entity) {
        if (entity != null) {
            entryCopy = new DataPoint();
            entryCopy.setHigh(entity.getHigh());//high
            entryCopy.setClose(entity.getClose()); // close
            entryCopy.setLow(entity.getLow());//low
            entryCopy.setVolume(entity.getVolume());// volume
            entryCopy.setAmount(entity.getAmount());// all money
            entryCopy.setTime(entity.getTime());// tag
            entryCopy.setRequestTime(entity.getRequestTime());// DataPoint请求的时间
        }
    }


    /**
     * Applies Bollinger line styles. A stored width is an index into stock_index_RSI_line_value,
     * whose element is parsed as an int; an index past the end keeps the theme's width and a
     * negative one throws. Any non-zero stored color switches the line to the fixed color
     * cfd_user_kline_color_1, 2 or 3, and 0 keeps the current color; the stored number itself is
     * never used as a color.
     */
    private void applyBollSettings() {
        ChartTheme chartTheme = kLineLayout.getKLineView().getRender().getChartTheme();
        String[] lineValues = this.getResources().getStringArray(R.array.stock_index_RSI_line_value);
        int upperWidth = this.preferences.getInt("boll_up_line_width", 1);
        if (upperWidth < lineValues.length) {
            chartTheme.setBollUpperLineWidth(Integer.valueOf(lineValues[upperWidth]).intValue());
        }
        int upperColor = this.preferences.getInt("boll_up_line_color", 0);
        if (upperColor != 0) {
            chartTheme.setBollUpperLineColor(this.getResources().getColor(ColorIds.cfd_user_kline_color_1));
        }
        int middleWidth = this.preferences.getInt("boll_md_line_width", 1);
        if (middleWidth < lineValues.length) {
            chartTheme.setBollMiddleLineWidth(Integer.valueOf(lineValues[middleWidth]).intValue());
        }
        int middleColor = this.preferences.getInt("boll_md_line_color", 0);
        if (middleColor != 0) {
            chartTheme.setBollMiddleLineColor(this.getResources().getColor(ColorIds.cfd_user_kline_color_2));
        }
        int lowerWidth = this.preferences.getInt("boll_dw_line_width", 1);
        if (lowerWidth < lineValues.length) {
            chartTheme.setBollLowerLineWidth(Integer.valueOf(lineValues[lowerWidth]).intValue());
        }
        int lowerColor = this.preferences.getInt("boll_dw_line_color", 0);
        if (lowerColor != 0) {
            chartTheme.setBollLowerLineColor(this.getResources().getColor(ColorIds.cfd_user_kline_color_3));
        }
    }


    /**
     * Hands processed bars to a chart by result type. 0 replaces the K-line set, refreshes the
     * layer visibility and enables scrolling. 2 replaces the time-sharing set with scrolling off.
     * 3 clears the current K-line set and adds the new entries, which loadKLineData builds from
     * the whole dataLoader cache. 4 removes the newest bar, then appends. Type 1 and unknown types
     * do nothing. refreshComplete receives whether any entries arrived.
     */
    private void updateChartData(final StockChartData stockChartData, final int chartType) {
        switch (chartType) {
            case 0:
                this.kLineLayout.updateLayerVisibility();
                this.kLineLayout.getKLineView().setEntrySet(stockChartData);
                this.kLineLayout.getKLineView().getRender().setScrollEnabled(true);
                this.kLineLayout.refreshChart();
                this.kLineLayout.getKLineView().notifyDataSetChanged();
                this.kLineLayout.getKLineView().refreshComplete(stockChartData.getEntries().size() > 0);
                return;
            case 1:
            default:
                return;
            case 2:
                this.timeLineLayout.gettimeLineView().setEntrySet(stockChartData);
                this.timeLineLayout.gettimeLineView().getRender().setScrollEnabled(false);
                this.timeLineLayout.refreshChart();
                this.timeLineLayout.gettimeLineView().notifyDataSetChanged();
                this.timeLineLayout.gettimeLineView().refreshComplete(stockChartData.getEntries().size() > 0);
                return;
            case 3:
                this.kLineLayout.getKLineView().getRender().getEntrySet().clearEntries();
                this.kLineLayout.getKLineView().getRender().getEntrySet().addEntries(stockChartData.getEntries());
                this.kLineLayout.getKLineView().notifyDataSetChanged();
                this.kLineLayout.getKLineView().refreshComplete(stockChartData.getEntries().size() > 0);
                return;
            case 4:
                // Expects at least one bar already drawn; on an empty set, remove(-1) throws.
                this.kLineLayout.getKLineView().getRender().getEntrySet().getEntries().remove(this.kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() - 1);
                this.kLineLayout.getKLineView().getRender().getEntrySet().addEntries(stockChartData.getEntries());
                this.kLineLayout.getKLineView().notifyDataSetChanged();
                this.kLineLayout.getKLineView().refreshComplete(stockChartData.getEntries().size() > 0);
                return;
        }
    }


    /**
     * Applies MACD signal and MACD line widths and colors as applyBollSettings does (keys spelled
     * macd_singal_*). Non-zero up and down hint colors switch the histogram to the rising and
     * falling colors from StockUtils.
     */
    private void applyMacdSettings() {
        ChartTheme chartTheme = this.kLineLayout.getKLineView().getRender().getChartTheme();
        String[] lineValues = this.getResources().getStringArray(R.array.stock_index_RSI_line_value);
        int signalWidth = this.preferences.getInt("macd_singal_width", 1);
        if (signalWidth < lineValues.length) {
            chartTheme.setMacdSignalLineWidth(Integer.valueOf(lineValues[signalWidth]).intValue());
        }
        int signalColor = this.preferences.getInt("macd_singal_color", 0);
        if (signalColor != 0) {
            chartTheme.setMacdSignalLineColor(this.getResources().getColor(ColorIds.cfd_user_kline_color_2));
        }
        int macdWidth = this.preferences.getInt("macd_macd_width", 1);
        if (macdWidth < lineValues.length) {
            chartTheme.setMacdLineWidth(Integer.valueOf(lineValues[macdWidth]).intValue());
        }
        int macdColor = this.preferences.getInt("macd_macd_color", 0);
        if (macdColor != 0) {
            chartTheme.setMacdLineColor(this.getResources().getColor(ColorIds.cfd_user_kline_color_1));
        }
        int hintUpColor = this.preferences.getInt("macd_hint_up_color", 0);
        if (hintUpColor != 0) {
            chartTheme.setMacdUpColor(StockUtils.getStockChgColor(this.getContext()));
        }
        int hintDownColor = this.preferences.getInt("macd_hint_down_color", 0);
        if (hintDownColor != 0) {
            chartTheme.setMacdDownColor(StockUtils.getReversedChgColor(this.getContext()));
        }
    }


    /**
     * Applies the six MA line widths and colors as applyBollSettings does. MA1 to MA3 switch to
     * cfd_user_kline_color_1 to 3 and MA4 to MA6 to kline_color_4 to 6 when their stored color is
     * non-zero.
     */
    private void applyMaSettings() {
        ChartTheme chartTheme = this.kLineLayout.getKLineView().getRender().getChartTheme();
        String[] lineValues = this.getResources().getStringArray(R.array.stock_index_RSI_line_value);
        int maPeriod1Width = this.preferences.getInt("ma_period_1_width", 1);
        if (maPeriod1Width < lineValues.length) {
            chartTheme.setMa1LineWidth(Integer.valueOf(lineValues[maPeriod1Width]).intValue());
        }
        int maPeriod1Color = this.preferences.getInt("ma_period_1_color", 0);
        if (maPeriod1Color != 0) {
            chartTheme.setMa1Color(this.getResources().getColor(ColorIds.cfd_user_kline_color_1));
        }
        int maPeriod2Width = this.preferences.getInt("ma_period_2_width", 1);
        if (maPeriod2Width < lineValues.length) {
            chartTheme.setMa2LineWidth(Integer.valueOf(lineValues[maPeriod2Width]).intValue());
        }
        int maPeriod2Color = this.preferences.getInt("ma_period_2_color", 0);
        if (maPeriod2Color != 0) {
            chartTheme.setMa2Color(this.getResources().getColor(ColorIds.cfd_user_kline_color_2));
        }
        int maPeriod3Width = this.preferences.getInt("ma_period_3_width", 1);
        if (maPeriod3Width < lineValues.length) {
            chartTheme.setMa3LineWidth(Integer.valueOf(lineValues[maPeriod3Width]).intValue());
        }
        int maPeriod3Color = this.preferences.getInt("ma_period_3_color", 0);
        if (maPeriod3Color != 0) {
            chartTheme.setMa3Color(this.getResources().getColor(ColorIds.cfd_user_kline_color_3));
        }
        int maPeriod4Width = this.preferences.getInt("ma_period_4_width", 1);
        if (maPeriod4Width < lineValues.length) {
            chartTheme.setMa4LineWidth(Integer.valueOf(lineValues[maPeriod4Width]).intValue());
        }
        int maPeriod4Color = this.preferences.getInt("ma_period_4_color", 0);
        if (maPeriod4Color != 0) {
            chartTheme.setMa4Color(this.getResources().getColor(ColorIds.kline_color_4));
        }
        int maPeriod5Width = this.preferences.getInt("ma_period_5_width", 1);
        if (maPeriod5Width < lineValues.length) {
            chartTheme.setMa5LineWidth(Integer.valueOf(lineValues[maPeriod5Width]).intValue());
        }
        int maPeriod5Color = this.preferences.getInt("ma_period_5_color", 0);
        if (maPeriod5Color != 0) {
            chartTheme.setMa5Color(this.getResources().getColor(ColorIds.kline_color_5));
        }
        int maPeriod6Width = this.preferences.getInt("ma_period_6_width", 1);
        if (maPeriod6Width < lineValues.length) {
            chartTheme.setMa6LineWidth(Integer.valueOf(lineValues[maPeriod6Width]).intValue());
        }
        int maPeriod6Color = this.preferences.getInt("ma_period_6_color", 0);
        if (maPeriod6Color != 0) {
            chartTheme.setMa6Color(this.getResources().getColor(ColorIds.kline_color_6));
        }
    }


    /**
     * Colors the change amount and change rate: 0 rising color, 1 falling color, 2 neutral
     * color_m1, anything else unchanged. bindStockInfo picks the code from the sign of chg_qty.
     */
    private void updateLabelColors(int status) {
        switch (status) {
            case 0:
                this.labelLeft.setTextColor(StockUtils.getStockChgColor(this.getContext()));
                this.changeText3.setTextColor(StockUtils.getStockChgColor(this.getContext()));
                return;
            case 1:
                this.labelLeft.setTextColor(StockUtils.getReversedChgColor(this.getContext()));
                this.changeText3.setTextColor(StockUtils.getReversedChgColor(this.getContext()));
                return;
            case 2:
                this.labelLeft.setTextColor(this.getResources().getColor(ColorIds.color_m1));
                this.changeText3.setTextColor(this.getResources().getColor(ColorIds.color_m1));
                return;
            default:
                return;
        }
    }



    /**
     * Applies the RSI line width and, for a non-zero stored color, three fixed colors for the
     * three RSI lines. It always copies the overbought and oversold levels onto the theme, and a
     * value that is not a number throws.
     */
    private void applyRsiSettings() {
        ChartTheme chartTheme = this.kLineLayout.getKLineView().getRender().getChartTheme();
        String[] lineValues = this.getResources().getStringArray(R.array.stock_index_RSI_line_value);
        int lineWidth = this.preferences.getInt("rsi_line_width", 1);
        if (lineWidth < lineValues.length) {
            chartTheme.setRsiLineWidth(Integer.valueOf(lineValues[lineWidth]).intValue());
        }
        int lineColor = this.preferences.getInt("rsi_line_color", 0);
        if (lineColor != 0) {
            chartTheme.setRsi1LineColor(this.getResources().getColor(ColorIds.cfd_user_kline_color_1));
            chartTheme.setRsi2LineColor(this.getResources().getColor(ColorIds.cfd_user_kline_color_2));
            chartTheme.setRsi3LineColor(this.getResources().getColor(ColorIds.cfd_user_kline_color_3));
        }
        chartTheme.setRsiOverBuy(Float.valueOf(this.preferences.getString("rsi_over_buy", "70")));
        chartTheme.setRsiOverSell(Float.valueOf(this.preferences.getString("rsi_over_sell", "30")));
    }


    /**
     * 根据设置计算各项技术指标并写入数据
     */
    private void applyIndicators(StockChartData data) {
        // The instance is kept only in dataLoader2; the calculations below are static calls.
        if (dataLoader2 == null) {
            dataLoader2 = TechnicalIndicators.getInstance();
        }

        // MA visibility from the ma*_show preferences is copied onto the bar set and onto the
        // K-line theme.
        data.setShowIndicator(true);
        data.setShowMa2(preferences.getBoolean("ma2_show", false));
        data.setShowMa1(preferences.getBoolean("ma1_show", false));
        data.setShowMa3(preferences.getBoolean("ma3_show", false));
        data.setShowMa4(preferences.getBoolean("ma4_show", false));
        data.setShowMa5(preferences.getBoolean("ma5_show", false));
        data.setShowMa6(preferences.getBoolean("ma6_show", false));

        ChartTheme theme = kLineLayout.getKLineView().getRender().getChartTheme();
        theme.setMa1Visible(preferences.getBoolean("ma1_show", false));
        theme.setMa2Visible(preferences.getBoolean("ma2_show", false));
        theme.setMa3Visible(preferences.getBoolean("ma3_show", false));
        theme.setMa4Visible(preferences.getBoolean("ma4_show", false));
        theme.setMa5Visible(preferences.getBoolean("ma5_show", false));
        theme.setMa6Visible(preferences.getBoolean("ma6_show", false));

        SMAResult smaData1;
        int index1;
        double[] rawValues;
            index1 = 0;
            rawValues = new double[data.getEntries().size()];
            // ma_price_N picks the input series: 0 close, 1 open, 2 high, 3 low, 4 (H+L)/2, 5
            // (H+L+C)/3, 6 (H+L+C+C)/4. Example for case 6: H 12, L 10, C 11 gives (12+10+11+11)/4
            // = 11. Any other value leaves the array at zeros.
            switch (preferences.getInt("ma_price_1", 0)) {
                case 0:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getClose();
                        index1++;
                    }
                    break;
                case 1:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getOpen();
                        index1++;
                    }
                    break;
                case 2:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getHigh();
                        index1++;
                    }
                    break;
                case 3:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getLow();
                        index1++;
                    }
                    break;
                case 4:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow()) / 2;
                        index1++;
                    }
                    break;
                case 5:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose()) / 3;
                        index1++;
                    }
                    break;
                case 6:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose() + data.getEntries().get(index1).getClose()) / 4;
                        index1++;
                    }
                    break;
            }
            final String ma_period_1 = preferences.getString("ma_period_1", null);
            // An empty or missing ma_period_N skips that MA (its series stays null and is not
            // written). A period that is not a number throws NumberFormatException out of
            // applyIndicators.
            if (!TextUtils.isEmpty(ma_period_1)) {
                SMAResult output = new SMAResult(rawValues);

                smaData1 = TechnicalIndicators.calcSma(rawValues, Integer.parseInt(ma_period_1), output);
            }else{
                smaData1 = null;
            }

            index1 = 0;
            rawValues = new double[data.getEntries().size()];
            switch (preferences.getInt("ma_price_2", 0)) {
                case 0:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getClose();
                        index1++;
                    }
                    break;
                case 1:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getOpen();
                        index1++;
                    }
                    break;
                case 2:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getHigh();
                        index1++;
                    }
                    break;
                case 3:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getLow();
                        index1++;
                    }
                    break;
                case 4:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow()) / 2;
                        index1++;
                    }
                    break;
                case 5:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose()) / 3;
                        index1++;
                    }
                    break;
                case 6:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose() + data.getEntries().get(index1).getClose()) / 4;
                        index1++;
                    }
                    break;
            }
       final String ma_period_2 = preferences.getString("ma_period_2", null);
        SMAResult smaData2;
        if (!TextUtils.isEmpty(ma_period_2)) {
            SMAResult output = new SMAResult(rawValues);
            smaData2 = TechnicalIndicators.calcSma(rawValues, Integer.parseInt(ma_period_2), output);
        } else {
                smaData2 = null;
            }

            index1 = 0;
            rawValues = new double[data.getEntries().size()];
            switch (preferences.getInt("ma_price_3", 0)) {
                case 0:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getClose();
                        index1++;
                    }
                    break;
                case 1:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getOpen();
                        index1++;
                    }
                    break;
                case 2:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getHigh();
                        index1++;
                    }
                    break;
                case 3:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getLow();
                        index1++;
                    }
                    break;
                case 4:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow()) / 2;
                        index1++;
                    }
                    break;
                case 5:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose()) / 3;
                        index1++;
                    }
                    break;
                case 6:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose() +  data.getEntries().get(index1).getClose()) / 4;
                        index1++;
                    }
                    break;
            }
            final String ma_period_3 = preferences.getString("ma_period_3", null);
            SMAResult  smaData3;
            if (!TextUtils.isEmpty(ma_period_3)) {
                SMAResult output = new SMAResult(rawValues);
                smaData3 = TechnicalIndicators.calcSma(rawValues, Integer.parseInt(ma_period_3), output);
            }  else{
                smaData3=null;
            }
   index1 = 0;
            rawValues = new double[data.getEntries().size()];
            switch (preferences.getInt("ma_price_4", 0)) {
                case 0:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getClose();
                        index1++;
                    }
                    break;
                case 1:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getOpen();
                        index1++;
                    }
                    break;
                case 2:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getHigh();
                        index1++;
                    }
                    break;
                case 3:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getLow();
                        index1++;
                    }
                    break;
                case 4:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow()) / 2;
                        index1++;
                    }
                    break;
                case 5:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose()) / 3;
                        index1++;
                    }
                    break;
                case 6:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose() +  data.getEntries().get(index1).getClose()) / 4;
                        index1++;
                    }
                    break;
            }
            final String ma_period_4 = preferences.getString("ma_period_4", null);
            SMAResult  smaData4;
            if (!TextUtils.isEmpty(ma_period_4)) {
                SMAResult output = new SMAResult(rawValues);
                smaData4 = TechnicalIndicators.calcSma(rawValues, Integer.parseInt(ma_period_4), output);
            }  else{
                smaData4=null;
            }
      index1 = 0;
            rawValues = new double[data.getEntries().size()];
            switch (preferences.getInt("ma_price_5", 0)) {
                case 0:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getClose();
                        index1++;
                    }
                    break;
                case 1:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getOpen();
                        index1++;
                    }
                    break;
                case 2:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getHigh();
                        index1++;
                    }
                    break;
                case 3:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getLow();
                        index1++;
                    }
                    break;
                case 4:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow()) / 2;
                        index1++;
                    }
                    break;
                case 5:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose()) / 3;
                        index1++;
                    }
                    break;
                case 6:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose() +  data.getEntries().get(index1).getClose()) / 4;
                        index1++;
                    }
                    break;
            }
            final String ma_period_5 = preferences.getString("ma_period_5", null);
            SMAResult  smaData5;
            if (!TextUtils.isEmpty(ma_period_5)) {
                SMAResult output = new SMAResult(rawValues);
                smaData5 = TechnicalIndicators.calcSma(rawValues, Integer.parseInt(ma_period_5), output);
            }  else{
                smaData5=null;
            }
   index1 = 0;
            rawValues = new double[data.getEntries().size()];
            switch (preferences.getInt("ma_price_6", 0)) {
                case 0:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getClose();
                        index1++;
                    }
                    break;
                case 1:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getOpen();
                        index1++;
                    }
                    break;
                case 2:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getHigh();
                        index1++;
                    }
                    break;
                case 3:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = data.getEntries().get(index1).getLow();
                        index1++;
                    }
                    break;
                case 4:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow()) / 2;
                        index1++;
                    }
                    break;
                case 5:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose()) / 3;
                        index1++;
                    }
                    break;
                case 6:
                    while (index1 < rawValues.length) {
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose() +  data.getEntries().get(index1).getClose()) / 4;
                        index1++;
                    }
                    break;
            }
            final String ma_period_6 = preferences.getString("ma_period_6", null);
            SMAResult  smaData6;
            if (!TextUtils.isEmpty(ma_period_6)) {
                SMAResult output = new SMAResult(rawValues);
                smaData6 = TechnicalIndicators.calcSma(rawValues, Integer.parseInt(ma_period_6), output);
            }  else{
                smaData6=null;
            }

        // 计算RSI(6),相对强弱指标
        int select_rsi = preferences.getInt("rsi_price", 0);
        index1 = 0;
        rawValues = new double[data.getEntries().size()];
        switch (select_rsi) {
            case 0:
                while (index1 < rawValues.length) {
                    rawValues[index1] = data.getEntries().get(index1).getClose();
                    index1++;
                }
                break;
            case 1:
                while (index1 < rawValues.length) {
                    rawValues[index1] = data.getEntries().get(index1).getOpen();
                    index1++;
                }
                break;
            case 2:
                while (index1 < rawValues.length) {
                    rawValues[index1] = data.getEntries().get(index1).getHigh();
                    index1++;
                }
                break;
            case 3:
                while (index1 < rawValues.length) {
                    rawValues[index1] = data.getEntries().get(index1).getLow();
                    index1++;
                }
                break;
            case 4:
                while (index1 < rawValues.length) {
                    rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow()) / 2;
                    index1++;
                }
                break;
            case 5:
                while (index1 < rawValues.length) {
                    rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose()) / 3;
                    index1++;
                }
                break;
            case 6:
                while (index1 < rawValues.length) {
                    rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose() +  data.getEntries().get(index1).getClose()) / 4;
                    index1++;
                }
                break;
        }
        // The three RSI lines share one input chosen by rsi_price, with fixed periods 6, 12 and
        // 24.
        RSIResult rSI6Result = TechnicalIndicators.calcRsi(rawValues,6,new RSIResult(rawValues));

        // 计算RSI(12)
        RSIResult rSI12Result = TechnicalIndicators.calcRsi(rawValues,12,new RSIResult(rawValues));
        // 计算RSI(24)
        RSIResult rSI24Result = TechnicalIndicators.calcRsi(rawValues,24,new RSIResult(rawValues));

        int index3 = 0;
        // 计算MACD
        index3 = 0;
            double[] macdCloses = new double[data.getEntries().size()];
            while (index3 < macdCloses.length) {
                macdCloses[index3] = data.getEntries().get(index3).getClose();
                index3++;
            }

            // MACD always uses closes with calcMacd's own parameters.
            MACDResult macdResult = TechnicalIndicators.calcMacd(macdCloses);

        // 计算布林线
        int select_boll = preferences.getInt("boll_price", 0);
        double[] rawValues_boll = new double[data.getEntries().size()];

        index3 = 0;
        switch (select_boll) {
            case 0:
                while (index3 < rawValues_boll.length) {
                    rawValues_boll[index3] = data.getEntries().get(index3).getClose();
                    index3++;
                }
                break;
            case 1:
                while (index3 < rawValues_boll.length) {
                    rawValues_boll[index3] = data.getEntries().get(index3).getOpen();
                    index3++;
                }
                break;
            case 2:
                while (index3 < rawValues_boll.length) {
                    rawValues_boll[index3] = data.getEntries().get(index3).getHigh();
                    index3++;
                }
                break;
            case 3:
                while (index3 < rawValues_boll.length) {
                    rawValues_boll[index3] = data.getEntries().get(index3).getLow();
                    index3++;
                }
                break;
            case 4:
                while (index3 < rawValues_boll.length) {
                    rawValues_boll[index3] = (data.getEntries().get(index3).getHigh() + data.getEntries().get(index3).getLow()) / 2;
                    index3++;
                }
                break;
            case 5:
                while (index3 < rawValues_boll.length) {
                    rawValues_boll[index3] = (data.getEntries().get(index3).getHigh() + data.getEntries().get(index3).getLow() + data.getEntries().get(index3).getClose()) / 3;
                    index3++;
                }
                break;
            case 6:
                while (index3 < rawValues_boll.length) {
                    rawValues_boll[index3] = (data.getEntries().get(index3).getHigh() + data.getEntries().get(index3).getLow() + data.getEntries().get(index3).getClose() +  data.getEntries().get(index3).getClose()) / 4;
                    index3++;
                }
                break;
        }

        final String boll_period = preferences.getString("boll_period", null);
        final String boll_standard_deviation = preferences.getString("boll_standard_deviation", null);
        BOLLResult output = new BOLLResult(rawValues_boll);
        // boll_period and boll_standard_deviation have no default here and are parsed without a
        // guard, so they must be stored before this runs; parseInt(null) throws
        // NumberFormatException. The same deviation is passed for both the upper and lower
        // multipliers.
        BOLLResult bollResult = TechnicalIndicators.calcBollinger(rawValues_boll, Integer.parseInt(boll_period),
                Integer.parseInt(boll_standard_deviation),Integer.parseInt(boll_standard_deviation),output);

        // BOLLR
        int period = 9;
        double k = 3;
        double koffset = 3;
        double[] highPrices = new double[data.getEntries().size()];
        double[] Clowsd =new double[data.getEntries().size()];
        double[] tempAverageTr = new double[data.getEntries().size()];
        for (int j=0;j<highPrices.length;j++){
            tempAverageTr[j]= data.getEntries().get(j).getClose();
            highPrices[j]= data.getEntries().get(j).getHigh();
            Clowsd[j]= data.getEntries().get(j).getLow();
        }

        preferences.getString("macd_fast_ema", null);
        preferences.getString("macd_slow_ema", null);
        preferences.getString("macd_sma", null);
       // This second band set uses a fixed period of 9 and multipliers of 3 on high, low and
       // close. Below, its upper, middle and lower lines are written under codes 11, 13 and 14,
       // the KDJ K, D and J fields.
       BOLLResult bollRResult= TechnicalIndicators.calcBollingerExt(highPrices,Clowsd,tempAverageTr,period,k,koffset,new BOLLResult(tempAverageTr));

        // Series are written in a fixed order, and the code passed with each selects the DataPoint
        // field as listed in fillIndicatorValues.
        if (smaData3 != null) {
            fillIndicatorValues(smaData3.out, data, 1);
        }
        if (smaData2 != null) {
            fillIndicatorValues(smaData2.out, data, 2);
        }
        if (smaData1 != null) {
            fillIndicatorValues(smaData1.out, data, 3);
        }
        if (smaData4 != null) {
            fillIndicatorValues(smaData4.out, data, 30);
        }
        if (smaData5 != null) {
            fillIndicatorValues(smaData5.out, data, 60);
        }
        if (smaData6 != null) {
            fillIndicatorValues(smaData6.out, data, 120);
        }

        fillIndicatorValues(rSI6Result.out, data, 4);
        fillIndicatorValues(rSI12Result.out, data, 12);
        fillIndicatorValues(rSI24Result.out, data, 24);

        fillIndicatorValues(macdResult.hist, data, 5);
        fillIndicatorValues(macdResult.signal, data, 6);
        fillIndicatorValues(macdResult.macd, data, 7);
        fillIndicatorValues(bollResult.upper, data, 8);
        fillIndicatorValues(bollResult.middle, data, 9);
        fillIndicatorValues(bollResult.lower, data, 10);
        fillIndicatorValues(bollRResult.upper, data, 11);
        fillIndicatorValues(bollRResult.middle, data, 13);
        fillIndicatorValues(bollRResult.lower, data, 14);
        // The extra indicators are computed only when the user's VIP level is above 1; the same
        // check decides in showIndexPopup whether they are offered.
        if (userStore.getVip() > 1) {
            double[] closes = new double[data.getEntries().size()];
            for (int j = 0; j < closes.length; j++) {
                closes[j] = data.getEntries().get(j).getClose();
            }
            SpecialKResult specialKResult= TechnicalIndicators.calcSpecialK(closes);
            setSeriesValues(specialKResult.lineRed, data, 1);
            setSeriesValues(specialKResult.lineBlue, data, 2);
            setSeriesValues(specialKResult.indexK, data, 3);
            setSeriesValues(specialKResult.indexColor, data, 4);

            // The high and low arrays are rebuilt with the same values before the extra indicators
            // use them.
            highPrices = new double[data.getEntries().size()];
            Clowsd = new double[data.getEntries().size()];
            for (int j = 0; j < highPrices.length; j++) {
                highPrices[j] = data.getEntries().get(j).getHigh();
                Clowsd[j] = data.getEntries().get(j).getLow();
            }
            ParabolicSaResult parabolicSARResult = TechnicalIndicators.calcParabolicSar(highPrices, Clowsd);
            TurtleResult turtleSignalResult = TechnicalIndicators.calcTurtleSignal(highPrices, Clowsd);

            setSeriesValues(parabolicSARResult.indexK, data, 5);
            setSeriesValues(parabolicSARResult.indexColor, data, 6);
            setSeriesValues(turtleSignalResult.indexK1, data, 7);
            setSeriesValues(turtleSignalResult.indexK2, data, 8);
            setSeriesValues(turtleSignalResult.indexColor, data, 9);
            BullPowerResult bullPowerResult= TechnicalIndicators.calcBullPower(closes,highPrices);
            setSeriesValues(bullPowerResult.lineIndex, data, 10);
            setSeriesValues(bullPowerResult.lineK, data, 11);

            BullPowerResult bearPowerResult= TechnicalIndicators.calcBearPower(closes,Clowsd);

            setSeriesValues(bearPowerResult.lineIndex, data, 12);
            setSeriesValues(bearPowerResult.lineK, data, 13);
            TurtleResult amaResult= TechnicalIndicators.calcAma(closes);

            // AMA's second line fills the value (code 14) and its first line the indicator (code
            // 25).
            setSeriesValues(amaResult.indexK2, data, 14);
            setSeriesValues(amaResult.indexK1, data, 25);
            setSeriesValues(amaResult.indexColor, data, 15);
            Zigzagresult zigzagResult= TechnicalIndicators.calcZigzag(closes,highPrices,Clowsd);
            setSeriesValues(zigzagResult.indexK1, data, 16);
            ParabolicSaResult tweezersResult= TechnicalIndicators.calcTweezers(highPrices,Clowsd);
            setSeriesValues(tweezersResult.indexK, data, 17);
            setSeriesValues(tweezersResult.indexColor, data, 18);
            TurtleResult resistanceResult= TechnicalIndicators.calcResistance(closes);
            setSeriesValues(resistanceResult.indexK1, data, 19);
            setSeriesValues(resistanceResult.indexK2, data, 20);
            setSeriesValues(resistanceResult.indexColor, data, 21);
            TurtleResult threeAtrResult= TechnicalIndicators.calcThreeAtr(closes,highPrices,Clowsd);
            setSeriesValues(threeAtrResult.indexK1, data, 22);
            setSeriesValues(threeAtrResult.indexK2, data, 23);
            setSeriesValues(threeAtrResult.indexColor, data, 24);
        }
        // 按涨跌为每根K线着色，平盘时参考前一根的收盘价与颜色
        if (data.getEntries() != null) {
            for (index1 = 0; index1 < data.getEntries().size(); index1++) {
                DataPoint entityData = data.getEntries().get(index1);
                if (entityData.getClose() > entityData.getOpen()) {
                    entityData.setColor(theme.getIncreaseColor());
                } else if (entityData.getClose() == entityData.getOpen()) {
                    // Example for an unchanged bar (close equals open): opening at 10.2 after a
                    // 10.0 close counts as rising; opening at exactly 10.0 copies the previous
                    // bar's color, unless that color is 0, in which case its own color stays;
                    // opening below counts as falling. The first bar, which has no previous one,
                    // counts as rising.
                    if (index1 > 0) {
                        if (entityData.getOpen() > data.getEntries().get(index1 - 1).getClose()) {
                            entityData.setColor(theme.getIncreaseColor());
                        } else if (entityData.getOpen() == data.getEntries().get(index1 - 1).getClose()) {
                            int temColor = data.getEntries().get(index1 - 1).getColor();
                            if (temColor != 0) {
                                entityData.setColor(temColor);
                            }
                        } else {
                            entityData.setColor(theme.getDecreaseColor());
                        }
                    } else {
                        entityData.setColor(theme.getIncreaseColor());
                    }
                } else {
                    entityData.setColor(theme.getDecreaseColor());
                }
            }
        }
    }


  /**
   * Shows stock_trading_hours from the newest quote in a one-button dialog; before the first quote
   * arrives it does nothing.
   */
  public final void showTradingHoursDialog() {
    if (stockInstInfo == null) return;
    new TradeDialog.Builder(getContext())
            .setMessage(getString(StringIds.isopen_time_title3) + stockInstInfo.stock_trading_hours)
            .setPositiveButton(getString(StringIds.inbox_read_all_yes), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
            .create()
            .show();
  }


  /**
   * Keeps the reply only when it carries at least one factor.
   */
  @Override
  public void onTradeFactors(TradeFactors tradeFactors) {
    if (tradeFactors != null && !ListUtils.isEmpty(tradeFactors.data)) {
      this.tradeFactors = tradeFactors;
    }
  }


  /**
   * Polls an order until it fills. Status 2 or 5 shows the filled dialog, refreshes the first
   * account and sets retryCount to -1, so the increment at the end leaves 0. Any other reply polls
   * again after a second. From retryCount 0, the fourth reply that is not filled finds it above 2,
   * shows the result as pending with a success snackbar and resets it to 0. The method returns
   * early when the fragment is detached.
   */
  @Override
  public void onOrderDetail(OrderDetail orderDetail, final Bundle args) {
    if (getActivity() == null || !isAdded()) return;

    if (orderDetail != null) {

      // Status "2" or "5": the order has been filled
      if (orderDetail.code == 0 && orderDetail.data != null && !TextUtils.isEmpty(orderDetail.data.status)
              && (orderDetail.data.status.equals("2") || orderDetail.data.status.equals("5"))) {

        if (!ListUtils.isEmpty(accountList)) {
          // The first account is fetched again after a fill.
          presenter.getSingleAccount(accountList.get(0).account);
        }

        String matchPrice = "--";
        String matchQty = "--";
        try {
          matchPrice = orderDetail.data.matched_price;
          matchQty = orderDetail.data.matched_qty;
        } catch (Exception e) {
        }
        // These fall back to "--" only when args is null; onPlaceOrderResult already stores "--"
        // for empty stop prices.
        String stopProfitPrice = args != null ? args.getString("trade_stop_profit_price") : "--";
        String stopLossPrice = args != null ? args.getString("trade_stop_loss_price") : "--";
        retryCount = -1;
        showOrderResultDialog(matchPrice, matchQty, stopProfitPrice, stopLossPrice, true);
      } else {
        if (retryCount > 2) {
          String matchPrice = "--";
          String matchQty = "--";
          // If data is null the access throws and both values stay "--".
          try {
            matchPrice = orderDetail.data.matched_price;
            matchQty = orderDetail.data.matched_qty;
          } catch (Exception e) {
          }
          String stopProfitPrice = args != null ? args.getString("trade_stop_profit_price") : "--";
          String stopLossPrice = args != null ? args.getString("trade_stop_loss_price") : "--";
          showOrderResultDialog(matchPrice, matchQty, stopProfitPrice, stopLossPrice, false);
          showErrorSnackbar(1, getResources().getString(StringIds.place_order_success));
          retryCount = 0;
          return;
        }
        // Poll the order state again after a second
        if (handler != null) {
          pollOrderDetail(args);
        }
      }
    }
    // Runs after every reply that does not return early, including a null orderDetail.
    retryCount++;
  }


  // Queries the order state again after a second; the arguments are kept until the query runs.
  private void pollOrderDetail(final Bundle args) {
    // Recorded before posting so onResume can post the poll again if onStop removes it first.
    pendingOrderArgs = args;
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Cleared when the poll runs, so a later resume does not repeat a request that was already
        // sent. args must contain orderId and account.
        pendingOrderArgs = null;
        presenter.getOrderDetail(args.getString("orderId"), args.getString("account"), args);
      }
    }, 1000);
  }


  /**
   * Creates the main handler, bound to the looper of the calling thread; it is called from
   * onViewCreated, onResume and onActivityResult. Message 110 (obj is a period code) starts a
   * fresh K-line load and saves the period to stock_k_saved. Message 111 saves "hour_line", shows
   * the time-sharing view instead of the K-line container and restarts the hour-line request.
   */
  public void initHandler() {
    handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
          // Switch the K-line period
          case 110:
            pendingPeriod = (String) msg.obj;
            isChartLoading = false;
            chartPeriod = pendingPeriod;
            firstLoad = true;
            isLoading = false;
            // Result type 0 makes loadKLineData replace the cache. The count is -(2 × pageSize),
            // so two pages are asked for.
            presenter.getStockLine(stockCode, pendingPeriod, "", String.valueOf(-pageSize - pageSize), "0", 0);
            if (prefs != null) {
              prefs.edit().putString("stock_k_saved", pendingPeriod).apply();
            }
            break;
          // Switch to the time-sharing line
          case 111:
            if (prefs != null) {
              prefs.edit().putString("stock_k_saved", "hour_line").apply();
            }
            // The time-sharing view is shown at once; onTimeLine fills it when the reply arrives.
            timeLineLayout.setVisibility(View.VISIBLE);
            chartContainer.setVisibility(View.GONE);
            if (timeLineDisposable != null && !timeLineDisposable.isDisposed()) {
              timeLineDisposable.dispose();
            }
            timeLineDisposable = presenter.getHourLine(stockCode);
            break;
        }
      }
    };
  }



  /**
   * Builds the time-sharing chart from the hour-line reply. US codes set 391 slots and HK codes
   * 332, and other markets keep the renderer's default. The axis labels follow each market's
   * session times. The previous close comes from the newest quote, if one has arrived. Points are
   * reversed before drawing, and an empty reply changes nothing.
   */
  @Override
  public void onTimeLine(TimeLineInfoProto.TimeLineInfoResult timeLineInfo) {
    if (timeLineLayout.gettimeLineView() != null && timeLineLayout.gettimeLineView().getRender() != null) {
      if (StockUtils.containsUsPrefix(stockCode)) {
        ((MinuteChartRender) timeLineLayout.gettimeLineView().getRender()).setMaxCount(391);
      } else if (StockUtils.containsHk(stockCode)) {
        ((MinuteChartRender) timeLineLayout.gettimeLineView().getRender()).setMaxCount(332);
      }
    }
    StockChartData chartData = new StockChartData();
    if (StockUtils.isAShareCode(stockCode)) {
      chartData.setAShareMarket(true);
    }
    chartData.setTimeLineMode(true);
    ArrayList<String> arrayList = new ArrayList<>();
    if (StockUtils.containsUsPrefix(stockCode)) {
      arrayList.add("9:30");
      arrayList.add("12:30");
      arrayList.add("16:00");
    } else if (StockUtils.containsHk(stockCode)) {
      arrayList.add("9:30");
      arrayList.add("12:00/13:00");
      arrayList.add("16:00");
    } else {
      arrayList.add("9:30");
      arrayList.add("11:30/13:00");
      arrayList.add("15:00");
    }
    chartData.setTimeLabels(arrayList);

    if (stockInstInfo != null && !TextUtils.isEmpty(stockInstInfo.close)) {
      chartData.setPreClose(Float.parseFloat(stockInstInfo.close));
    }
    if (timeLineInfo != null && !ListUtils.isEmpty(timeLineInfo.getTimeLineList())) {
      for (TimeLineInfoProto.TimeLineInfo timeLineInfo1 : timeLineInfo.getTimeLineList()) {
        // pubTime must be a date and a time separated by a space; the part after the space labels
        // the point. A value without a space throws ArrayIndexOutOfBoundsException, and an avg
        // that is not a number throws NumberFormatException.
        DataPoint dataPoint = new DataPoint(
                Float.valueOf(timeLineInfo1.getInstant()).floatValue(),
                timeLineInfo1.getVol(),
                timeLineInfo1.getPubTime().split(" ")[1],
                timeLineInfo1.getPubTime().split(" ")[1]);
        dataPoint.setAvgPrice(Float.parseFloat(timeLineInfo1.getAvg()));
        dataPoint.setPriceText(timeLineInfo1.getInstant());
        chartData.addEntry(dataPoint);
      }
      Collections.reverse(chartData.getEntries());
      updateChartData(chartData, 2);
      // The volume line shows the newest point unless the user is holding a highlight.
      if (!timeLineLayout.gettimeLineView().getRender().hasHighlight()) {
        ChartTheme chartTheme = timeLineLayout.gettimeLineView().getRender().getChartTheme();
        DataPoint dataPoint = (DataPoint) timeLineLayout.gettimeLineView().getRender().getEntrySet().getEntries().get(timeLineLayout.gettimeLineView().getRender().getEntrySet().getEntries().size() - 1);
        showVolume(dataPoint, chartTheme);
      }
    }

  }



  @Override
  public void onSingleAccount(SingleAccount singleAccount) {

  }


  /**
   * When the preview dialog is not showing, the preview request is cancelled. For an ApiException
   * with a tag: while autoRefresh is true, its message is shown once and the gate closes. After
   * that, errors tagged with requestId stay silent, and any other tag opens the gate and shows its
   * message, closing it again. Other exceptions are ignored.
   */
  @Override
  public void onRequestError(String s, Throwable e) {
    if (chartData == null || !chartData.isShowing()) {
      if (dataHelper != null) dataHelper.dispose();
    }
    try {
      if (!TextUtils.isEmpty(s) && e instanceof ApiException) {
        if (autoRefresh && !TextUtils.isEmpty(e.getMessage())) {
          showErrorSnackbar(2, e.getMessage());
          autoRefresh = false;
        } else {
          if (s.equals(requestId)) {
            return;
          }
          autoRefresh = true;
          if (!TextUtils.isEmpty(e.getMessage())) {
            showErrorSnackbar(2, e.getMessage());
            autoRefresh = false;
          }
        }
      }
    } catch (Exception ex) {
    }
  }


  @Override
  public void onRequestResult(BaseResult baseResult) {

  }


  /**
   * Saves the access token when the reply carries a non-empty one.
   */
  @Override
  public void onRadarToken(RadarTokenBean radarTokenBean) {
    if (radarTokenBean != null && radarTokenBean.data != null && radarTokenBean.data.token != null) {
      if (!TextUtils.isEmpty(radarTokenBean.data.token.access_token)) {
        userStore.saveUserToken(radarTokenBean.data.token.access_token);
      }
    }
  }


  @Override
  public void onSubmitResult(BaseResult baseResult) {
  }


  /**
   * Renders the quote header. is_open 0 to 3 sets the market-state badge (0 keeps its current
   * text, 3 empties it). disabled == 1 hides the trade bar, while a non-null susp shows a disabled
   * sell button and hides the other trade controls. FX codes show the sell price s1 as the current
   * price, put b1 and s1 on the quick-trade buttons, and list high, low, open and previous close.
   * Other codes list high, low, volume and turnover.
   */
  public void bindStockInfo(StockInstInfo stockInstInfo) {
    if (stockInstInfo.is_open == 0) {
      isOpenText.setVisibility(View.VISIBLE);
      isOpenText.setTextColor(getResources().getColor(ColorIds.color_m3));
      isOpenText.setBackground(getResources().getDrawable(DrawableIds.rectangle_98a0a9_r2));
    } else if (stockInstInfo.is_open == 1) {
      isOpenText.setText(StringIds.stock_common_state_trade_in);
      isOpenText.setVisibility(View.VISIBLE);
      isOpenText.setTextColor(getResources().getColor(ColorIds.color_n1));
      isOpenText.setBackground(getResources().getDrawable(DrawableIds.rectangle_0069ff_r2));
    } else if (stockInstInfo.is_open == 2) {
      isOpenText.setText(StringIds.stock_common_hushengangtong);
      isOpenText.setVisibility(View.VISIBLE);
      isOpenText.setTextColor(getResources().getColor(ColorIds.color_m1));
      isOpenText.setBackground(getResources().getDrawable(DrawableIds.rectangle_98a0a9_r2));
    } else if (stockInstInfo.is_open == 3) {
      isOpenText.setVisibility(View.VISIBLE);
      isOpenText.setText("");
    }
    if (stockInstInfo.disabled != null) {
      if (stockInstInfo.disabled == 1L) {
        bottomLayout.setVisibility(View.GONE);
      }
    }
    if (stockInstInfo.susp != null) {
      bottomLayout.setVisibility(View.VISIBLE);
      sellButton.setVisibility(View.VISIBLE);
      sellButton.setEnabled(false);
      sellButton.setText(getString(StringIds.stock_unenable));
      divider.setVisibility(View.GONE);
      bottomBar.setVisibility(View.GONE);
    }
    labelLeft.setText(stockInstInfo.chg_qty);
    // chg_rate is a fraction: 0.0123 becomes 1.23 before formatSignedTwoDecimals and the "%" sign.
    // A null or malformed rate throws NumberFormatException, which onStockInfo catches, so the
    // rest of the update is skipped.
    changeText3.setText(StockUtils.formatSignedTwoDecimals(Double.valueOf(stockInstInfo.chg_rate) * 100) + "%");
    if (StockUtils.isFxCode(stockInstInfo.secu_code)) {
      closeText.setText(stockInstInfo.s1);
      ma5Text.setText(String.format(getString(StringIds.text_market_price), stockInstInfo.b1));
      ma30Text.setText(String.format(getString(StringIds.text_market_price), stockInstInfo.s1));
      if (Double.valueOf(stockInstInfo.chg_qty) > 0) {
        updateLabelColors(0);
      } else if (Double.valueOf(stockInstInfo.chg_qty) < 0) {
        updateLabelColors(1);
      } else {
        updateLabelColors(2);
      }
      dialogTitle11.setText(StringIds.highest_t);
      dialogTitle12.setText(StringIds.lowest_t);
      dialogText11.setText(StringIds.open_price_t);
      changeLabel.setText(StringIds.yesterday_price_t);
      if (stockInstInfo.high != null) {
        changeText.setText(stockInstInfo.high);
      }
      if (stockInstInfo.low != null) {
        changeText2.setText(stockInstInfo.low);
      }
      if (stockInstInfo.open != null) {
        dialogText22.setText(stockInstInfo.open);
      }
      if (stockInstInfo.close != null) {
        turnoverText.setText(stockInstInfo.close);
      }
    } else {
      dialogTitle11.setText(StringIds.highest_t);
      dialogTitle12.setText(StringIds.lowest_t);
      dialogText11.setText(StringIds.stock_page_volume);
      changeLabel.setText(StringIds.turn_volume);

      if (stockInstInfo.high != null) {
        changeText.setText(stockInstInfo.high);
      }
      if (stockInstInfo.low != null) {
        changeText2.setText(stockInstInfo.low);
      }
      if (stockInstInfo.vol != null) {
        // For US codes a volume of 0 shows "--"; other markets format it even when it is 0.
        if (StockUtils.containsUsPrefix(stockCode)) {
          if (stockInstInfo.vol == 0) {
            dialogText22.setText("--");
          } else {
            dialogText22.setText(StockUtils.formatAmountWithUnits(stockInstInfo.vol, getContext()));
          }
        } else {
          dialogText22.setText(StockUtils.formatAmountWithUnits(stockInstInfo.vol, getContext()));
        }
      }
      try {
        if (StockUtils.containsUsPrefix(stockCode)) {
          if (!TextUtils.isEmpty(stockInstInfo.vol_money) && Double.valueOf(stockInstInfo.vol_money) != 0) {
            // vol_money is cut to a whole number, then multiplied by 100 before formatting: 1234.9
            // becomes 123400. A parse error is ignored and leaves the previous text.
            long vol_money = Double.valueOf(stockInstInfo.vol_money).longValue() * 100;
            turnoverText.setText(StockUtils.formatVolumeWithUnits(vol_money, getContext()));
          } else {
            turnoverText.setText("--");
          }
        } else {
          long vol_money = Double.valueOf(stockInstInfo.vol_money).longValue() * 100;
          turnoverText.setText(StockUtils.formatVolumeWithUnits(vol_money, getContext()));
        }
      } catch (Exception ignored) {

      }
      closeText.setText(stockInstInfo.instant);
      if (Double.valueOf(stockInstInfo.chg_qty) > 0) {
        updateLabelColors(0);
      } else if (Double.valueOf(stockInstInfo.chg_qty) < 0) {
        updateLabelColors(1);
      } else {
        updateLabelColors(2);
      }
    }
  }


  // Whether the two timestamps fall into the same bar of the current period
  private boolean isSameCandle(String lastTime, String currentTime) {
    // Both times are converted to milliseconds with TimeUtils.toMillis.
    long last = TimeUtils.toMillis(lastTime);
    long current = TimeUtils.toMillis(currentTime);
    // Each period length is shortened by refreshInterval (1000 ms). With 1m bars, a quote 58.5 s
    // after the bar's time is the same bar and one 59.5 s after is not. A month counts as 30 days,
    // a negative difference always matches, and an unknown period such as "hour_line" always
    // matches.
    long diff = current - last;

    if (chartPeriod.equalsIgnoreCase("1m")) {
      return diff < 60000L - refreshInterval;
    } else if (chartPeriod.equalsIgnoreCase("3m")) {
      return diff < 180000L - refreshInterval;
    } else if (chartPeriod.equalsIgnoreCase("5m")) {
      return diff < 300000L - refreshInterval;
    } else if (chartPeriod.equalsIgnoreCase("15m")) {
      return diff < 900000L - refreshInterval;
    } else if (chartPeriod.equalsIgnoreCase("30m")) {
      return diff < 1800000L - refreshInterval;
    } else if (chartPeriod.equalsIgnoreCase("1h")) {
      return diff < 3600000L - refreshInterval;
    } else if (chartPeriod.equalsIgnoreCase("4h")) {
      return diff < 14400000L - refreshInterval;

    } else if (chartPeriod.equalsIgnoreCase("d")) {
      return diff < 86400000L - refreshInterval;

    } else if (chartPeriod.equalsIgnoreCase("w")) {
      return diff < 604800000L - refreshInterval;

    } else if (chartPeriod.equalsIgnoreCase("m")) {
      return diff < 2592000000L - refreshInterval;
    } else {
      return true;
    }
  }


  /**
   * Returns from the web chart to the native one after the landscape page reports back:
   * pull-to-refresh is turned on again, the saved period is reloaded (default 1m), and the
   * landscape icon comes back while the web view is hidden.
   */
  public void restoreChartState() {
    refreshLayout.setEnabled(true);
    String saved = prefs.getString("stock_k_saved", "1m");
    chartLoadingView.setVisibility(View.VISIBLE);
    if ("hour_line".equals(saved)) {
      requestHourLine();
    } else {
      selectPeriod(saved);
    }
    contentView2.setVisibility(View.VISIBLE);
    webView.setVisibility(View.GONE);
  }


  /**
   * Handles each quote reply: stops the refresh spinner, keeps element 0 of stock_info, updates
   * the header and the newest bar, and passes the reply to the overview page. Only the first reply
   * restores the saved period. An empty stock_info list throws on get(0), and the exception is
   * printed and ignored.
   */
  @Override
  public void onStockInfo(StockInstInfoResult stockInstInfoResult) {

    refreshLayout.finishRefresh();
    if (stockInstInfoResult != null) {
      try {
        instInfoResult = stockInstInfoResult;
        stockInstInfo = stockInstInfoResult.stock_info.get(0);
        if (stockInstInfo != null) {
          bindStockInfo(stockInstInfo);
          updateLastKLineBar();
          if (callback != null) {
            callback.onStockInfoResult(instInfoResult);
          }
          if (StockUtils.isFxCode(stockCode)) {
            if (!isLinesInitialized) {
              restoreSavedPeriod();
              isLinesInitialized = true;
              return;
            }
          } else {
            if (!isLinesInitialized) {
              restoreSavedPeriod();

              isLinesInitialized = true;
              return;
            }
          }

        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }


  /**
   * Fills the size field with the first instrument's trade_size_step, formatted by
   * formatTwoDecimalsSafe, and puts the cursor at the end. A missing step or one that is not a
   * number leaves the field unchanged.
   */
  public void applyTradeSizeStep(InstrumentInfoIncludeCFD instrumentInfoIncludeCFD) {
    try {
      String display = StockUtils.formatTwoDecimalsSafe(Double.parseDouble(instrumentInfoIncludeCFD.data.get(0).trade_size_step));
      etTradeSize.setText(display);
      etTradeSize.setSelection(display.length());
    } catch (Exception e) {

    }
  }



  /**
   * Shows the executed order. isSuccess picks the filled or pending title, and the side label
   * follows chartType, the side of the last preview. Empty stop prices show "--". Go-to-hold opens
   * MockTradeActivity with type 2 and tab 0; continue only closes the dialog.
   */
  public void showOrderResultDialog(String matchPrice, String matchQty, String stopProfitPrice, String stopLossPrice, boolean isSuccess) {
    View centerDialog = LayoutInflater.from(getActivity()).inflate(LayoutResources.trade_commit_dialog, null);
    TradeDialog dialog = new TradeDialog.Builder(getActivity()).setContentView(centerDialog).create();


    TextView title = centerDialog.findViewById(ViewIds.common_dialog_title);
    if (isSuccess) {
      title.setText(StringIds.trade_page_number_toast8);
    } else {
      title.setText(StringIds.trade_page_number_toast13);
    }

    TextView stockTv = centerDialog.findViewById(ViewIds.common_dialog_stock);
    TextView side = centerDialog.findViewById(ViewIds.common_dialog_side);
    TextView price = centerDialog.findViewById(ViewIds.common_dialog_price);
    TextView count = centerDialog.findViewById(ViewIds.common_dialog_num);
    TextView stopLoss = centerDialog.findViewById(ViewIds.common_dialog_stop1);
    TextView stopProfit = centerDialog.findViewById(ViewIds.common_dialog_stop2);
    TextView goToHold = centerDialog.findViewById(ViewIds.go_to_hold);
    TextView continueTrade = centerDialog.findViewById(ViewIds.trade_continue);

    stockTv.setText(stockName + "(" + StockUtils.stripMarketPrefix(stockCode) + ")");
    goToHold.setText(StringIds.trade_to_history);
    if (chartType == TradeHKUSActivity.SIDE_BUY) {
      side.setText(getString(StringIds.hold_details_page_trade_buy));
      side.setTextColor(StockUtils.getStockChgColor(getActivity()));
    } else {
      side.setText(getString(StringIds.hold_details_page_trade_sell));
      side.setTextColor(StockUtils.getReversedChgColor(getActivity()));
    }

    price.setText(matchPrice);
    count.setText(matchQty);
    stopLoss.setText(TextUtils.isEmpty(stopLossPrice) ? "--" : stopLossPrice);
    stopProfit.setText(TextUtils.isEmpty(stopProfitPrice) ? "--" : stopProfitPrice);

    goToHold.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startMockTradeActivity(2, 0);
      }
    });

    continueTrade.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stockCode = getArguments().getString("stock_id");
        stockName = getArguments().getString("stock_name");
        priceFormat = StockUtils.setDotDecimalSeparator(priceFormat);
        prefs = AppPreferences.INSTANCE.getPreferences();

        chartFactory = EventBus.getDefault();
        chartFactory.register(this);
        preferences = AppPreferences.INSTANCE.getPreferences();
        // The indicator settings get their defaults before applyIndicators first reads them.
        if (StockIndexSettings.getInstance(getContext()).isNecessaryInit()) {
            StockIndexSettings.getInstance(getContext()).initDefault();
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root layout_* attributes are not resolved
        // against a parent.
        View view = inflater.inflate(LayoutResources.cfd_user_stock_detail_fragment, null);
        return view;
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }


    /**
     * Lists the indicators offered for the sub-chart. A VIP level above 1 adds SPECIALK through
     * THREE ATR, and index or crypto symbols leave out VOL. A pick goes to setIndicatorByName. The
     * settings icon opens IndexSettingActivity with request code 201, and onActivityResult applies
     * the index_name it returns.
     */
    public final void showIndexPopup() {
        final PopupWindow popup = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(LayoutResources.radar_index_pop, null);
        ListView listView = (ListView) view.findViewById(ViewIds.index_list);

        final ArrayAdapter<String> adapter;
        if (userStore.getVip() > 1) {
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

                final String period = adapter.getItem(i);
                setIndicatorByName(period);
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
                intent.putExtra("stock_id", stockCodeOf(StockChartFragment.this));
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

        // The first two values place the popup on screen; the third chooses which arrow drawable
        // the label shows while the popup is open.
        int[] location = PopupLocator.calculatePopupPosition(currencyText, view);
        popup.showAtLocation(currencyText, Gravity.TOP | Gravity.START, location[0], location[1]);

        Drawable drawable = null;
        if (location[2] == 1) {
            drawable = getResources().getDrawable(DrawableIds.index_arrow_up);
        } else {
            drawable = getResources().getDrawable(DrawableIds.index_arrow_down);
        }
        final Drawable arrowDrawable = drawable;
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        currencyText.setCompoundDrawables(null, null, arrowDrawable, null);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the label goes back to the down arrow, using the bounds of the arrow
                // shown while open.
                Drawable dw = getResources().getDrawable(DrawableIds.index_arrow_down);
                dw.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                currencyText.setCompoundDrawables(null, null, dw, null);
            }
        });
    }


    /**
     * Shows or updates the order-confirmation dialog. If it is already showing, only the price,
     * margin and margin-level fields are refreshed. Otherwise it inflates the dialog and fills
     * side, lots and margins. OK places an order for the first account with the previewed
     * quantity, and isFastClick blocks double taps. Closing the dialog cancels the preview
     * request.
     */
    public final void showOrderPreview(OrdersPreviewBean ordersPreviewBean) {
        // The side comes from the reply; a missing or non-numeric side throws
        // NumberFormatException.
        chartType = Integer.parseInt(ordersPreviewBean.getData().getSide());
        if (chartData != null && chartData.isShowing()){
            depthText.setText(String.format(getString(StringIds.text_market_price), ordersPreviewBean.getData().getCur_price()));
            exchangeText.setText(ordersPreviewBean.getData().getInit_margin());

            // The free-margin row is hidden only when both the before and after values are empty.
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
        View view = LayoutInflater.from(getActivity()).inflate(LayoutResources.trade_preview_dialog, null);
        chartData = new TradeDialog.Builder(getActivity())
                .setContentView(view)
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

        stock.setText(stockName + "(" + StockUtils.stripMarketPrefix(stockCode) + ")");
        if (chartType == TradeHKUSActivity.SIDE_BUY) {
            side.setText(getString(StringIds.hold_details_page_trade_buy));
            side.setTextColor(StockUtils.getStockChgColor(getActivity()));
        } else {
            side.setText(getString(StringIds.hold_details_page_trade_sell));
            side.setTextColor(StockUtils.getReversedChgColor(getActivity()));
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
                // The dialog closes before the order is sent; onPlaceOrderResult handles the
                // reply.
                if (!CommonUtils.isFastClick()) {
                    chartData.dismiss();
                    ((StockTradingPresenter) presenter).placeStockOrder(((AccountList.AccountInfo) getAccounts(StockChartFragment.this).get(0)).account, stockCodeOf(StockChartFragment.this), getSelectedTab(StockChartFragment.this),
                            exchange, 1, chartType, ordersPreviewBean.getData().getQty(), "", getRequestId(StockChartFragment.this),
                            "", "", "", "1", "", "1", null);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chartData.dismiss();
            }
        });
        chartData.show();
        // Set after show, so closing the dialog by any route cancels the preview request.
        chartData.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dataHelper != null) {
                    dataHelper.dispose();
                }
            }
        });
    }


    @Override
    public void onFavoriteStockInfo(FavoriteStockINfo favoriteStockINfo) {

    }


    /**
     * Replaces the native charts with the configured web chart. The URL gets locale, symbol, the
     * screen width in dp, a fixed height of 400, up and down colors swapped by
     * color_stock_chg_type, and a light theme. Nothing loads when no trading-view URL is
     * configured, but the native views are still hidden.
     */
    public void loadTradingView() {
        bottomLayout.setVisibility(View.GONE);
        timeLineLayout.setVisibility(View.GONE);
        chartContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        contentView2.setVisibility(View.GONE);
        webView.setOnScrollListener(new NoScrollWebView.OnScrollListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Pull-to-refresh works only while the page is scrolled to the top.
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
                // Pull-to-refresh is off during a touch so vertical drags reach the page;
                // returning false lets the web view handle the touch itself.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    refreshLayout.setEnabled(false);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    refreshLayout.setEnabled(true);
                }
                return false;
            }
        });
        ConfigData configData = userStore.getConfig();
        if (configData != null && configData.getTrading_view() != null && !TextUtils.isEmpty(configData.getTrading_view().getUrl())) {
            Uri.Builder b = Uri.parse(configData.getTrading_view().getUrl()).buildUpon();
            b.appendQueryParameter("locale", AppInfo.INSTANCE.isChinese() ? "zh" : "en");
            b.appendQueryParameter("symbol", stockCode);
            b.appendQueryParameter("w", CommonUtils.pxToDip(getContext(), getActivity().getWindowManager().getDefaultDisplay().getWidth()) + "");
            LogUtils.d("zzzzzDisplayzzzzzz", getActivity().getWindowManager().getDefaultDisplay().getWidth() + "" + "=====" + getActivity().getWindowManager().getDefaultDisplay().getHeight());
            b.appendQueryParameter("h", 400 + "");
            if (prefs.getInt("color_stock_chg_type", 0) == 0) {
                b.appendQueryParameter("up_color", "#00B660");
                b.appendQueryParameter("down_color", "#E40000");
            } else {
                b.appendQueryParameter("up_color", "#E40000");
                b.appendQueryParameter("down_color", "#00B660");
            }
            b.appendQueryParameter("theme", "light");
            LogUtils.d("ssswebsss", b.toString());
            webView.setWebViewClient(new StockWebViewClient(webView,b.toString()));
            pageUrl = b.toString();
            webView.loadUrl(b.toString());
        }
    }


    @Override
    public void onOpenAccount(OpenAccount openAccount) {

    }


    /**
     * Keeps only tabs of type "1". When none remain, or the reply is empty, the tab bar, divider
     * and pager are hidden.
     */
    @Override
    public void onCommonTabs(StockCommonTabsBean stockCommonTabsBean) {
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


    /**
     * Unregisters from EventBus; registration happens in onCreate.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (chartFactory != null) {
            chartFactory.unregister(this);
        }
    }


    /**
     * Request 101 (the landscape page) with result 102 restores the native chart after 500 ms,
     * creating the handler first if onStop removed it; this path returns without calling super.
     * Request 201 (indicator settings) applies the returned index_name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == 102) {
            if (handler == null) {
                initHandler();
            }
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restoreChartState();
                    }
                }, 500);
            }
            return;
        } else if (requestCode == 201) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("index_name"))) {
                setIndicatorByName(data.getStringExtra("index_name"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View view) {
        int view_id = view.getId();
        // Buy and sell both open the trade page through Navigator, with side 0 for buy and 1 for
        // sell.
        if (view_id == ViewIds.btn_buy) {
            if (StockUtils.isCryptoSymbol(stockCode) || StockUtils.isSpotSymbol(stockCode)) {
                Navigator.openTradePage(stockCode, stockName, 0);
            } else {
                Navigator.openTradePage(stockCode, stockName, 0);
            }
        } else if (view_id == ViewIds.btn_sell) {
            if (StockUtils.isCryptoSymbol(stockCode) || StockUtils.isSpotSymbol(stockCode)) {
                Navigator.openTradePage(stockCode, stockName, 1);
            } else {
                Navigator.openTradePage(stockCode, stockName, 1);
            }
        } else if (view_id == ViewIds.is_open) {
            // The trading-hours dialog opens only for codes that StockUtils reports as having a
            // trading session.
            if (StockUtils.hasTradingSession(stockCode)) {
                showTradingHoursDialog();
            }
        } else if (view_id == ViewIds.landscape_icon) {
            // Opens the landscape page with request code 101; onActivityResult restores the chart
            // when it returns 102.
            ARouter.getInstance().build("/app/stock_detail_ls")
                    .withString("stock_name", stockName)
                    .withString("stock_id", stockCode)
                    .navigation(getActivity(), 101);
        } else if (view_id == ViewIds.open_quick) {
            boolean isShow = prefs.getBoolean("show_quick_trade", true);
            // Animates the next layout change so the quick-trade body expands or collapses
            // smoothly; the new state is saved to show_quick_trade.
            TransitionManager.beginDelayedTransition((ViewGroup) getView());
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
            // Minus subtracts trade_size_step and stops at zero: 0.05 with a step of 0.1 gives
            // 0.00. An empty field does nothing, and text that is not a number is ignored.
            if (instrumentInfo != null) {
                try {
                    if (!TextUtils.isEmpty(etTradeSize.getText().toString())) {
                        double size = Double.parseDouble(etTradeSize.getText().toString());
                        size = size - Double.parseDouble(instrumentInfo.trade_size_step);
                        if (size < 0) {
                            etTradeSize.setText("0.00");
                            etTradeSize.setSelection(etTradeSize.getText().toString().length());
                        } else {
                            etTradeSize.setText(StockUtils.formatTwoDecimalsSafe(size));
                            etTradeSize.setSelection(etTradeSize.getText().toString().length());
                        }
                    }

                } catch (Exception e) {

                }

            }
        } else if (view_id == ViewIds.num_add) {
            // Plus counts an empty field as 0, so the first tap sets one step.
            if (instrumentInfo != null) {
                try {
                    double size = 0;
                    if (!TextUtils.isEmpty(etTradeSize.getText().toString())) {
                        size = Double.parseDouble(etTradeSize.getText().toString());
                    }
                    size = size + Double.parseDouble(instrumentInfo.trade_size_step);
                    etTradeSize.setText(StockUtils.formatTwoDecimalsSafe(size));
                    etTradeSize.setSelection(etTradeSize.getText().toString().length());
                } catch (Exception e) {

                }

            }
        } else if (view_id == ViewIds.quick_btn_buy) {
            // Nothing is requested unless checkTradeSize accepts the entered size and an account
            // is loaded.
            if (checkTradeSize(etTradeSize.getText().toString()) && !ListUtils.isEmpty(accountList)) {
                if (TextUtils.isEmpty(requestId)) {
                    requestId = String.valueOf(System.currentTimeMillis());
                }
                if (dataHelper != null) {
                    dataHelper.dispose();
                }
                autoRefresh = true;
                // Needs a non-empty accountList list. The first account is always used.
                dataHelper = ((StockTradingPresenter) presenter).previewOrder(accountList.get(0).account,
                        stockCode, instrumentType, exchange, 1, TradeHKUSActivity.SIDE_BUY, etTradeSize.getText().toString(), "", requestId, "", "", "", "1", "", "1", null);
            }
        } else if (view_id == ViewIds.quick_btn_sell) {
            if (checkTradeSize(etTradeSize.getText().toString()) && !ListUtils.isEmpty(accountList)) {
                if (TextUtils.isEmpty(requestId)) {
                    requestId = String.valueOf(System.currentTimeMillis());
                }
                if (dataHelper != null) {
                    dataHelper.dispose();
                }
                autoRefresh = true;
                dataHelper = ((StockTradingPresenter) presenter).previewOrder(accountList.get(0).account,
                        stockCode, instrumentType, exchange, 1, TradeHKUSActivity.SIDE_SELL, etTradeSize.getText().toString(), "", requestId, "", "", "", "1", "", "1", null);
            }
        }
    }


    /**
     * Restarts what onStop stopped. It rebuilds the handler and a new disposable container,
     * replays a queued period switch or order poll after a stop, restarts the quote request, asks
     * for the preview again while its dialog is showing, resumes the hour-line request when that
     * view is shown, and marks the visible tab page.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(stockCode)) {
            presenter.checkFavoriteStock(stockCode);
        }

        if (disposables != null) {
            // clear() disposes the stored subscriptions; a new container is then used from here
            // on.
            disposables.clear();
            disposables = new CompositeDisposable();
        }

        if (handler == null) {
            initHandler();
        }
        // Replays only what onStop left pending: queuedPeriod survives there only when a switch
        // message had not run yet.
        if (mIsStop) {
            if (queuedPeriod != null) {
                if ("hour_line".equals(queuedPeriod)) {
                    requestHourLine();
                } else {
                    scheduleLoad(queuedPeriod);
                }
            }
            if (pendingOrderArgs != null) {
                pollOrderDetail(pendingOrderArgs);
            }
        }

        // Skipped right after onViewCreated, which has already started the request.
        if (quoteRequest == null || quoteRequest.isDisposed()) {
            quoteRequest = presenter.getStockInstInfo(stockCode, "all");
        }

        //如果弹窗还在，请求preview接口。
        if (chartData != null && chartData.isShowing() && dataHelper.isDisposed()) {
            if (dataHelper != null) {
                dataHelper.dispose();
            }
            // Uses the stored side and the text in the size field as the quantity, and the first
            // account.
            dataHelper = presenter.previewOrder(accountList.get(0).account, stockCode, instrumentType, exchange, 1, chartType, etTradeSize.getText().toString(), "", requestId, "", "", "", "1", "", "1", null);
        }

        if (!TextUtils.isEmpty(chartPeriod)) {

            // K-line history is asked for again only under the two flags below; "hour_line"
            // instead restarts the hour-line request when its view is shown.
            if (!chartPeriod.equals("hour_line")) {
                if (!justCallbackRquest && supportHistoryKLine) {
                    try {
                        if (chart == null || chart.isDisposed()) {
                            // Asks for two pages of history; with pageSize 500 the count argument
                            // is "-1000".
                            chart = presenter.getStockKInfoWithRetry(stockCode, pendingPeriod, "", String.valueOf(-(pageSize * 2)), "0");

                        }

                    } catch (Exception e) {
                        // request failures are ignored here
                    }

                }

            } else {
                if (timeLineLayout.isShown()) {
                    if (timeLineDisposable == null || timeLineDisposable.isDisposed()) {
                        timeLineDisposable = presenter.getHourLine(stockCode);
                        }
                }
            }

        }
        if (mIsStop) {
            mIsStop = false;
        }
        if (pagerAdapter != null){
            for (int i=0;i<pagerAdapter.getCount();i++){
                // errorCount is used as the index of the visible tab page: every other page
                // is told it is hidden, then that page is told it is visible.
                if (i!= errorCount) {
                    ((StockTabFragment) pagerAdapter.getItem(i)).onPageInvisible();

                }
            }
            if (pagerAdapter.getItem(errorCount) != null)
                ((StockTabFragment) pagerAdapter.getItem(errorCount)).onPageVisible();
        }

    }


    /**
     * Stops every request and pending message. queuedPeriod is kept only if a switch message was
     * still waiting, so onResume replays just the unfinished switch. Setting the handler to null
     * makes later callbacks that check it post nothing. Every tab page is told it is hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        mIsStop = true;

        if (handler != null) {
            if (!handler.hasMessages(110) && !handler.hasMessages(111)) {
                queuedPeriod = null;
            }
            // This also removes a pending order poll; pendingOrderArgs still holds its arguments
            // for onResume.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (quoteRequest != null) {
            quoteRequest.dispose();
        }

        if (chart != null) {
            chart.dispose();
        }
        if (timeLineDisposable != null) {
            timeLineDisposable.dispose();
        }
        if (disposables != null) {
            disposables.clear();
        }
        if (dataHelper != null) {
            dataHelper.dispose();
        }
        if (pagerAdapter != null){
            for (int i=0;i<pagerAdapter.getCount();i++){
                ((StockTabFragment) pagerAdapter.getItem(i)).onPageInvisible();
            }

        }

    }


    /**
     * Views are bound first, then the handler and the period switcher are set up, and the tab,
     * quote, account and trading-button requests go out. The web chart is used only when
     * trading_view is enabled, the device runs Android 10 (Q) or later, and stock_chart_type is
     * not 0. Otherwise the native chart is used and stock_chart_type is reset to 0.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        initHandler();
        setupPeriods();
        presenter.getStockCommonTabs(stockCode);

        // A third of the display height; getDefaultDisplay is read from the activity, which must
        // be attached.
        chartHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3;
        kLineLayout.setVip(userStore.getVip());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh sends one-off quote, account and trading-button requests, and
                // asks for tabs only while none have loaded.
                presenter.getStockInstInfoOnce(stockCodeOf(StockChartFragment.this), "all");
                presenter.getStockAccounts();
                presenter.getStockTradingButtonInfo(stockCodeOf(StockChartFragment.this));
                if (commonTabsBeanOf(StockChartFragment.this) == null) {
                    presenter.getStockCommonTabs(stockCodeOf(StockChartFragment.this));

                }
            }
        });

        ConfigData data = userStore.getConfig();
        if (data != null && data.getTrading_view() != null && data.getTrading_view().getEnabled() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int i = prefs.getInt("stock_chart_type", 0);
            if (i == 0) {
                chartLoadingView.setVisibility(View.VISIBLE);
            } else {
                loadTradingView();
                chartLoadingView.setVisibility(View.GONE);
            }

        } else {
            chartLoadingView.setVisibility(View.VISIBLE);
            prefs.edit().putInt("stock_chart_type", 0).apply();
        }

        // Stored so that onResume, which runs next, does not start a second quote request.
        quoteRequest = presenter.getStockInstInfo(stockCode, "all");
        presenter.getStockAccounts();
        presenter.getStockTradingButtonInfo(stockCode);


    }



    /**
     * Chooses the tradable instrument and account. For stock symbols, accounts are filtered by
     * instrument first: an RBL account with display type 6 trades instrument type 1, and any other
     * account type 2. Options use display type 7 with types 11 and 3. Other symbols take the first
     * instrument. If nothing matches, the previous instrumentInfo stays. After that, the size
     * field is filled, typed-account symbols filter accounts again by instrumentType, and the
     * first account drives the trade-factors and single-account requests.
     */
    @Override
    public void onInstrumentInfo(InstrumentInfoIncludeCFD bean) {
        if (bean == null || ListUtils.isEmpty(bean.data)) {
            return;
        }
        instrumentInfos = bean.data;
        if (StockUtils.isStockSymbol(stockCode)) {
            if (!ListUtils.isEmpty(instrumentInfos) && !ListUtils.isEmpty(accountList = StockUtils.filterAccountsByInstrument(userStore, bean.data))) {
                // Only element 0 of the filtered list decides which instrument type to look for.
                boolean isRBL = accountList.get(0).account_type.equals("RBL")
                        && accountList.get(0).display_type == 6;
                for (InstrumentInfoIncludeCFD.InstrumentInfoBean infoBean : instrumentInfos) {
                    if (isRBL) {
                        if (infoBean.instrument_type == 1) {
                            instrumentInfo = infoBean;
                            instrumentType = infoBean.instrument_type;
                            exchange = infoBean.exchange;
                            break;
                        }
                    } else {
                        if (infoBean.instrument_type == 2) {
                            instrumentInfo = infoBean;
                            instrumentType = infoBean.instrument_type;
                            exchange = infoBean.exchange;
                            break;
                        }
                    }
                }

            }
        } else if (StockUtils.isOptionSymbol(stockCode)) {
            if (!ListUtils.isEmpty(instrumentInfos) && !ListUtils.isEmpty(accountList = StockUtils.filterAccountsByInstrument(userStore, bean.data))) {
                boolean isRBL = accountList.get(0).account_type.equals("RBL")
                        && accountList.get(0).display_type == 7;
                for (InstrumentInfoIncludeCFD.InstrumentInfoBean infoBean : instrumentInfos) {

                    if (isRBL) {
                        if (infoBean.instrument_type == 11) {
                            instrumentInfo = infoBean;
                            instrumentType = infoBean.instrument_type;
                            exchange = infoBean.exchange;
                            break;
                        }
                    } else {
                        if (infoBean.instrument_type == 3) {
                            instrumentInfo = infoBean;
                            instrumentType = infoBean.instrument_type;
                            exchange = infoBean.exchange;
                            break;
                        }
                    }
                }


            }
        } else {
            instrumentInfo = instrumentInfos.get(0);
            instrumentType = instrumentInfos.get(0).instrument_type;
            exchange = instrumentInfos.get(0).exchange;
        }
        // Fills the size field from element 0 of the reply, which may differ from the instrument
        // chosen above.
        applyTradeSizeStep(bean);
        // 获取账户 过滤掉不等于instrument的账户

        if (StockUtils.usesTypedAccounts(stockCode)) {
            // For these symbols the account list is replaced by accounts of the chosen instrument
            // type.
            accountList = StockUtils.filterAccountsByType(userStore, instrumentType);
        }


        if (!ListUtils.isEmpty(accountList)) {
            accountId = accountList.get(0).account;


            // Trade factors are requested only for US, SG and HK codes while
            // MockTradeStatus.CURRENT_MODE is 1.
            if (StockUtils.isUsCode(stockCode) || StockUtils.isSgSymbol(stockCode) || StockUtils.isHkCode(stockCode)) {


                if (!ListUtils.isEmpty(accountList) && MockTradeStatus.CURRENT_MODE == 1) {
                    presenter.getTradeFactors(accountId, stockCode, exchange);
                }


            }
            if (StockUtils.usesTypedAccounts(stockCode) && !ListUtils.isEmpty(accountList)) {
                presenter.getSingleAccount(accountList.get(0).account);
            }


        }

    }


    /**
     * Handles a placement reply. A server warning (alter) asks for confirmation and sends the
     * order again; that path returns before requestId is cleared, so the second attempt reuses the
     * same id. On success, quantity 1 starts order-detail polling with bean.data as the order id
     * and orderType stored as the account; any other quantity shows the result dialog with "--"
     * for price and quantity. A failure with a message is shown through StockUtils.
     */
    @Override

    public void onPlaceOrderResult(final String orderType, final String priceType, int riskCheckPassed, final String traderSide, final int quantity, final int time_in_force, final String price, final String ext_orderid, final String concord_no, final String stopProfit, final String stopLoss, final String callbackPrice, final String totalOfFractions, final String totalOfDollar, final String FractionsTag, ArrayList<TradeFactors.Tiered_Margin> tiered_margin, final PlaceOrderResult bean) {
        if (getActivity() == null || !isAdded())
            return;
        if (bean != null && bean.alter != null) {
            //有警告弹窗提醒
            new TradeDialog.Builder(getActivity())
                    .setTitle(bean.alter.title)
                    .setMessage(bean.alter.text)
                    .setPositiveButton(bean.alter.button_confirm, (dialog, which) -> {
                        //确认发送下单
                        presenter.placeStockOrder(((AccountList.AccountInfo) StockChartFragment.getAccounts(StockChartFragment.this).get(0)).account, stockCodeOf(StockChartFragment.this), StockChartFragment.getSelectedTab(StockChartFragment.this), traderSide, quantity, time_in_force, price, ext_orderid, StockChartFragment.getRequestId(StockChartFragment.this), stopProfit, stopLoss, "", "1", "", "0", null);
                        dialog.dismiss();
                    })
                    .setNegativeButton(bean.alter.button_cancle, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return;

        } else if (bean != null) {
            if (bean.code == 0) {
                if (quantity == 1) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderId", bean.data);
                    bundle1.putString("account", orderType);
                    bundle1.putString("trade_stop_loss_price", !TextUtils.isEmpty(stopLoss) ? stopLoss : "--");
                    bundle1.putString("trade_stop_profit_price", !TextUtils.isEmpty(stopProfit) ? stopProfit : "--");
                    presenter.getOrderDetail(bean.data, orderType, bundle1);

                } else {
                    showOrderResultDialog(
                            "--",
                            "--",
                            TextUtils.isEmpty(stopProfit) ? "--" : stopProfit,
                            TextUtils.isEmpty(stopLoss) ? "--" : stopLoss,
                            true);

                }
            } else if (bean.msg != null) {
                StockUtils.showOrderResultDialog(getActivity(), bean);

            }
        }
        // Cleared so the next quick-trade preview creates a new request id.
        requestId = null;

    }


    /**
     * 交易下单预览结构
     */
    @Override
    public void onOrdersPreview(OrdersPreviewBean response) {
        // Replies without data are dropped.
        if (response != null && response.getData() != null) {
            showOrderPreview(response);
        }
    }



    /**
     * Accounts are saved and the account mode updated before instrument info is requested, because
     * onInstrumentInfo filters accounts through userStore.
     */
    @Override
    public void onAccountList(AccountList list) {
        if (list != null && list.code == 0) {
            if (list.data != null) {
                userStore.saveRadarAccounts(list.data);
                StockUtils.updateAccountMode(list.data);
                // Instrument info is requested only after the accountList are stored, because
                // onInstrumentInfo filters accountList through userStore.
                presenter.getInstrumentInfo(stockCode);
            }
        }
    }


    /**
     * Handles a full K-line reply outside the paged loader. It converts every bar, drops the first
     * bar if any of its prices is 0, merges that bar with the chart's newest bar when both fall in
     * the same period, reverses the list to oldest first, replaces dataLoader, computes
     * indicators, trims a full two-page reply by one page and draws the result. Any exception is
     * printed and the chart is left as it was.
     */
    @Override
    public void onKInfoResult(StockKInfoProto.StockKInfoResult result) {
        try {
            if (result != null && result.getKinfoList() != null && result.getKinfoList().size() > 0) {
                StockChartData entrySet = new StockChartData();
                List<StockKInfoProto.StockKInfo> stockKInfos = result.getKinfoList();

                for (StockKInfoProto.StockKInfo info : stockKInfos) {
                    DataPoint kDataPoint;
                    if (isIntradayPeriod()) {
                        // Intraday bars are labelled by the part of pubTime after the space, and
                        // longer periods by pubTime from its sixth character on. The server's MA5,
                        // MA10 and MA20 are stored as MA1 to MA3, and applyIndicators overwrites
                        // each one whose period is set.
                        kDataPoint = new DataPoint(
                                Float.valueOf(info.getOpen()),
                                Float.valueOf(info.getHigh()),
                                Float.valueOf(info.getLow()),
                                Float.valueOf(info.getClose()),
                                info.getVol(),
                                info.getPubTime(),
                                info.getPubTime().split(" ")[1]);
                        kDataPoint.setMa1(!TextUtils.isEmpty(info.getMa5()) ? Float.valueOf(info.getMa5()) : 0);
                        kDataPoint.setMa2(!TextUtils.isEmpty(info.getMa10()) ? Float.valueOf(info.getMa10()) : 0);
                        kDataPoint.setMa3(!TextUtils.isEmpty(info.getMa20()) ? Float.valueOf(info.getMa20()) : 0);
                        kDataPoint.setPriceText(info.getClose());

                    } else {
                        kDataPoint = new DataPoint(
                                Float.valueOf(info.getOpen()),
                                Float.valueOf(info.getHigh()),
                                Float.valueOf(info.getLow()),
                                Float.valueOf(info.getClose()),
                                info.getVol(),
                                info.getPubTime(), info.getPubTime().substring(5));
                        if (!TextUtils.isEmpty(info.getMa5())) {
                            kDataPoint.setMa1(!TextUtils.isEmpty(info.getMa5()) ? Float.valueOf(info.getMa5()) : 0);
                        } else {
                            kDataPoint.setMa1(0);
                        }
                        kDataPoint.setMa2(!TextUtils.isEmpty(info.getMa10()) ? Float.valueOf(info.getMa10()) : 0);
                        kDataPoint.setMa3(!TextUtils.isEmpty(info.getMa20()) ? Float.valueOf(info.getMa20()) : 0);
                        kDataPoint.setPriceText(info.getClose());
                    }
                    entrySet.addEntry(kDataPoint);
                }

                if (!ListUtils.isEmpty(entrySet.getEntries())) {
                    // The merge below uses this first bar of the reply.
                    DataPoint newEntry = (DataPoint) entrySet.getEntries().get(0);
                    // drop a first candle with missing prices
                    if (newEntry.getHigh() == 0 || newEntry.getClose() == 0 || newEntry.getLow() == 0 || newEntry.getOpen() == 0){
                        entrySet.getEntries().remove(0);
                    }
                    newEntry.getHigh();
                    newEntry.getLow();

                    try {
                        // When this bar and the chart's newest bar fall in the same period, high
                        // and low widen to cover both. If the live quote also falls in it, the
                        // close is taken from the header's displayed price by parsing closeText.
                        DataPoint lastEntry = (DataPoint) kLineLayout.getKLineView().getRender().getEntrySet().getEntries().get(kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size()-1);
                        if (lastEntry != null && isSameCandle(lastEntry.getTime(),newEntry.getTime())){

                            newEntry.setHigh(StockUtils.max(newEntry.getHigh(),lastEntry.getHigh()));

                            if (stockInstInfo != null){
                                if (isSameCandle(newEntry.getTime(),stockInstInfo.pub_time)){
                                    newEntry.setClose(Float.parseFloat(closeText.getText().toString()));
                                }
                            }

                            newEntry.setLow(StockUtils.min(newEntry.getLow(),lastEntry.getLow()));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Reversed so that bars run oldest first, the order dataLoader and the chart use.
                Collections.reverse(entrySet.getEntries());

                dataLoader.clearEntries();
                // 维护缓存node数据
                dataLoader.addEntries(entrySet.getEntries());
                entrySet.clearEntries();
                entrySet.addEntries(dataLoader.getEntries());
                //给数据添加上各种指标MACD,KDJ等数据
                applyIndicators(entrySet);

                // 分页数据在前
                if (stockKInfos.size() >= pageSize * 2 && entrySet.getEntries().size() >= pageSize * 2) {
                    // Example: with pageSize 500 and 1000 bars returned, the oldest 500 are
                    // removed before drawing, leaving 500.
                    for (int i = 0; i < pageSize; i++) {
                        entrySet.getEntries().remove(0);
                    }

                }

                // 设置数据到控件
                kLineLayout.getKLineView().setEntrySet(entrySet);
                kLineLayout.getKLineView().getRender().setScrollEnabled(true);
                kLineLayout.refreshChart();
                kLineLayout.getKLineView().notifyDataSetChanged();
                boolean isNeedScrollEnd = entrySet.getEntries().size() > 0;
                kLineLayout.getKLineView().refreshComplete(isNeedScrollEnd);

                // The read-outs show the newest bar unless the user is holding a highlight.
                if (!kLineLayout.getKLineView().getRender().hasHighlight()) {
                    ChartTheme theme = kLineLayout.getKLineView().getRender().getChartTheme();
                    showIndicatorValues((DataPoint) kLineLayout.getKLineView().getRender().getEntrySet().getEntries().get(kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() - 1), theme);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows a ratio as a percentage and colors it: 0 green, below 1 red, 1 to 2 orange, above 2
     * green. Example: "1.5" is formatted from 150.0 with "%" and shown in orange. Text that is not
     * a number is shown as it is, with no color change.
     */
    public final void setChangeRateText(TextView tv_change,String change) {
        try {
            double value = Double.parseDouble(change);

            tv_change.setText(StockUtils.formatTwoDecimalsSafe(value * 100d)+"%");

            if (CommonUtils.isZeroNumber(change)) {
                tv_change.setTextColor(getResources().getColor(ColorIds.cfd_user_color_stock_chg_green));
            } else {
                if (value < 1) {
                    tv_change.setTextColor(getResources().getColor(ColorIds.cfd_user_color_stock_chg_red));

                } else if (value >= 1 && value <= 2) {
                    tv_change.setTextColor(getResources().getColor(ColorIds.color_orange_FF8C00));

                } else {
                    tv_change.setTextColor(getResources().getColor(ColorIds.cfd_user_color_stock_chg_green));
                }
            }

        } catch (NumberFormatException e) {
            tv_change.setText(change);
        }
    }


    /**
     * Maps a menu label to a K-line layer: MACD 0, RSI 1, KDJ 2, BOLL 3, VOL 4, SPECIALK 5,
     * PARABOLIC SAR 6, TURTLE 8, BULLS 10, BEARS 11, AMA 12, ZIGZAG 13, TWEEZERS 14, THREE ATR 15,
     * RESISTENCE 16. An unknown name keeps the current layer. The highlight is then cleared and
     * the read-outs show the newest bar.
     */
    public final void setIndicatorByName(String name) {
        if ("VOL".equals(name)) {
            kLineLayout.selectLayer(4);

        } else if ("MACD".equals(name)) {
            kLineLayout.selectLayer(0);

        } else if ("RSI".equals(name)) {
            kLineLayout.selectLayer(1);

        } else if ("KDJ".equals(name)) {
            kLineLayout.selectLayer(2);

        } else if ("BOLL".equals(name)) {
            kLineLayout.selectLayer(3);
        } else if ("SPECIALK".equals(name)) {
            kLineLayout.selectLayer(5);
        } else if ("PARABOLIC SAR".equals(name)) {
            kLineLayout.selectLayer(6);
        } else if ("BULLS".equals(name)) {
            kLineLayout.selectLayer(10);
        } else if ("BEARS".equals(name)) {
            kLineLayout.selectLayer(11);
        } else if ("AMA".equals(name)) {
            kLineLayout.selectLayer(12);
        } else if ("ZIGZAG".equals(name)) {
            kLineLayout.selectLayer(13);
        } else if ("TWEEZERS".equals(name)) {
            kLineLayout.selectLayer(14);
        } else if ("TURTLE".equals(name)) {
            kLineLayout.selectLayer(8);
        } else if ("RESISTENCE".equals(name)) {
            kLineLayout.selectLayer(16);
        } else if ("THREE ATR".equals(name)) {
            kLineLayout.selectLayer(15);
        }

        try {
            kLineLayout.getKLineView().getRender().resetHighlight();

            ChartTheme theme = kLineLayout.getKLineView().getRender().getChartTheme();
            showIndicatorValues((DataPoint) kLineLayout.getKLineView().getRender().getEntrySet().getEntries().get(kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() - 1), theme);

            kLineLayout.getKLineView().invalidate();
        } catch (Exception e) {
            // chart not ready yet
        }
    }



    /**
     * Paged K-line loader. A fresh load (type 0) replaces dataLoader; type 1 drops the oldest
     * converted bar and appends; type 3 drops the newest converted bar and prepends the older
     * ones. Indicators are computed over the whole cache, and updateChartData draws the result by
     * type. After a fresh load, a follow-up getStockKInfoWithRetry request is started. An empty
     * reply shows the no-more-data message and sets isChartLoading so paging stops.
     */
    @Override
    public void loadKLineData(StockKInfoProto.StockKInfoResult result, int type) {
        firstLoad = false;
        isLoading = true;
        try {
            if (result != null && result.getKinfoList() != null && result.getKinfoList().size() > 0) {

                // Both subscribeOn and observeOn use the main thread, so parsing and indicator
                // work run on the UI thread; the Flowable only sequences the steps.
                kLineSubscription =
                        Flowable.create(new FlowableOnSubscribe<StockChartData>() {
                                    @Override
                                    public void subscribe(FlowableEmitter<StockChartData> emitter) throws Exception {
                                        DataPoint chartDataBean = null;
                                        StockChartData data = new StockChartData();
                                        List<StockKInfoProto.StockKInfo> kInfoList = result.getKinfoList();
                                        for (StockKInfoProto.StockKInfo info : kInfoList) {
                                            if (isIntradayPeriod()) {
                                                chartDataBean = new DataPoint(Float.valueOf(info.getOpen()),
                                                        Float.valueOf(info.getHigh()), Float.valueOf(info.getLow()),
                                                        Float.valueOf(info.getClose()), info.getVol(),
                                                        info.getPubTime(), info.getPubTime().split(" ")[1]);
                                                chartDataBean.setMa1(TextUtils.isEmpty(info.getMa5()) ? 0 : Float.valueOf(info.getMa5()));
                                                chartDataBean.setMa2(TextUtils.isEmpty(info.getMa10()) ? 0 : Float.valueOf(info.getMa10()));
                                                chartDataBean.setMa3(TextUtils.isEmpty(info.getMa20()) ? 0 : Float.valueOf(info.getMa20()));
                                                chartDataBean.setPriceText(info.getClose());
                                            } else {
                                                chartDataBean = new DataPoint(Float.valueOf(info.getOpen()),
                                                        Float.valueOf(info.getHigh()), Float.valueOf(info.getLow()),
                                                        Float.valueOf(info.getClose()), info.getVol(), info.getPubTime(),
                                                        info.getPubTime().substring(5));
                                                chartDataBean.setMa1(TextUtils.isEmpty(info.getMa5()) ? 0 : Float.valueOf(info.getMa5()));
                                                chartDataBean.setMa2(TextUtils.isEmpty(info.getMa10()) ? 0 : Float.valueOf(info.getMa10()));
                                                chartDataBean.setMa3(TextUtils.isEmpty(info.getMa20()) ? 0 : Float.valueOf(info.getMa20()));
                                                chartDataBean.setPriceText(info.getClose());
                                            }
                                            data.addEntry(chartDataBean);
                                        }


                                        // An incomplete first entry of a fresh load is dropped
                                        if (type == 0 && !ListUtils.isEmpty(data.getEntries())) {
                                            if (((DataPoint) data.getEntries().get(0)).getHigh() == 0 || ((DataPoint) data.getEntries().get(0)).getClose() == 0 ||
                                                    ((DataPoint) data.getEntries().get(0)).getLow() == 0 ||
                                                    ((DataPoint) data.getEntries().get(0)).getOpen() == 0)
                                                data.getEntries().remove(0);
                                        }

                                        Collections.reverse(data.getEntries());
                                        // The list is oldest first here, so for type 1 remove(0)
                                        // drops the oldest converted bar and for type 3 the last
                                        // one is the newest.
                                        if (type == 0) {
                                            dataLoader.clearEntries();
                                            dataLoader.addEntries(data.getEntries());
                                        } else if (type == 1) {
                                            data.getEntries().remove(0);
                                            dataLoader.addEntries(data.getEntries());
                                        } else if (type == 3) {

                                            data.getEntries().remove(data.getEntries().size() - 1);
                                            dataLoader.prependEntries(data.getEntries());
                                        }
                                        data.clearEntries();
                                        data.addEntries(dataLoader.getEntries());
                                        // Indicators are computed over the merged cache, not only
                                        // the new page.
                                        applyPosition(StockChartFragment.this, data);
                                        // A full response of two pages trims one page off the front
                                        if (kInfoList.size() >= pageSize * 2) {
                                            isChartLoading = false;
                                            if (data.getEntries().size() >= pageSize * 2) {
                                                for (int i = 0; i < pageSize; i++) {
                                                    data.getEntries().remove(0);
                                                }
                                            }
                                        } else {
                                            if (type == 0) {
                                                isChartLoading = false;
                                            }
                                        }

                                        // A type-3 page of a single bar means no older history:
                                        // the message is shown and isChartLoading turns true, so
                                        // onDataLoad stops asking.
                                        if (type == 3 && result.getKinfoList().size() == 1) {
                                            showErrorSnackbar(2, getString(StringIds.stock_nomore_data));
                                            isChartLoading = true;
                                        }
                                        emitter.onNext(data);
                                        emitter.onComplete();
                                    }
                                }, BackpressureStrategy.LATEST).subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<StockChartData>() {
                                    @Override
                                    public void accept(StockChartData data) throws Exception {
                                        // The K-line container replaces the time-sharing view
                                        // before the new bars are drawn.
                                        timeLineLayout.setVisibility(View.GONE);
                                        chartContainer.setVisibility(View.VISIBLE);
                                        updateChartData(data, type);
                                        if (!kLineLayout.getKLineView().getRender().hasHighlight()) {
                                            ChartTheme latestStyleTemplate = kLineLayout.getKLineView().getRender().getChartTheme();
                                            DataPoint theLatestHQModel = (DataPoint) kLineLayout.getKLineView().getRender().getEntrySet().getEntries().get(kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() - 1);
                                            refreshQuote(StockChartFragment.this, theLatestHQModel, latestStyleTemplate);
                                        }
                                        if (getChart(StockChartFragment.this) != null && !getChart(StockChartFragment.this).isDisposed()) {
                                            getChart(StockChartFragment.this).dispose();
                                        }
                                        // Only a fresh load starts the follow-up request; any
                                        // outstanding request was disposed just above.
                                        if (type == 0) {
                                            try {
                                                setChart(StockChartFragment.this, presenter.getStockKInfoWithRetry(stockCodeOf(StockChartFragment.this),
                                                        pendingPeriod, "", -pageSize -
                                                        pageSize + "", "0"));
                                            } catch (Exception ex) {

                                            }
                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                    }
                                });
                // Tracked in disposables so onStop cancels processing that is still running.
                disposables.add(kLineSubscription);

            } else {
                // An empty or missing bar list counts as "no more data" and blocks further paging.
                showErrorSnackbar(2, getString(StringIds.stock_nomore_data));
                isChartLoading = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Builds every page fragment up front from commonTabs: type "1" is the overview page, also
     * kept in callback; "2" is a web page for the tab's URL; "3" is a table page. getCount follows
     * tabNames, which setupTabs fills from the same list, so the two stay the same length.
     */
    public class StockPagerAdapter extends BasePagerAdapter {

        public List<Fragment> pages = new ArrayList<>();

        public StockPagerAdapter(FragmentManager fm) {
            super(fm);
            for (StockCommonTab tab : commonTabs) {
                switch (tab.getType()) {
                    case "1":
                        callback = StockDetailCallback.Companion.newInstance(stockCodeOf(StockChartFragment.this),
                                instInfoResult);
                        pages.add(callback);
                        break;
                    case "2":
                        WebTabFragment fragment = WebTabFragment.newInstance(tab.getUrl());
                        pages.add(fragment);
                        break;
                    case "3":
                        StockTableFragment fragment4 = StockTableFragment.Companion.newInstance(stockCodeOf(StockChartFragment.this),
                                tab.getDetail_type(), tab.getDisplay_type());
                        pages.add(fragment4);
                        break;
                }
            }

        }


        @Override
        public int getCount() {
            return tabNames.size();
        }

        @Override
        public Fragment getItem(int position) {
            try {
                // getItem also records the page as the scroll view's interceptor for its position,
                // and installs it when none is set yet. A page that does not implement the
                // listener throws ClassCastException, which is ignored.
                touchListeners[position] = (ScrollViewSuperExtend.OnInterceptTouchListener) pages.get(position);
                if (scrollView.getmOnInterceptTouchListener() == null) {
                    scrollView.setOnInterceptTouchListener(touchListeners[position]);
                }
            } catch (Exception ex) {

            }

            return pages.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) tabNames.get(position);
        }
    }



    /**
     * Hides the progress indicator shown by the base fragment.
     */
    public void dismissLoadingDialog() {
        hideProgress();
    }


    /**
     * Decides the bottom trade bar. A suspended quote shows an unavailable label and hides the
     * buttons, and a disabled instrument hides the bar. Otherwise stage STOCK_TRADING_READY shows
     * the buy and sell buttons (plus quick trade for FX). Any other stage shows the primary
     * button, which opens its href; for ONBOARDED_NEEDS_FUNDING a stored deposit message is shown
     * instead when one exists. An empty stage changes nothing.
     */
    @Override
    public void updateTradingButton(StockTradingButtonInfoBean buttonInfoBean) {
        if (stockInstInfo != null && stockInstInfo.susp != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            volumeText.setVisibility(View.VISIBLE);
            volumeText.setText(StringIds.stock_unenable);
            volumeText.setClickable(false);
            divider.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            return;
        }

        if (stockInstInfo != null && stockInstInfo.disabled != null && stockInstInfo.disabled == 1) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }

        if (buttonInfoBean != null && buttonInfoBean.getData() != null) {
            String stage = buttonInfoBean.getData().getUser_trading_stage();
            if (!TextUtils.isEmpty(stage)) {
                bottomLayout.setVisibility(View.VISIBLE);
                if (stage.equals("STOCK_TRADING_READY")) {
                    volumeText.setVisibility(View.GONE);
                    divider.setVisibility(View.VISIBLE);
                    if (StockUtils.isFxCode(stockCode))
                        bottomBar.setVisibility(View.VISIBLE);
                } else {
                    bottomBar.setVisibility(View.GONE);
                    volumeText.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                    StockTradingButton primary_button = buttonInfoBean.getData().getPrimary_button();
                    if (primary_button != null) {
                        volumeText.setText(primary_button.getText());
                        volumeText.setClickable(true);
                        volumeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getActivity() != null && isAdded()) {
                                    if (stage.equals("ONBOARDED_NEEDS_FUNDING")) {
                                        if (userStore != null && !TextUtils.isEmpty(userStore.getH5DepositDialog())) {
                                            new TradeDialog.Builder(getActivity())
                                                    .setMessage(userStore.getH5DepositDialog())
                                                    .setPositiveButton(getActivity().getString(StringIds.infoup_success_page_ok), null)
                                                    .create().show();
                                            return;
                                        }
                                        Navigator.openUrl(primary_button.getHref(), getActivity());
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(primary_button.getHref())) {
                                        Navigator.openUrl(primary_button.getHref(), getActivity());
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * Accepts a size of at least trade_size_step; an empty or smaller size shows a message naming
     * the step. It returns false while no instrument is chosen. Text that is not a number throws
     * NumberFormatException to the caller.
     */
    public final boolean checkTradeSize(String tradeSize) {
        if (instrumentInfo == null)
            return false;
        if (TextUtils.isEmpty(tradeSize)) {
            showErrorSnackbar(2, getString(StringIds.trade_page_number_toast97) + instrumentInfo.trade_size_step);
            return false;
        }
        if (Double.parseDouble(tradeSize) < Double.parseDouble(instrumentInfo.trade_size_step)) {
            showErrorSnackbar(2, getString(StringIds.trade_page_number_toast97) + instrumentInfo.trade_size_step);
            return false;
        }
        return true;
    }



    /**
     * Web-chart client. When the target URL fails to load, it shows a local error page and retries
     * through messageHandler. A navigation to the path /refreshTargetUrl triggers reloadPage
     * instead of loading.
     */
    public class StockWebViewClient extends BridgeWebViewClient {

        public String targetUrl;
        /**
         * Ends with "error=", so the error text is appended as that query value.
         */
        public String errorPageUrl = "file:///android_asset/error.html?" + "button=" + getString(StringIds.web_error_connect2_btn) + "&" + "error=";

        public StockWebViewClient(BridgeWebView webView, String url) {
            super(webView);
            targetUrl = url;
        }

        /**
         * If the error page is showing, loads the target URL again; otherwise reloads the current
         * page.
         */
        public void reloadPage() {
            if (webView != null) {
                LogUtils.d("sssssssssssss", " webView url " + webView.getUrl().toString());
                if (!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().startsWith("file:///android_asset/error.html?" + "button=")) {
                    webView.loadUrl(targetUrl);
                } else {
                    webView.reload();
                }
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        /**
         * Older error callback. Only a failure of the target URL itself shows the error page and
         * schedules a retry; other failures are only logged.
         */
        @Override
        public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            view.stopLoading();
            hideProgress();
            if (targetUrl.equals(failingUrl)) {
                view.loadUrl(errorPageUrl + getString(StringIds.web_error_connect, String.valueOf(errorCode)));
                messageHandler.removeMessages(1001);
                // Retry with a growing delay for the first three attempts
                if (loadAttempts < 3) {
                    Message msg = new Message();
                    msg.what = 1001;
                    // Attempts 0, 1 and 2 wait 0, 3 and 6 seconds; messageHandler raises the count
                    // when it reloads.
                    messageHandler.sendMessageDelayed(msg, loadAttempts * 3000);
                } else {
                    view.loadUrl(errorPageUrl + getString(StringIds.web_error_connect, String.valueOf(errorCode)));
                }
            }
            LogUtils.d("sssssssssssss", " onReceivedError " + description + "errorCode " + errorCode + " failingUrl " + failingUrl);
        }

        /**
         * HTTP errors are only logged; they do not trigger a retry.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtils.d("sssssssssssss", " onReceivedHttpError " + errorResponse.getStatusCode());
        }

        /**
         * The error is handed to SslErrorHelper with the activity and the handler; the progress
         * indicator is hidden first.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            hideProgress();
            SslErrorHelper.handle(getActivity(), handler, error);
            LogUtils.d("sssssssssssss", " onReceivedSslError " + error.toString());
        }


        /**
         * The reload path consumes the URL and returns true, and so does a URL that fails to
         * parse. Other URLs go through the bridge client's handling, then return false so the
         * WebView loads them.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                String replacePath = Uri.parse(url).getPath();
                if ("/refreshTargetUrl".equals(replacePath)) {
                    reloadPage();
                } else {
                    super.shouldOverrideUrlLoading(view, url);
                    return false;
                }
            } catch (Exception exception) {
                return true;
            }
            return true;
        }

        /**
         * Newer error callback with the same retry rule as the older one. It falls back to
         * error_connect when no error object is given.
         */
        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (targetUrl.equals(request.getUrl().toString())) {
                if (error != null) {
                    view.loadUrl(errorPageUrl + getString(StringIds.web_error_connect, String.valueOf(error.getErrorCode())));
                } else {
                    view.loadUrl(errorPageUrl + getString(StringIds.error_connect));
                }
                messageHandler.removeMessages(1001);
                if (loadAttempts < 3) {
                    Message msg = new Message();
                    msg.what = 1001;
                    messageHandler.sendMessageDelayed(msg, loadAttempts * 3000);
                } else {
                    if (error != null) {
                        view.loadUrl(errorPageUrl + getString(StringIds.web_error_connect, String.valueOf(error.getErrorCode())));
                    } else {
                        view.loadUrl(errorPageUrl + getString(StringIds.error_connect));
                    }
                }
            }
            LogUtils.d("sssssssssssss", " onReceivedError " + error.getDescription() + error.getErrorCode());
        }
    }
}
