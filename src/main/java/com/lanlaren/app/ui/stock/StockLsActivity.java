/*
 * Drives a single-instrument quote screen. It shows a header with price, change and the day's
 * open, high, low and previous close, and below it a time-line chart, a K-line chart with computed
 * indicators, or a configured web chart in a WebView. The presenter's fetch calls return
 * Disposables held in quoteTimer, kLineTimer and hourLineTimer, and their replies come back
 * through the StockApi callbacks onStockInfoResult, onTimeLineResult, onKLineResult and
 * loadKLineData. The first usable quote runs restoreChartPeriod, and tab or saved-period choices
 * reach delayHandler as message 110 (K-line) or 111 (time line) after 700 ms. K-line replies are
 * parsed into DataPoints, reversed, merged into the shared chartData under its lock, passed
 * through applyIndicators and drawn, and then the readout rows are refreshed. onResume restarts
 * the fetches that onStop disposed.
 */
package com.lanlaren.app.ui.stock;

import com.lanlaren.app.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlaren.app.base.BasePresenterActivity;
import com.lanlaren.app.model.account.ConfigData;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.model.pfbean.StockKInfoProto;
import com.lanlaren.app.model.stock.TimeLineInfoProto;
import com.lanlaren.app.model.stock.ta_lib.BOLLResult;
import com.lanlaren.app.model.stock.ta_lib.BullPowerResult;
import com.lanlaren.app.model.stock.ta_lib.MACDResult;
import com.lanlaren.app.model.stock.ta_lib.ParabolicSaResult;
import com.lanlaren.app.model.stock.ta_lib.RSIResult;
import com.lanlaren.app.model.stock.ta_lib.SMAResult;
import com.lanlaren.app.model.stock.ta_lib.SpecialKResult;
import com.lanlaren.app.model.stock.ta_lib.StockIndexSettings;
import com.lanlaren.app.model.stock.ta_lib.TurtleResult;
import com.lanlaren.app.util.bridge.BridgeWebView;
import com.lanlaren.app.widget.NoScrollWebView;
import com.lanlaren.app.widget.TabSwitchLayout;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import com.obrerix.ikvstockchart.InteractiveTimeLineLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppInfo;
import unnamed.AppPreferences;
import unnamed.AxisPosition;
import unnamed.BridgeWebViewClient;
import unnamed.ChartTheme;
import unnamed.ColorIds;
import unnamed.CommonUtils;
import unnamed.DataPoint;
import unnamed.KLineHandler;
import unnamed.LayoutResources;
import unnamed.ListUtils;
import unnamed.LogUtils;
import unnamed.MinuteChartRender;
import unnamed.NumberStringUtils;
import unnamed.SeriesCapabilities;
import unnamed.SslErrorHelper;
import unnamed.StockApi;
import unnamed.StockChartData;
import unnamed.StockRepository;
import unnamed.StockUtils;
import unnamed.StringIds;
import unnamed.TechnicalIndicators;
import unnamed.TimeUtils;
import unnamed.ViewIds;

@Route(path = "/app/stock_detail_ls")
public class StockLsActivity extends BasePresenterActivity<StockRepository>
        implements View.OnClickListener, StockApi {

    public SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    /**
     * True until the first loadKLineData reply arrives, and set back to true whenever message 110
     * starts a new period. While it is true, onResume does not restart the K-line fetch, so a
     * resume between a tab tap and its first reply does not start a fetch for a chart that is
     * still empty.
     */
    public boolean firstLoad = true;

    //数据是否已经加载完成
    public boolean dataLoaded = false;

    /**
     * Instrument code used by every fetch and every market-prefix check (fx, hk, us, A-share).
     * onCreate finishes the screen when no source supplies one, so every later method can assume
     * it is non-empty.
     */
    public String stockCode;
    /**
     * Display name. setStockName replaces it only with a non-empty value, and that includes the
     * ch_name of each quote, so the header follows the quote once one arrives.
     */
    public String stockName;

    /**
     * Handle of the quote fetch. onCreate creates it, onResume recreates it only when it is null
     * or disposed, and onStop disposes it.
     */
    public Disposable quoteTimer;
    /**
     * Handle of the K-line fetch. Each place that assigns a new one (onScale, loadKLineData,
     * onResume) first disposes or checks the old one, so the previous fetch is not left running
     * when the field is overwritten. resetKLine and scheduleHourLine dispose it when the period or
     * mode changes.
     */
    public Disposable kLineTimer;

    /**
     * The two native charts are switched by visibility and are never recreated. Message 111 shows
     * timeLineLayout and hides kLineContainer, and a delivered K-line reply does the reverse.
     */
    public InteractiveKLineLayout kLineLayout;
    public InteractiveTimeLineLayout timeLineLayout;

    public TextView stockNameText;
    public TextView stockCodeText;

    /**
     * Filled by bindStockInfo. Open, high and low are each coloured against the previous close,
     * and closeYesterdayText shows that close as plain text.
     */
    public TextView openText;
    public TextView highText;
    public TextView lowText;
    public TextView closeYesterdayText;

    /**
     * Volume line under the time-line chart. updateTimeText writes it for the last entry whenever
     * a reply arrives and nothing is highlighted.
     */
    public TextView timeLineTextDown;

    /**
     * Lower readout rows, whose content showIndicatorValues chooses. down1Circle is hidden by the
     * volume-index and isMaVisible branches, made visible by the isMacdVisible, isKdjVisible and
     * isVolumeVisible branches, and left as it was by the rest.
     */
    public View down1Layout;
    public View down2Layout;
    public View down3Layout;

    public TextView down3Text;
    public TextView down3Circle;
    public TextView down2Text;
    public TextView down2Circle;
    public TextView down1Text;
    public TextView down1Circle;

    /**
     * Upper readout rows. In the moving-average readout, the ma5, ma10, ma20, ma30, ma60 and ma120
     * rows show settings slots 1 to 6 in that order, whatever periods those slots hold.
     */
    public TextView ma20Text;
    public TextView ma20Circle;

    public TextView ma10Text;
    public TextView ma10Circle;

    public TextView ma5Text;
    public TextView ma5Circle;

    public TextView ma30Text;
    public TextView ma30Circle;
    public TextView ma60Text;
    public TextView ma60Circle;
    public TextView ma120Text;
    public TextView ma120Circle;


    /**
     * Container of the lower rows. It is hidden only when none of the lower-row flags on
     * kLineLayout is set.
     */
    public View indexTextDown;

    public View ma5Layout;
    public View ma10Layout;

    public View ma30Layout;
    public View ma60Layout;
    public View ma120Layout;
    public View ma20Layout;

    /**
     * Period tabs. setupTabs fills them, and onTabSwitch turns a tab index into scheduleLoad or
     * scheduleHourLine.
     */
    public TabSwitchLayout tabSwitch;

    /**
     * bindStockInfo sets priceText from s1 for fx codes and from instant for other codes.
     * onKLineResult later reads this text back to close the merged bar.
     */
    public TextView priceText;
    public TextView changeText;
    public TextView rateText;

    /**
     * Opens MASettingsActivity through onClick. The answer comes back in onActivityResult, which
     * reapplies the settings and reloads.
     */
    public LinearLayout maSettings;

    /**
     * Full K-line history kept across pages, in chart order with the current bar last. resetKLine,
     * onKLineResult and the loadKLineData worker (which runs on an io thread) all touch it inside
     * synchronized (chartData), so any new access needs the same lock. The field is never
     * reassigned, which keeps that lock object stable.
     */
    public StockChartData chartData = new StockChartData();

    public DecimalFormat df = new DecimalFormat("0.00");
    // 商品明细属性值
    public StockInstInfo stockInstInfo;

    /**
     * K-line period code sent to the presenter: 1m, 3m, 5m, 15m, 30m, 1h, 4h, d, w or m from the
     * tabs. Only the handling of message 110 assigns it, so it is null until the first K-line
     * period has been scheduled and its 700 ms delay has passed.
     */
    public String kPeriod;

    /**
     * Mode read by isSameCandle and isMinutePeriod. It holds a K-line period code, or hour_line
     * after scheduleHourLine. Message 110 and onDataLoad copy kPeriod into it before a request, so
     * the reply is parsed with the period that was asked for.
     */
    public String activePeriod;

    /**
     * Holds loadSubscription. onStop clears it, and onResume clears it and swaps in a new
     * container.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both handles come from AppPreferences.INSTANCE.getPreferences(). appPrefs is read for screen
     * state (stock_chart_type, stock_k_saved, color_stock_chg_type), and settingsPrefs for
     * indicator settings (ma_*, rsi_*, boll_*, macd_*).
     */
    public SharedPreferences appPrefs;
    public SharedPreferences settingsPrefs;

    /**
     * Page unit for K-line requests. Fetches ask for String.valueOf(-pageSize - pageSize), which
     * is "-1000" at 500. A reply of 1000 or more items has 500 entries trimmed from the start of
     * the merged list after indicators are computed.
     */
    public int pageSize = 500;

    /**
     * Route parameter stock_id. When it is non-empty it overrides the intent extra in onCreate,
     * and the empty default leaves the extras in charge when the route supplies nothing.
     */
    @Autowired(name = "stock_id")
    public String routeStockId = "";

    /**
     * Taken together with routeStockId, even when it is empty. setStockName then ignores an empty
     * name, and the title waits for a quote's ch_name.
     */
    @Autowired(name = "stock_name")
    public String routeStockName = "";

    @Override
    public int getLayoutId() {
        return LayoutResources.activity_stock_ls;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras are the first source of the code and the name.
        stockCode = getIntent().getStringExtra("stock_id");
        stockName = getIntent().getStringExtra("stock_name");

        // A non-empty route parameter wins over the extras. Its name is taken with it, even an
        // empty one.
        if (!TextUtils.isEmpty(routeStockId)) {
            stockCode = routeStockId;
            stockName = routeStockName;
        }

        // Deep links are the last fallback. The code comes from the id query parameter, then from
        // stock_id. The name comes only from name. Example: a link carrying stock_id and no id
        // sets stockCode from stock_id and stockName to the missing name parameter, which is null.
        if (TextUtils.isEmpty(stockCode) && getIntent() != null && getIntent().getData() != null) {
            stockCode = getIntent().getData().getQueryParameter("id");
            stockName = getIntent().getData().getQueryParameter("name");
            if (TextUtils.isEmpty(stockCode)) {
                stockCode = getIntent().getData().getQueryParameter("stock_id");
            }
        }

        // Everything after this point dereferences stockCode through prefix checks and fetches, so
        // a launch with no instrument closes at once.
        if (TextUtils.isEmpty(stockCode)) {
            finish();
            return;
        }
        // The indicator engine is fetched here. applyIndicators fetches it again if it is ever
        // null.
        technicalIndicators = TechnicalIndicators.getInstance();
        AppPreferences preferences = AppPreferences.INSTANCE;
        appPrefs = preferences.getPreferences();
        settingsPrefs = preferences.getPreferences();
        // Default indicator settings are written only when StockIndexSettings reports that they
        // are needed, and this happens before initViews runs initCharts.
        StockIndexSettings indexSettings = StockIndexSettings.getInstance(this);
        if (indexSettings.isNecessaryInit()) {
            indexSettings.initDefault();
        }

        // initViews must run first because setupTabs and setStockName use the views it finds.
        // initHandler must run before the first period is scheduled, because scheduleLoad and
        // scheduleHourLine send nothing while delayHandler is null.
        initViews();
        initHandler();
        setupTabs();
        setStockName(stockName);

        // The same vip level gates the extra series in applyIndicators, which are computed only
        // for levels above 1.
        kLineLayout.setVip(userStore.getVip());

        ConfigData configData = userStore.getConfig();
        // The web chart is chosen only when the config has trading_view enabled (enabled == 1),
        // the device runs API 29 (Q) or later, and the saved stock_chart_type is non-zero. When
        // the config or the API level rules it out, stock_chart_type is reset to 0, so a later
        // restoreChartPeriod loads the native chart.
        if (configData != null && configData.getTrading_view() != null && configData.getTrading_view().getEnabled() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (appPrefs.getInt("stock_chart_type", 0) != 0) {
                setupTradingView();
            }
        } else {
            appPrefs.edit().putInt("stock_chart_type", 0).apply();
        }

        // First quote fetch. Its reply reaches onStockInfoResult, which runs restoreChartPeriod
        // once to pick the chart period.
        quoteTimer = presenter.fetchStockInfo(stockCode, "all");

    }

    /**
     * trading view
     */
    public NoScrollWebView webView;

    private void setupTradingView() {
        // The native K-line container and the tab bar are hidden so the web chart takes their
        // place. The time line is not touched here.
        kLineContainer.setVisibility(View.GONE);
        tabLinear.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Both listeners are empty. The touch listener returns false, so every touch still reaches
        // the WebView's own handling.
        webView.setOnScrollListener(new NoScrollWebView.OnScrollListener() {
            @Override
            public void onScrollChanged(int scrollY) {

            }
        });
        // Returning false leaves the event unconsumed, and the WebView scrolls and zooms as usual.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                }
                return false;
            }
        });

        ConfigData configData = userStore.getConfig();
        // When the config holds no URL, nothing is loaded and an empty WebView sits in place of
        // the hidden native chart.
        if (configData != null && configData.getTrading_view() != null && !TextUtils.isEmpty(configData.getTrading_view().getUrl())) {
            Uri.Builder builder = Uri.parse(configData.getTrading_view().getUrl()).buildUpon();
            // Query parameters are appended in a fixed order: locale, symbol, w, h, up_color,
            // down_color and theme. The locale is zh when AppInfo reports Chinese and en
            // otherwise.
            builder.appendQueryParameter("locale", AppInfo.INSTANCE.isChinese() ? "zh" : "en");
            // The symbol is the resolved stockCode, so it is filled whichever source supplied the
            // instrument.
            builder.appendQueryParameter("symbol", stockCode);
            // w and h are the display width and height converted by CommonUtils.pxToDip. h has 80
            // subtracted after the conversion. The log line records the raw pixel size.
            builder.appendQueryParameter("w", "" + CommonUtils.pxToDip(StockLsActivity.this, getWindowManager().getDefaultDisplay().getWidth()));
            LogUtils.d("zzzzzDisplayzzzzzz", getWindowManager().getDefaultDisplay().getWidth() + "====="
                    + getWindowManager().getDefaultDisplay().getHeight());
            builder.appendQueryParameter("h", "" + (CommonUtils.pxToDip(StockLsActivity.this, getWindowManager().getDefaultDisplay().getHeight()) - 80));
            // color_stock_chg_type 0 keeps the first pair, and any other value swaps up_color and
            // down_color.
            if (appPrefs.getInt("color_stock_chg_type", 0) == 0) {
                builder.appendQueryParameter("up_color", "#00B660");
                builder.appendQueryParameter("down_color", "#E40000");
            } else {
                builder.appendQueryParameter("up_color", "#E40000");
                builder.appendQueryParameter("down_color", "#00B660");
            }
            // theme is sent as light whatever the app's own colours are.
            builder.appendQueryParameter("theme", "light");
            LogUtils.d("ssswebsss", builder.toString());
            // The same final URL goes to the client as retryUrl and to tradingViewUrl for
            // retryHandler. Both are set before loadUrl, so a failure of this first load can
            // already be matched and retried.
            webView.setWebViewClient(new ErrorRetryWebViewClient(webView, builder.toString()));
            tradingViewUrl = builder.toString();
            webView.loadUrl(builder.toString());
        }

    }

    /**
     * Counts the delayed reloads that retryHandler has run. Only retryHandler increases it and
     * nothing resets it, so at most three retries, scheduled 0 s, 3 s and 6 s after their
     * failures, happen while this activity lives.
     */
    public int retryCount = 0;
    /**
     * URL that retryHandler reloads. It stays null until setupTradingView builds it, and while it
     * is null or empty, retry messages do nothing.
     */
    public String tradingViewUrl;

    /**
     * WebView client that replaces a failed main-page load with the local error page and schedules
     * a reload through retryHandler. Only failures whose URL equals retryUrl are handled; failures
     * of other requests are just logged.
     */
    public class ErrorRetryWebViewClient extends BridgeWebViewClient {
        /**
         * Base of the local error page URL. Callers append the message text after error=, and the
         * button label is fixed when the client is built.
         */
        public String errorUrlPrefix = "file:///android_asset/error.html?button="
                + getString(StringIds.web_error_connect2_btn) + "&error=";
        /**
         * Page URL whose failures show the error page and schedule retries.
         */
        public String retryUrl;

        public ErrorRetryWebViewClient(BridgeWebView webView, String url) {
            super(webView);
            this.retryUrl = url;
        }

        /**
         * Runs for the /refreshTargetUrl link. A plain reload on the error page would only reload
         * the error page, so in that case it loads retryUrl. On any other page it reloads in
         * place.
         */
        public void reload() {
            if (null != StockLsActivity.this.webView) {
                LogUtils.d("sssssssssssss", " webView url " + StockLsActivity.this.webView.getUrl().toString());
                // The test uses the prefix without the button label, so any error page built from
                // errorUrlPrefix matches.
                if (!TextUtils.isEmpty(StockLsActivity.this.webView.getUrl()) && StockLsActivity.this.webView.getUrl().startsWith("file:///android_asset/error.html?button=")) {
                    StockLsActivity.this.webView.loadUrl(retryUrl);
                } else {
                    StockLsActivity.this.webView.reload();
                }
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // stopLoading halts the failed load before the error page replaces it. hideLoading
            // clears the screen's loading indicator whether or not the failure is the main page.
            view.stopLoading();
            hideLoading();
            // Only the main page's failure leads to the error page and a retry. Errors for any
            // other URL fall through to the log line.
            if (retryUrl.equals(failingUrl)) {
                view.loadUrl(errorUrlPrefix + getString(StringIds.web_error_connect, String.valueOf(errorCode)));
                // Removing any pending 1001 message first keeps a single retry queued when several
                // errors arrive before it fires.
                retryHandler.removeMessages(1001);
                // retryCount is checked here but increased in retryHandler, so the delay grows
                // with retries actually run. Example: the first failure queues a reload after 0
                // ms. If that reload fails, retryCount is 1 and the next waits 3000 ms, then 6000
                // ms. With retryCount at 3 nothing is queued and the error page stays.
                if (retryCount < 3) {
                    Message m = new Message();
                    m.what = 1001;
                    retryHandler.sendMessageDelayed(m, retryCount * 3000);
                } else {
                    view.loadUrl(errorUrlPrefix + getString(StringIds.web_error_connect, String.valueOf(errorCode)));
                }
            }
            LogUtils.d("sssssssssssss", " onReceivedError " + description + "errorCode " + errorCode + " failingUrl " + failingUrl);
        }

        /**
         * HTTP status errors are passed to the super implementation and logged, without the error
         * page or a retry.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtils.d("sssssssssssss", " onReceivedHttpError " + errorResponse.getStatusCode());
        }

        /**
         * Hides the loading indicator and hands the certificate decision to SslErrorHelper.handle
         * with the handler, so proceeding or cancelling is decided there.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            hideLoading();
            SslErrorHelper.handle(StockLsActivity.this, handler, error);
            LogUtils.d("sssssssssssss", " onReceivedSslError " + error.toString());
        }

        /**
         * Returns true, so the WebView does not load the URL, for the /refreshTargetUrl path
         * (which runs reload) and for any URL whose parsing throws. Other URLs go through the
         * super call, whose result is not used, and then false lets the WebView load them itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Uri uri = Uri.parse(url);
                if ("/refreshTargetUrl".equals(uri.getPath())) {
                    reload();
                    return true;
                }
                super.shouldOverrideUrlLoading(view, url);
                return false;
            } catch (Exception e) {
                return true;
            }
        }

        /**
         * Newer overload with the same rules as the older one. When error is null, the message
         * uses error_connect, which has no code.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);


            // Comparing the request URL with retryUrl limits the handling to the main page, as in
            // the older overload.
            if (retryUrl.equals(request.getUrl().toString())) {
                if (error != null) {
                    view.loadUrl(errorUrlPrefix + getString(StringIds.web_error_connect, String.valueOf(error.getErrorCode())));
                } else {
                    view.loadUrl(errorUrlPrefix + getString(StringIds.error_connect));
                }
                retryHandler.removeMessages(1001);
                if (retryCount < 3) {
                    Message m = new Message();
                    m.what = 1001;
                    retryHandler.sendMessageDelayed(m, retryCount * 3000);
                } else {
                    if (error != null) {
                        view.loadUrl(errorUrlPrefix + getString(StringIds.web_error_connect, String.valueOf(error.getErrorCode())));
                    } else {
                        view.loadUrl(errorUrlPrefix + getString(StringIds.error_connect));
                    }
                }
            }

            LogUtils.d("sssssssssssss", " onReceivedError " + error.getDescription() + error.getErrorCode());
        }
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the activity, which is the main thread for an Activity. That is why handleMessage may call
     * webView. Message 1001 reloads tradingViewUrl and counts the attempt.
     */
    public Handler retryHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1001 && !TextUtils.isEmpty(tradingViewUrl)) {
                webView.loadUrl(tradingViewUrl);
                retryCount++;
            }
        }
    };

    /**
     * Wraps the K-line chart. It is set GONE by the time line and by the web chart, and set
     * VISIBLE again whenever a loadKLineData reply is delivered.
     */
    public View kLineContainer;

    /**
     * Set once the first quote has run restoreChartPeriod, so later quotes do not select a period
     * again. It stays false when processing the quote throws first, and then the next quote tries
     * again.
     */
    public boolean stockInfoLoaded = false;


    /**
     * An empty name keeps the current title. The code label is refreshed on every call as
     * StockUtils.stripMarketPrefix(stockCode) in parentheses.
     */
    public void setStockName(String stockName) {
        if (!TextUtils.isEmpty(stockName)) {
            stockNameText.setText(stockName);
            this.stockName = stockName;
        }

        stockCodeText.setText("(" + StockUtils.stripMarketPrefix(stockCode) + ")");
    }

    private void initViews() {

        // The fields found here are used by almost every other method. A layout without one of
        // these ids would fail at its first use.
        kLineContainer = findViewById(ViewIds.kLineLayout_con);
        tabLinear = findViewById(ViewIds.tabLinear);
        webView = findViewById(ViewIds.webView);
        backButton = findViewById(ViewIds.btn_back);
        stockNameText = findViewById(ViewIds.stock_name);
        stockCodeText = findViewById(ViewIds.stock_code);
        openText = findViewById(ViewIds.open_today);
        closeYesterdayText = findViewById(ViewIds.close_yestoday);

        highText = findViewById(ViewIds.high_today);
        lowText = findViewById(ViewIds.low_today);

        rateText = findViewById(ViewIds.stock_rate);
        changeText = findViewById(ViewIds.stock_price_change);
        priceText = findViewById(ViewIds.stock_price);
        tabSwitch = findViewById(ViewIds.stock_detail_tabswitch);


        maSettings = findViewById(ViewIds.ma_settings);
        ma5Layout = findViewById(ViewIds.ma5_layout);
        ma10Layout = findViewById(ViewIds.ma10_layout);

        ma30Layout = findViewById(ViewIds.ma30_layout);
        ma60Layout = findViewById(ViewIds.ma60_layout);
        ma120Layout = findViewById(ViewIds.ma120_layout);
        ma20Layout = findViewById(ViewIds.ma20_layout);

        down1Layout = findViewById(ViewIds.down1_layout);
        down2Layout = findViewById(ViewIds.down2_layout);
        down3Layout = findViewById(ViewIds.down3_layout);

        indexTextDown = findViewById(ViewIds.stockIndex_Text_down);

        ma5Text = findViewById(ViewIds.ma5);
        ma5Circle = findViewById(ViewIds.ma5_circle);

        ma30Text = findViewById(ViewIds.ma30);
        ma30Circle = findViewById(ViewIds.ma30_circle);
        ma60Text = findViewById(ViewIds.ma60);
        ma60Circle = findViewById(ViewIds.ma60_circle);

        ma120Text = findViewById(ViewIds.ma120);
        ma120Circle = findViewById(ViewIds.ma120_circle);

        ma10Text = findViewById(ViewIds.ma10);
        ma10Circle = findViewById(ViewIds.ma10_circle);

        ma20Text = findViewById(ViewIds.ma20);
        ma20Circle = findViewById(ViewIds.ma20_circle);

        down3Text = findViewById(ViewIds.down3_text);
        down3Circle = findViewById(ViewIds.down3_circle);

        down1Text = findViewById(ViewIds.down1_text);
        down1Circle = findViewById(ViewIds.down1_circle);

        down2Text = findViewById(ViewIds.down2_text);
        down2Circle = findViewById(ViewIds.down2_circle);

        kLineLayout = findViewById(ViewIds.kLineLayout);
        timeLineLayout = findViewById(ViewIds.timeLineLayout);
        // Both click listeners go to onClick, which tells the views apart by their ids.
        backButton.setOnClickListener(this);
        maSettings.setOnClickListener(this);


        // The theme built here is passed to both the time-line and the K-line renders. The
        // apply*Settings methods and applyIndicators later edit whatever the K-line render returns
        // from getChartTheme().
        ChartTheme theme = new ChartTheme();
        theme.setTextSize(CommonUtils.spToPx(this, 10.0F));
        theme.setStrokeWidth(CommonUtils.dipToPx(this, 1.0F));
        theme.setAxisColor(getResources().getColor(ColorIds.color_m1));
        // The increase and decrease colours come from StockUtils.getStockChgColor and
        // getReversedChgColor. applyIndicators reads them back from the theme to colour each
        // candle.
        theme.setDecreaseColor(StockUtils.getReversedChgColor(this));
        theme.setIncreaseColor(StockUtils.getStockChgColor(this));
        theme.setPriceTextColor(getResources().getColor(ColorIds.cfd_user_text_color_1));
        theme.setLabelTextColor(getResources().getColor(ColorIds.cfd_user_text_color_1));
        theme.setSecondaryTextColor(getResources().getColor(ColorIds.cfd_user_text_color_2));
        theme.setHintTextColor(getResources().getColor(ColorIds.cfd_user_text_color_2));
        theme.setValueTextColor(getResources().getColor(ColorIds.cfd_user_text_color_1));
        theme.setTitleTextColor(getResources().getColor(ColorIds.cfd_user_text_color_1));
        theme.setLegendTextColor(getResources().getColor(ColorIds.cfd_user_text_color_1));
        theme.setBorderColor(getResources().getColor(ColorIds.cfd_user_toolbar_spilt_line));
        theme.setGridColor(getResources().getColor(ColorIds.cfd_user_toolbar_spilt_line));
        theme.setLabelAlign(AxisPosition.LEFT);
        theme.setCrossLineColor(getResources().getColor(ColorIds.color_n1));
        theme.setMarkerColor(getResources().getColor(ColorIds.color_n1));
        theme.setNeutralColor(getResources().getColor(ColorIds.color_n1));
        theme.setAxisTextSize(CommonUtils.spToPx(this, 10.0F));
        theme.setValueTextSize(CommonUtils.spToPx(this, 10.0F));
        theme.setLabelPadding(CommonUtils.dipToPx(this, 20.0F));
        // Detail transparency is off only when AppInfo reports a Chinese locale.
        theme.setDetailTransparent(!AppInfo.INSTANCE.isChinese());


        // Fx codes get setVolIndexNeed(false). Other codes keep the layout's default.
        if (StockUtils.isFxCode(stockCode)) {
            kLineLayout.setVolIndexNeed(false);
        }

        //分时
        timeLineLayout.gettimeLineView().getRender().setChartTheme(theme);
        // The time line keeps a fixed scale factor of 1.0. Only the K-line render has
        // setScaleEnabled(true).
        timeLineLayout.gettimeLineView().getRender().setScaleFactor(1.0F);

        timeLineTextDown = findViewById(ViewIds.timeLine_text_down);

        //K线
        kLineLayout.getKLineView().getRender().setChartTheme(theme);
        kLineLayout.getKLineView().getRender().setScaleEnabled(true);
        // Right refresh is turned off here. resetKLine turns left refresh back on for each new
        // period, and onDataLoad handles the resulting requests.
        kLineLayout.getKLineView().setEnableRightRefresh(false);
        // Callbacks from the K-line layout. onEntrySelected, onTouchMove and onMarkerClick refresh
        // the readout, onScale starts or stops polling, and onDataLoad requests more data anchored
        // at the first chart entry.
        kLineLayout.setKLineHandler(new KLineHandler() {
            @Override
            public void onReset() {

            }

            @Override
            public void onEntrySelected(DataPoint entry) {
                ChartTheme theme = kLineLayout.getKLineView().getRender().getChartTheme();
                showIndicatorValues(entry, theme);
            }

            @Override
            public void onChanged() {

            }

            @Override
            public void onDetach() {

            }

            @Override
            public void onTouchMove(MotionEvent event, float x, float y) {
                // Clears the highlight and shows the last entry's values, so the readout returns
                // to the current bar as the finger moves. On an empty entry set, get(size - 1)
                // throws, the catch swallows it, and the chart is not invalidated.
                try {
                    ((SeriesCapabilities) kLineLayout.getKLineView().getRender()).resetHighlight();
                    ChartTheme theme = kLineLayout.getKLineView().getRender().getChartTheme();

                    DataPoint entry = kLineLayout.getKLineView().getRender().getEntrySet().getEntries().get(
                            kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() - 1
                    );
                    showIndicatorValues(entry, theme);
                    kLineLayout.getKLineView().invalidate();
                } catch (Exception e1) {
                }

            }

            @Override
            public void onMarkerClick(DataPoint entry, int selectIndex, float x, float y) {
                ChartTheme theme = kLineLayout.getKLineView().getRender().getChartTheme();

                showIndicatorValues(entry, theme);
            }

            @Override
            public void onScale(float dx) {
                // dataLoaded mirrors render.shouldLoadMore() on every call, overwriting what loadKLineData set.
                if (kLineLayout.getKLineView().getRender().shouldLoadMore()) {
                    dataLoaded = true;
                } else {
                    dataLoaded = false;
                }
                // A positive dx restarts the periodic fetch, only while render.shouldLoadMore() holds. A
                // negative dx stops it, and zero leaves it as it is.
                if (dx > 0) {
                    if (dataLoaded) {
                        if (kLineTimer != null && !kLineTimer.isDisposed()) {
                            kLineTimer.dispose();
                        }
                        try {
                            // Anchor "" and count "-1000" are the same arguments loadKLineData
                            // uses after a full load. When the call throws, kLineTimer keeps the
                            // handle that was just disposed.
                            kLineTimer = presenter.fetchKLine(stockCode, kPeriod, "", String.valueOf(-pageSize - pageSize), "0");
                        } catch (Exception e) {
                            return;
                        }
                    }
                } else if (dx < 0) {
                    if (kLineTimer != null && !kLineTimer.isDisposed()) {
                        kLineTimer.dispose();
                    }

                }
            }

            @Override
            public void onLongPress(MotionEvent event, float x, float y) {


            }

            @Override
            public void onDataLoad() {
                // noMoreData blocks paging after an empty reply or a one-element prepend reply,
                // and message 110 clears it for a new period.
                if (!noMoreData) {
                    try {
                        noMoreData = false;
                        // activePeriod is set to kPeriod before the request, so isMinutePeriod and
                        // isSameCandle parse the paged reply with the K-line period.
                        activePeriod = kPeriod;
                        // The anchor is getTime() of the first entry in chartData. An empty chartData
                        // makes get(0) throw, which is caught and ignored.
                        presenter.fetchKLineMore(stockCode, kPeriod, chartData.getEntries().get(0).getTime(), String.valueOf(-pageSize - pageSize), "0", 3);
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        });
        // initCharts runs last because it edits the K-line render's theme that was set above.
        initCharts();
    }

    /**
     * Indicator engine from TechnicalIndicators.getInstance(). onCreate sets it, and
     * applyIndicators fetches it again if it is null.
     */
    public TechnicalIndicators technicalIndicators;

    /**
     * Copies the RSI line width, colours and over-buy/over-sell levels into the K-line theme.
     * rsi_line_width is an index into stock_index_RSI_line_value (default 1) and is skipped when
     * it is past the end of the array. rsi_line_color 0 keeps the theme's colours, and any other
     * value sets the three RSI lines to the cfd_user_kline colours 1 to 3.
     */
    public final void applyRsiSettings() {
        ChartTheme theme = kLineLayout.getKLineView().getRender().getChartTheme();
        String[] values = getResources().getStringArray(R.array.stock_index_RSI_line_value);
        int line_index = settingsPrefs.getInt("rsi_line_width", 1);
        if (line_index < values.length) {
            theme.setRsiLineWidth(Integer.valueOf(values[line_index]));
        }
        int color_index = settingsPrefs.getInt("rsi_line_color", 0);
        if (color_index != 0) {
            theme.setRsi1LineColor(getResources().getColor(ColorIds.cfd_user_kline_color_1));
            theme.setRsi2LineColor(getResources().getColor(ColorIds.cfd_user_kline_color_2));
            theme.setRsi3LineColor(getResources().getColor(ColorIds.cfd_user_kline_color_3));
        }
        // The levels are stored as strings. Float.valueOf throws on a non-numeric value, and that
        // skips the Ma and Macd settings that initCharts runs after this method.
        theme.setRsiOverBuy(Float.valueOf(settingsPrefs.getString("rsi_over_buy", "70")));
        theme.setRsiOverSell(Float.valueOf(settingsPrefs.getString("rsi_over_sell", "30")));
    }

    /**
     * Fills every indicator series on the entries of data, then sets a colour on each entry.
     * data.getEntries() must be in chart order, with the last entry as the current bar. The K-line render's
     * theme must already exist, so this cannot run before initViews.
     */
    public final void applyIndicators(StockChartData data) {
        // Filled lazily so the method also works if onCreate's assignment has not happened.
        if (null == technicalIndicators)
            technicalIndicators = TechnicalIndicators.getInstance();

        // The six show flags are written both to the data and to the theme, read from ma1_show to
        // ma6_show with false as the default.
        data.setShowIndicator(true);
        data.setShowMa2(settingsPrefs.getBoolean("ma2_show", false));
        data.setShowMa1(settingsPrefs.getBoolean("ma1_show", false));
        data.setShowMa3(settingsPrefs.getBoolean("ma3_show", false));
        data.setShowMa4(settingsPrefs.getBoolean("ma4_show", false));
        data.setShowMa5(settingsPrefs.getBoolean("ma5_show", false));
        data.setShowMa6(settingsPrefs.getBoolean("ma6_show", false));

        //MA
        ChartTheme theme = kLineLayout.getKLineView().getRender().getChartTheme();
        theme.setMa1Visible(settingsPrefs.getBoolean("ma1_show", false));
        theme.setMa2Visible(settingsPrefs.getBoolean("ma2_show", false));
        theme.setMa3Visible(settingsPrefs.getBoolean("ma3_show", false));
        theme.setMa4Visible(settingsPrefs.getBoolean("ma4_show", false));
        theme.setMa5Visible(settingsPrefs.getBoolean("ma5_show", false));
        theme.setMa6Visible(settingsPrefs.getBoolean("ma6_show", false));
        // Each of the six SMA blocks reads its price source from ma_price_N and its period from
        // ma_period_N. N runs from 1 to 6 in block order, whatever the mu5 to mu120 names suggest.
        SMAResult mu5Result = null;
        {
            double[] mu5_in = null;
            int mu5_size = data.getEntries().size();
            mu5_in = new double[mu5_size];
            // Price source codes: 0 close, 1 open, 2 high, 3 low, 4 (high+low)/2, 5
            // (high+low+close)/3, 6 (high+low+close+close)/4. Example with high 12, low 8, close
            // 11: code 4 gives 10, code 5 gives 31/3 ≈ 10.33, and code 6 gives 42/4 = 10.5. Any
            // other stored code matches no case and leaves every input at 0.0.
            switch (settingsPrefs.getInt("ma_price_1", 0)) {
                case 0:
                    for (int i = 0; i < mu5_size; i++) {
                        mu5_in[i] = data.getEntries().get(i).getClose();
                    }
                    break;
                case 1:
                    for (int i = 0; i < mu5_size; i++) {
                        mu5_in[i] = data.getEntries().get(i).getOpen();
                    }
                    break;
                case 2:
                    for (int i = 0; i < mu5_size; i++) {
                        mu5_in[i] = data.getEntries().get(i).getHigh();
                    }
                    break;
                case 3:
                    for (int i = 0; i < mu5_size; i++) {
                        mu5_in[i] = data.getEntries().get(i).getLow();
                    }
                    break;
                case 4:
                    for (int i = 0; i < mu5_size; i++) {
                        mu5_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow()) / 2;
                    }
                    break;
                case 5:
                    for (int i = 0; i < mu5_size; i++) {
                        mu5_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose()) / 3;
                    }
                    break;
                case 6:
                    for (int i = 0; i < mu5_size; i++) {
                        mu5_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose() + data.getEntries().get(i).getClose()) / 4;
                    }
                    break;
            }
            // An empty or missing ma_period_N skips the SMA and leaves the result null. The fill
            // below is then skipped, and the entries keep whatever Ma value they already had. A
            // non-integer string makes Integer.parseInt throw out of applyIndicators.
            String inTimePeriod = settingsPrefs.getString("ma_period_1", null);
            if (!TextUtils.isEmpty(inTimePeriod)) {
                SMAResult outReal = new SMAResult(mu5_in);
                mu5Result = technicalIndicators.calcSma(mu5_in, Integer.parseInt(inTimePeriod), outReal);
            }

        }
        SMAResult mu10Result = null;
        {
            double[] mu10_in = null;
            int mu10_size = data.getEntries().size();
            mu10_in = new double[mu10_size];
            switch (settingsPrefs.getInt("ma_price_2", 0)) {
                case 0:
                    for (int i = 0; i < mu10_size; i++) {
                        mu10_in[i] = data.getEntries().get(i).getClose();
                    }
                    break;
                case 1:
                    for (int i = 0; i < mu10_size; i++) {
                        mu10_in[i] = data.getEntries().get(i).getOpen();
                    }
                    break;
                case 2:
                    for (int i = 0; i < mu10_size; i++) {
                        mu10_in[i] = data.getEntries().get(i).getHigh();
                    }
                    break;
                case 3:
                    for (int i = 0; i < mu10_size; i++) {
                        mu10_in[i] = data.getEntries().get(i).getLow();
                    }
                    break;
                case 4:
                    for (int i = 0; i < mu10_size; i++) {
                        mu10_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow()) / 2;
                    }
                    break;
                case 5:
                    for (int i = 0; i < mu10_size; i++) {
                        mu10_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose()) / 3;
                    }
                    break;
                case 6:
                    for (int i = 0; i < mu10_size; i++) {
                        mu10_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose() + data.getEntries().get(i).getClose()) / 4;
                    }
                    break;
            }
            String inTimePeriod = settingsPrefs.getString("ma_period_2", null);
            if (!TextUtils.isEmpty(inTimePeriod)) {
                SMAResult outReal = new SMAResult(mu10_in);
                mu10Result = technicalIndicators.calcSma(mu10_in, Integer.parseInt(inTimePeriod), outReal);
            }
        }
        SMAResult mu20Result = null;
        {
            double[] mu20_in = null;
            int mu20_size = data.getEntries().size();
            mu20_in = new double[mu20_size];
            switch (settingsPrefs.getInt("ma_price_3", 0)) {
                case 0:
                    for (int i = 0; i < mu20_size; i++) {
                        mu20_in[i] = data.getEntries().get(i).getClose();
                    }
                    break;
                case 1:
                    for (int i = 0; i < mu20_size; i++) {
                        mu20_in[i] = data.getEntries().get(i).getOpen();
                    }
                    break;
                case 2:
                    for (int i = 0; i < mu20_size; i++) {
                        mu20_in[i] = data.getEntries().get(i).getHigh();
                    }
                    break;
                case 3:
                    for (int i = 0; i < mu20_size; i++) {
                        mu20_in[i] = data.getEntries().get(i).getLow();
                    }
                    break;
                case 4:
                    for (int i = 0; i < mu20_size; i++) {
                        mu20_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow()) / 2;
                    }
                    break;
                case 5:
                    for (int i = 0; i < mu20_size; i++) {
                        mu20_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose()) / 3;
                    }
                    break;
                case 6:
                    for (int i = 0; i < mu20_size; i++) {
                        mu20_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose() + data.getEntries().get(i).getClose()) / 4;
                    }
                    break;
            }
            String inTimePeriod = settingsPrefs.getString("ma_period_3", null);
            if (!TextUtils.isEmpty(inTimePeriod)) {
                SMAResult outReal = new SMAResult(mu20_in);
                mu20Result = technicalIndicators.calcSma(mu20_in, Integer.parseInt(inTimePeriod), outReal);
            }
        }
        SMAResult mu30Result = null;
        {
            double[] mu30_in = null;
            int mu30_size = data.getEntries().size();
            mu30_in = new double[mu30_size];
            switch (settingsPrefs.getInt("ma_price_4", 0)) {
                case 0:
                    for (int i = 0; i < mu30_size; i++) {
                        mu30_in[i] = data.getEntries().get(i).getClose();
                    }
                    break;
                case 1:
                    for (int i = 0; i < mu30_size; i++) {
                        mu30_in[i] = data.getEntries().get(i).getOpen();
                    }
                    break;
                case 2:
                    for (int i = 0; i < mu30_size; i++) {
                        mu30_in[i] = data.getEntries().get(i).getHigh();
                    }
                    break;
                case 3:
                    for (int i = 0; i < mu30_size; i++) {
                        mu30_in[i] = data.getEntries().get(i).getLow();
                    }
                    break;
                case 4:
                    for (int i = 0; i < mu30_size; i++) {
                        mu30_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow()) / 2;
                    }
                    break;
                case 5:
                    for (int i = 0; i < mu30_size; i++) {
                        mu30_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose()) / 3;
                    }
                    break;
                case 6:
                    for (int i = 0; i < mu30_size; i++) {
                        mu30_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose() + data.getEntries().get(i).getClose()) / 4;
                    }
                    break;
            }
            String inTimePeriod = settingsPrefs.getString("ma_period_4", null);
            if (!TextUtils.isEmpty(inTimePeriod)) {
                SMAResult outReal = new SMAResult(mu30_in);
                mu30Result = technicalIndicators.calcSma(mu30_in, Integer.parseInt(inTimePeriod), outReal);
            }
        }
        SMAResult mu60Result = null;
        {
            double[] mu60_in = null;
            int mu60_size = data.getEntries().size();
            mu60_in = new double[mu60_size];
            switch (settingsPrefs.getInt("ma_price_5", 0)) {
                case 0:
                    for (int i = 0; i < mu60_size; i++) {
                        mu60_in[i] = data.getEntries().get(i).getClose();
                    }
                    break;
                case 1:
                    for (int i = 0; i < mu60_size; i++) {
                        mu60_in[i] = data.getEntries().get(i).getOpen();
                    }
                    break;
                case 2:
                    for (int i = 0; i < mu60_size; i++) {
                        mu60_in[i] = data.getEntries().get(i).getHigh();
                    }
                    break;
                case 3:
                    for (int i = 0; i < mu60_size; i++) {
                        mu60_in[i] = data.getEntries().get(i).getLow();
                    }
                    break;
                case 4:
                    for (int i = 0; i < mu60_size; i++) {
                        mu60_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow()) / 2;
                    }
                    break;
                case 5:
                    for (int i = 0; i < mu60_size; i++) {
                        mu60_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose()) / 3;
                    }
                    break;
                case 6:
                    for (int i = 0; i < mu60_size; i++) {
                        mu60_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose() + data.getEntries().get(i).getClose()) / 4;
                    }
                    break;
            }
            String inTimePeriod = settingsPrefs.getString("ma_period_5", null);
            if (!TextUtils.isEmpty(inTimePeriod)) {
                SMAResult outReal = new SMAResult(mu60_in);
                mu60Result = technicalIndicators.calcSma(mu60_in, Integer.parseInt(inTimePeriod), outReal);
            }
        }
        SMAResult mu120Result = null;
        {
            double[] mu120_in = null;
            int mu120_size = data.getEntries().size();
            mu120_in = new double[mu120_size];
            switch (settingsPrefs.getInt("ma_price_6", 0)) {
                case 0:
                    for (int i = 0; i < mu120_size; i++) {
                        mu120_in[i] = data.getEntries().get(i).getClose();
                    }
                    break;
                case 1:
                    for (int i = 0; i < mu120_size; i++) {
                        mu120_in[i] = data.getEntries().get(i).getOpen();
                    }
                    break;
                case 2:
                    for (int i = 0; i < mu120_size; i++) {
                        mu120_in[i] = data.getEntries().get(i).getHigh();
                    }
                    break;
                case 3:
                    for (int i = 0; i < mu120_size; i++) {
                        mu120_in[i] = data.getEntries().get(i).getLow();
                    }
                    break;
                case 4:
                    for (int i = 0; i < mu120_size; i++) {
                        mu120_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow()) / 2;
                    }
                    break;
                case 5:
                    for (int i = 0; i < mu120_size; i++) {
                        mu120_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose()) / 3;
                    }
                    break;
                case 6:
                    for (int i = 0; i < mu120_size; i++) {
                        mu120_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose() + data.getEntries().get(i).getClose()) / 4;
                    }
                    break;
            }
            String inTimePeriod = settingsPrefs.getString("ma_period_6", null);
            if (!TextUtils.isEmpty(inTimePeriod)) {
                SMAResult outReal = new SMAResult(mu120_in);
                mu120Result = technicalIndicators.calcSma(mu120_in, Integer.parseInt(inTimePeriod), outReal);
            }
        }

        //RSI
        int rsi_index = settingsPrefs.getInt("rsi_price", 0);
        // RSI uses one price source, rsi_price, with the same codes as the SMA blocks, for all
        // three of its fixed periods.
        double[] rsi_in = null;
        RSIResult rsiResult6 = null;
        RSIResult rsiResult12 = null;
        RSIResult rsiResult24 = null;
        int rsi_size = data.getEntries().size();
        rsi_in = new double[rsi_size];
        switch (rsi_index) {
            case 0:
                for (int i = 0; i < rsi_size; i++) {
                    rsi_in[i] = data.getEntries().get(i).getClose();
                }
                break;
            case 1:
                for (int i = 0; i < rsi_size; i++) {
                    rsi_in[i] = data.getEntries().get(i).getOpen();
                }
                break;
            case 2:
                for (int i = 0; i < rsi_size; i++) {
                    rsi_in[i] = data.getEntries().get(i).getHigh();
                }
                break;
            case 3:
                for (int i = 0; i < rsi_size; i++) {
                    rsi_in[i] = data.getEntries().get(i).getLow();
                }
                break;
            case 4:
                for (int i = 0; i < rsi_size; i++) {
                    rsi_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow()) / 2;
                }
                break;
            case 5:
                for (int i = 0; i < rsi_size; i++) {
                    rsi_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose()) / 3;
                }
                break;
            case 6:
                for (int i = 0; i < rsi_size; i++) {
                    rsi_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose() + data.getEntries().get(i).getClose()) / 4;
                }
                break;
        }
        // Each period gets its own RSIResult built over the same input array. The fill codes 4, 12
        // and 24 later write them to getRsi6, getRsi12 and getRsi24.
        rsiResult6 = technicalIndicators.calcRsi(rsi_in, 6, new RSIResult(rsi_in));
        rsiResult12 = technicalIndicators.calcRsi(rsi_in, 12, new RSIResult(rsi_in));
        rsiResult24 = technicalIndicators.calcRsi(rsi_in, 24, new RSIResult(rsi_in));

        //MACD
        double[] macd_in = null;
        int macd_size = data.getEntries().size();
        macd_in = new double[macd_size];
        // MACD always uses getClose(), whatever price source is set for the other indicators.
        for (int i = 0; i < macd_size; i++) {
            macd_in[i] = data.getEntries().get(i).getClose();
        }
        // calcMacd receives only the closes and no periods. The readout prints 12, 26 and 9 as
        // fixed label text.
        MACDResult macdResult = technicalIndicators.calcMacd(macd_in);

        //BOLL
        int boll_index = settingsPrefs.getInt("boll_price", 0);
        // The Bollinger source uses boll_price with the same price codes.
        double[] boll_in = null;
        BOLLResult bollResult = null;
        {
            int boll_size = data.getEntries().size();
            boll_in = new double[boll_size];
            switch (boll_index) {
                case 0:
                    for (int i = 0; i < boll_size; i++) {
                        boll_in[i] = data.getEntries().get(i).getClose();
                    }
                    break;
                case 1:
                    for (int i = 0; i < boll_size; i++) {
                        boll_in[i] = data.getEntries().get(i).getOpen();
                    }
                    break;
                case 2:
                    for (int i = 0; i < boll_size; i++) {
                        boll_in[i] = data.getEntries().get(i).getHigh();
                    }
                    break;
                case 3:
                    for (int i = 0; i < boll_size; i++) {
                        boll_in[i] = data.getEntries().get(i).getLow();
                    }
                    break;
                case 4:
                    for (int i = 0; i < boll_size; i++) {
                        boll_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow()) / 2;
                    }
                    break;
                case 5:
                    for (int i = 0; i < boll_size; i++) {
                        boll_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose()) / 3;
                    }
                    break;
                case 6:
                    for (int i = 0; i < boll_size; i++) {
                        boll_in[i] = (float) (data.getEntries().get(i).getHigh() + data.getEntries().get(i).getLow() + data.getEntries().get(i).getClose() + data.getEntries().get(i).getClose()) / 4;
                    }
                    break;
            }
            String inTimePeriod = settingsPrefs.getString("boll_period", null);
            String nbDevUp = settingsPrefs.getString("boll_standard_deviation", null);
            BOLLResult outReal = new BOLLResult(boll_in);
            // boll_period and boll_standard_deviation must hold integer strings. A missing key
            // reaches Integer.valueOf as null and throws NumberFormatException out of
            // applyIndicators. The one deviation value is used for both the upper and the lower
            // band.
            bollResult = technicalIndicators.calcBollinger(boll_in, Integer.valueOf(inTimePeriod), Integer.valueOf(nbDevUp).intValue(), Integer.valueOf(nbDevUp).intValue(), outReal);
        }

        //BOLL-EXT
        double[] boll_ext_high = null;
        double[] boll_ext_low = null;
        double[] boll_ext_close = null;
        BOLLResult bollExtResult = null;
        {
            boll_ext_high = new double[data.getEntries().size()];
            boll_ext_low = new double[data.getEntries().size()];
            int bollext_size = data.getEntries().size();
            boll_ext_close = new double[bollext_size];
            for (int i = 0; i < bollext_size; i++) {
                boll_ext_close[i] = data.getEntries().get(i).getClose();
                boll_ext_high[i] = data.getEntries().get(i).getHigh();
                boll_ext_low[i] = data.getEntries().get(i).getLow();
            }
            int fastEma = 9;
            double nbDevUp = 3.0;
            double nbDevDn = 3.0;
            settingsPrefs.getString("macd_fast_ema", null);
            settingsPrefs.getString("macd_slow_ema", null);
            settingsPrefs.getString("macd_sma", null);

            BOLLResult outReal = new BOLLResult(boll_ext_close);
            // The extended bands take close, high and low directly, with the fixed arguments 9,
            // 3.0 and 3.0, whatever the settings hold.
            bollExtResult = technicalIndicators.calcBollingerExt(boll_ext_high, boll_ext_low, boll_ext_close, fastEma, nbDevUp, nbDevDn, outReal);
        }

        // Fill codes map each series to a DataPoint field. 1, 2 and 3 go to setMa3, setMa2 and
        // setMa1, so slot N ends up in getMaN. 30, 60 and 120 go to setMa4, setMa5 and setMa6. 4,
        // 12 and 24 are RSI. 5, 6 and 7 store the MACD hist, signal and macd line through setMacd,
        // setMacdDea and setMacdDif. 8 to 10 are the Bollinger bands, and 11, 13 and 14 store the
        // extended bands through setKdjK, setKdjD and setKdjJ.
        if (mu20Result != null) {
            fillIndicatorValues(mu20Result.out, data, 1);
        }

        if (mu10Result != null) {
            fillIndicatorValues(mu10Result.out, data, 2);
        }

        if (mu5Result != null) {
            fillIndicatorValues(mu5Result.out, data, 3);
        }

        //30, 60 ,120
        if (mu30Result != null) {
            fillIndicatorValues(mu30Result.out, data, 30);
        }
        if (mu60Result != null) {
            fillIndicatorValues(mu60Result.out, data, 60);
        }
        if (mu120Result != null) {
            fillIndicatorValues(mu120Result.out, data, 120);
        }

        // The RSI, MACD and band results are filled without a null check, so those calc calls must
        // return non-null results with non-null arrays.
        fillIndicatorValues(rsiResult6.out, data, 4);
        fillIndicatorValues(rsiResult12.out, data, 12);
        fillIndicatorValues(rsiResult24.out, data, 24);

        fillIndicatorValues(macdResult.hist, data, 5);
        fillIndicatorValues(macdResult.signal, data, 6);
        fillIndicatorValues(macdResult.macd, data, 7);

        fillIndicatorValues(bollResult.upper, data, 8);
        fillIndicatorValues(bollResult.middle, data, 9);
        fillIndicatorValues(bollResult.lower, data, 10);

        fillIndicatorValues(bollExtResult.upper, data, 11);
        fillIndicatorValues(bollExtResult.middle, data, 13);
        fillIndicatorValues(bollExtResult.lower, data, 14);

        //VIP
        if (userStore.getVip() > 1) {
            //speciak
            int specialk_size = data.getEntries().size();
            // The extra series run only for vip levels above 1. At lower levels these DataPoint
            // fields keep whatever values they had, and the readout branches that show them print
            // those values.
            double[] specialk_close = new double[specialk_size];
            for (int i = 0; i < specialk_size; i++) {
                specialk_close[i] = data.getEntries().get(i).getClose();
            }
            SpecialKResult specialkResult = technicalIndicators.calcSpecialK(specialk_close);
            // setSeriesValues indexes values by entry position, so each array here must be at
            // least as long as data.getEntries().
            setSeriesValues(specialkResult.lineRed, data, 1);
            setSeriesValues(specialkResult.lineBlue, data, 2);
            setSeriesValues(specialkResult.indexK, data, 3);
            setSeriesValues(specialkResult.indexColor, data, 4);

            int elParabolic_size = data.getEntries().size();
            double[] elParabolic_high = new double[elParabolic_size];
            double[] elParabolic_low = new double[data.getEntries().size()];

            for (int i = 0; i < elParabolic_size; i++) {
                elParabolic_high[i] = data.getEntries().get(i).getHigh();
                elParabolic_low[i] = data.getEntries().get(i).getLow();
            }

            // The high and low arrays feed SAR, turtle, tweezers, zigzag and three-ATR. The close
            // array also feeds bull and bear power, AMA, resistance and three-ATR.
            ParabolicSaResult parabolicsarResult = technicalIndicators.calcParabolicSar(elParabolic_high, elParabolic_low);
            TurtleResult turtleResult = technicalIndicators.calcTurtleSignal(elParabolic_high, elParabolic_low);

            setSeriesValues(parabolicsarResult.indexK, data, 5);
            setSeriesValues(parabolicsarResult.indexColor, data, 6);

            setSeriesValues(turtleResult.indexK1, data, 7);
            setSeriesValues(turtleResult.indexK2, data, 8);
            setSeriesValues(turtleResult.indexColor, data, 9);

            // Bull power takes closes with highs and bear power takes closes with lows. Each
            // writes a main and a sub line (codes 10/11 and 12/13).
            BullPowerResult bullPowerResult = technicalIndicators.calcBullPower(specialk_close, elParabolic_high);
            setSeriesValues(bullPowerResult.lineIndex, data, 10);
            setSeriesValues(bullPowerResult.lineK, data, 11);

            BullPowerResult bearPowerResult = technicalIndicators.calcBearPower(specialk_close, elParabolic_low);
            setSeriesValues(bearPowerResult.lineIndex, data, 12);
            setSeriesValues(bearPowerResult.lineK, data, 13);

            // AMA's lines are written by code, not by field name: indexK2 goes through code 14 to
            // setAmaIndicator, and indexK1 goes through code 25 to setAmaValue.
            TurtleResult ama = technicalIndicators.calcAma(specialk_close);
            setSeriesValues(ama.indexK2, data, 14);
            setSeriesValues(ama.indexK1, data, 25);

            setSeriesValues(ama.indexColor, data, 15);

            setSeriesValues(technicalIndicators.calcZigzag(specialk_close, elParabolic_high, elParabolic_low).indexK1, data, 16);

            ParabolicSaResult tweezersResult = technicalIndicators.calcTweezers(elParabolic_high, elParabolic_low);
            setSeriesValues(tweezersResult.indexK, data, 17);
            setSeriesValues(tweezersResult.indexColor, data, 18);

            TurtleResult resistenceResult = technicalIndicators.calcResistance(specialk_close);
            setSeriesValues(resistenceResult.indexK1, data, 19);
            setSeriesValues(resistenceResult.indexK2, data, 20);
            setSeriesValues(resistenceResult.indexColor, data, 21);

            TurtleResult atrResult = technicalIndicators.calcThreeAtr(specialk_close, elParabolic_high, elParabolic_low);
            setSeriesValues(atrResult.indexK1, data, 22);
            setSeriesValues(atrResult.indexK2, data, 23);
            setSeriesValues(atrResult.indexColor, data, 24);
        }

        // Each entry gets a colour. It gets theme.getIncreaseColor() when getClose() > getOpen() and theme.getDecreaseColor() when getClose() < getOpen().
        // On a tie, getOpen() is compared with the previous entry's getClose(): above gives getIncreaseColor(), below gives
        // getDecreaseColor(). When they are equal too, the previous entry's colour is copied, unless that colour
        // is 0, in which case the entry keeps what it had. A tie on the first entry gives getIncreaseColor(). The
        // walk goes forward, so each tie can use the colour just set on its predecessor.
        if (data.getEntries() != null) {
            for (int i = 0; i < data.getEntries().size(); i++) {
                DataPoint e = data.getEntries().get(i);
                if (e.getClose() > e.getOpen()) {
                    e.setColor(theme.getIncreaseColor());
                } else {
                    // Example: the previous close is 10. An entry with open and close both 10.2
                    // gets the increase colour, one with open and close both 9.8 gets the decrease
                    // colour, and one with open and close both 10 copies the previous entry's
                    // colour.
                    if (e.getClose() == e.getOpen()) {
                        if (i > 0) {
                            if (e.getOpen() > data.getEntries().get(i - 1).getClose()) {
                                e.setColor(theme.getIncreaseColor());
                            } else if (e.getOpen() == data.getEntries().get(i - 1).getClose()) {
                                int lastColor = data.getEntries().get(i - 1).getColor();
                                if (lastColor != 0) {
                                    e.setColor(lastColor);
                                }
                            } else {
                                e.setColor(theme.getDecreaseColor());
                            }
                        } else {
                            e.setColor(theme.getIncreaseColor());
                        }
                    } else {
                        e.setColor(theme.getDecreaseColor());
                    }
                }
            }
        }
    }

    /**
     * Builds the time-line chart from a reply. setPreClose gets a reference value only if a quote with
     * close has already arrived; otherwise it is not called.
     */
    @Override
    public void onTimeLineResult(TimeLineInfoProto.TimeLineInfoResult result) {
        // Without braces, this if guards only the if/else-if that follows. setMaxCount is set only for US
        // and HK codes; other codes keep the render's default.
        if (timeLineLayout.gettimeLineView() != null && timeLineLayout.gettimeLineView().getRender() != null)
            if (StockUtils.containsUsPrefix(stockCode)) {
                ((MinuteChartRender) timeLineLayout.gettimeLineView().getRender()).setMaxCount(391);
            } else if (StockUtils.containsHk(stockCode)) {
                ((MinuteChartRender) timeLineLayout.gettimeLineView().getRender()).setMaxCount(332);
            }
        // A fresh StockChartData is built for each reply, so the time line never merges with
        // earlier replies and shows only the newest one.
        StockChartData dataPoints = new StockChartData();
        if (StockUtils.isAShareCode(stockCode)) {
            dataPoints.setAShareMarket(true);
        }
        dataPoints.setTimeLineMode(true);
        ArrayList<String> labels = new ArrayList<>();
        // The axis labels are chosen with the same prefix checks as setMaxCount above, and both must stay
        // in step.
        if (StockUtils.containsUsPrefix(stockCode)) {
            labels.add("9:30");
            labels.add("12:30");
            labels.add("16:00");
        } else if (StockUtils.containsHk(stockCode)) {
            labels.add("9:30");
            labels.add("12:00/13:00");
            labels.add("16:00");
        } else {
            labels.add("9:30");
            labels.add("11:30/13:00");
            labels.add("15:00");
        }
        dataPoints.setTimeLabels(labels);
        if (stockInstInfo != null && !TextUtils.isEmpty(stockInstInfo.close)) {
            dataPoints.setPreClose(Float.parseFloat(stockInstInfo.close));
        }

        // An empty reply returns after the labels and pre-close are set but before applyChartData,
        // so the chart keeps its previous entries.
        if (result == null || ListUtils.isEmpty(result.getTimeLineList())) return;
        for (TimeLineInfoProto.TimeLineInfo it : result.getTimeLineList()) {
            // Each point uses getInstant() as its value and the text after the first space of
            // getPubTime() as both time fields. A pubTime without a space makes split()[1] throw,
            // and a non-numeric instant or avg makes the float parse throw. Nothing in this method
            // catches either.
            DataPoint endPoint = new DataPoint(Float.valueOf(it.getInstant()).floatValue(), it.getVol(), it.getPubTime().split(" ")[1], it.getPubTime().split(" ")[1]);
            endPoint.setAvgPrice(Float.parseFloat(it.getAvg()));
            endPoint.setPriceText(it.getInstant());
            dataPoints.addEntry(endPoint);
        }
        // Reversal puts the entry built from the reply's first element last. updateTimeText reads
        // that entry when nothing is highlighted.
        Collections.reverse(dataPoints.getEntries());
        applyChartData(dataPoints, 2);
        if (!timeLineLayout.gettimeLineView().getRender().hasHighlight()) {
            ChartTheme theme = timeLineLayout.gettimeLineView().getRender().getChartTheme();
            DataPoint entry = timeLineLayout.gettimeLineView().getRender().getEntrySet().getEntries().get(
                    timeLineLayout.gettimeLineView().getRender().getEntrySet().getEntries().size() - 1
            );
            updateTimeText(entry, theme);
        }
    }

    @Override
    public void onStockInfoResult(StockInstInfoResult result) {
        if (result == null) return;
        try {
            // Only the first stock_info element is used, and it stays in stockInstInfo for the
            // merge logic in updateLastKLineBar and onKLineResult and for the time line's
            // pre-close. An empty or null list throws into the catch below, and the quote is
            // ignored.
            stockInstInfo = result.stock_info.get(0);
            if (stockInstInfo != null) {
                // The header is written first, then the live price is folded into the chart's last
                // bar. A parse failure in bindStockInfo skips both later steps for this quote.
                bindStockInfo(stockInstInfo);
                updateLastKLineBar();
                // Both branches run restoreChartPeriod only once, on the first quote that gets
                // this far. The chart period is therefore chosen only after a quote is in
                // stockInstInfo.
                if (StockUtils.isFxCode(stockCode)) {
                    if (!stockInfoLoaded) {
                        restoreChartPeriod();
                        stockInfoLoaded = true;
                    }
                } else {
                    // 获取第一次K线然后设置
                    if (!stockInfoLoaded) {
                        restoreChartPeriod();
                        stockInfoLoaded = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

    /**
     * Decides whether time falls inside the bar that starts at barTime for activePeriod. The
     * difference in milliseconds must be below the period length minus tolerance. Example for 1m:
     * the limit is 60000 − 1000 = 59000 ms, so 30 s after the bar start is the same bar and 59.5 s
     * is not. A negative difference also counts as the same bar, and activePeriod must not be
     * null.
     */
    public final boolean isSameCandle(String barTime, String time) {
        long barStamp = TimeUtils.toMillis(time) - TimeUtils.toMillis(barTime);

        if (activePeriod.equalsIgnoreCase("1m")) {
            if (barStamp < 60 * 1000 - tolerance) {
                return true;
            }

            return false;
        } else if (activePeriod.equalsIgnoreCase("3m")) {
            if (barStamp < 60 * 1000 * 3 - tolerance) {
                return true;
            }
            return false;
        } else if (activePeriod.equalsIgnoreCase("5m")) {
            if (barStamp < 60 * 1000 * 5 - tolerance) {
                return true;
            }
            return false;
        } else if (activePeriod.equalsIgnoreCase("15m")) {
            if (barStamp < 60 * 1000 * 15 - tolerance) {
                return true;
            }
            return false;
        } else if (activePeriod.equalsIgnoreCase("30m")) {
            if (barStamp < 60 * 1000 * 30 - tolerance) {
                return true;
            }
            return false;
        } else if (activePeriod.equalsIgnoreCase("1h")) {
            if (barStamp < 60 * 1000 * 60 - tolerance) {
                return true;
            }
            return false;
        } else if (activePeriod.equalsIgnoreCase("4h")) {
            if (barStamp < 60 * 1000 * 60 * 4 - tolerance) {
                return true;
            }
            return false;
        } else if (activePeriod.equalsIgnoreCase("d")) {
            if (barStamp < 60 * 1000 * 60 * 24 - tolerance) {
                return true;
            }
            return false;
        } else if (activePeriod.equalsIgnoreCase("w")) {
            if (barStamp < 60 * 1000 * 60 * 24 * 7 - tolerance) {
                return true;
            }
            return false;
        } else if (activePeriod.equalsIgnoreCase("m")) {
            // The month limit is computed in long because 60·1000·60·24·30 = 2,592,000,000 exceeds
            // the int maximum of 2,147,483,647. The week limit, 604,800,000, still fits in an int.
            if (barStamp < 60L * 1000 * 60 * 24 * 30 - tolerance) {
                return true;
            }
            return false;
        }

        // Any other activePeriod, hour_line included, counts as the same bar.
        return true;
    }

    /**
     * Milliseconds taken off each period length in isSameCandle, so a time just short of the next
     * bar's start already counts as the next bar.
     */
    public long tolerance = 1000L;

    /**
     * Prepares the K-line chart for a new period. It stops the K-line fetch, empties chartData
     * under its lock, and resets highlight, refresh state, scroll offset and zoom. scheduleLoad
     * calls it at once, before the 700 ms delay, so the old chart is cleared while the new request
     * waits.
     */
    public final void resetKLine() {
        if (kLineTimer != null && !kLineTimer.isDisposed()) {
            kLineTimer.dispose();
        }

        // The lock matches the loadKLineData worker, so a clear cannot interleave with a merge
        // running on the io thread.
        synchronized (chartData) {
            chartData.clearEntries();
        }

        kLineLayout.getKLineView().setHighlightEnabled(true);
        kLineLayout.getKLineView().getRender().resetHighlight();
        kLineLayout.getKLineView().cancelRefresh();
        kLineLayout.getKLineView().getRender().setScrollOffset(0.0F);
        kLineLayout.getKLineView().getRender().setZoom(kLineLayout.getKLineView().getRender().getDefaultZoom());
        kLineLayout.getKLineView().setEnableLeftRefresh(true);
        kLineLayout.getKLineView().refreshComplete(false);
        // Clearing the snapshot keeps a bar from the previous period out of the new one.
        lastKLineEntry = null;
    }


    /**
     * Created in initHandler. Until then, scheduleLoad and scheduleHourLine change state but send
     * nothing.
     */
    public Handler delayHandler;

    /**
     * Handles the delayed period switches. Message 110 carries the period in obj, resets the
     * paging and load flags and requests the latest page. Message 111 shows the time-line chart
     * and restarts its fetch. Both store the choice in stock_k_saved, which restoreChartPeriod
     * reads on the next visit.
     */
    public void initHandler() {
        delayHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 110) {
                    kPeriod = (String) msg.obj;
                    // After these resets, onDataLoad can page again, and onResume waits for this
                    // period's first reply before restarting the K-line fetch.
                    noMoreData = false;
                    activePeriod = kPeriod;
                    firstLoad = true;
                    dataLoaded = false;

                    // Anchor "" and count "-1000" ask for the latest 1000 bars of the new period.
                    presenter.fetchKLineLatest(stockCode, kPeriod, "", String.valueOf(-pageSize - pageSize), "0", 0);
                    if (appPrefs != null) {
                        appPrefs.edit().putString("stock_k_saved", kPeriod).apply();
                    }
                } else if (msg.what == 111) {
                    if (appPrefs != null) {
                        appPrefs.edit().putString("stock_k_saved", "hour_line").apply();
                    }
                    timeLineLayout.setVisibility(View.VISIBLE);
                    kLineContainer.setVisibility(View.GONE);
                    // The old time-line handle is disposed before being replaced, so the previous
                    // fetch is not left running.
                    if (hourLineTimer != null && !hourLineTimer.isDisposed()) {
                        hourLineTimer.dispose();
                    }
                    hourLineTimer = presenter.fetchHourLine(stockCode);
                }
            }
        };
    }

    /**
     * Handle of the time-line fetch. Message 111 restarts it, onResume restarts it when the time
     * line is shown, and onStop disposes it.
     */
    public Disposable hourLineTimer;

    /**
     * Colours only the first character of text with color, which is the marker symbol in the
     * circle strings used by the readout. An empty text makes setSpan throw
     * IndexOutOfBoundsException, and null is returned. A null text is not caught.
     */
    public final SpannableString getColorfulMessage(String text, int color) {
        try {
            text.split("[\u25cf]");
            SpannableString ss = new SpannableString(text);

            ForegroundColorSpan fontfColorSpan = new ForegroundColorSpan(color);
            ss.setSpan(fontfColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return ss;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Fills the readout rows for one entry. When any of kLineLayout isVolIndexVisible, isMaVisible, isMacdVisible, isKdjVisible or isVolumeVisible is
     * true, the upper rows show the six moving averages. Otherwise they show the series for the
     * first true one of isBollVisible, isRsiVisible, isCciVisible, isDmaVisible, isEmaVisible, isBiasVisible, isObvVisible, isWrVisible, isRatioVisible and isPsyVisible. The lower rows follow
     * their own chain, where the first true flag wins; with none true they are hidden. The views
     * keep their ma and down names whatever they show.
     */
    public final void showIndicatorValues(DataPoint e, ChartTheme theme) {
        // Example: if toDecimalPattern gives "0.00", every number in both rows, such as 12.5, is
        // shown as 12.50.
        String valueString = e.getPrecision() + "";
        String formatStr = NumberStringUtils.toDecimalPattern(valueString);
        valueString = formatStr;

        // The pattern comes from e.getPrecision() through toDecimalPattern and is used for every number in
        // both rows.
        DecimalFormat formartDecimals = new DecimalFormat("" + valueString);

        if (!kLineLayout.isVolIndexVisible() && !kLineLayout.isMaVisible() && !kLineLayout.isMacdVisible() && !kLineLayout.isKdjVisible() && !kLineLayout.isVolumeVisible()) {
            // With isBollVisible, the ma5 and ma10 rows show the special-K pair and the ma20,
            // ma30, ma60 and ma120 rows are hidden.
            if (kLineLayout.isBollVisible()) {
                ma20Layout.setVisibility(View.GONE);
                ma30Layout.setVisibility(View.GONE);
                ma60Layout.setVisibility(View.GONE);
                ma120Layout.setVisibility(View.GONE);
                ma5Layout.setVisibility(View.VISIBLE);
                ma10Layout.setVisibility(View.VISIBLE);

                ma10Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getSpecialKSignalColor()));
                ma5Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getSpecialKColor()));

                // Only one row of the pair holds a value: the first when getSpecialKSignal() is positive, the
                // second otherwise, with "0.00" in the other. getSarDirection(), getAmaDirection() and getTweezersDirection() below follow the
                // same rule.
                if (e.getSpecialKSignal() > 0) {
                    ma10Text.setText(String.format(getResources().getString(StringIds.speciak_title_1), formartDecimals.format(e.getSpecialKValue())));
                    ma5Text.setText(String.format(getResources().getString(StringIds.speciak_title_2), "0.00"));
                } else {
                    ma10Text.setText(String.format(getResources().getString(StringIds.speciak_title_1), "0.00"));
                    ma5Text.setText(String.format(getResources().getString(StringIds.speciak_title_2), formartDecimals.format(e.getSpecialKValue())));
                }
            } else if (kLineLayout.isRsiVisible()) {
                // The isRsiVisible case shows the parabolic SAR pair built from getSarValue().
                ma20Layout.setVisibility(View.GONE);
                ma30Layout.setVisibility(View.GONE);
                ma60Layout.setVisibility(View.GONE);
                ma120Layout.setVisibility(View.GONE);
                ma5Layout.setVisibility(View.VISIBLE);
                ma10Layout.setVisibility(View.VISIBLE);

                ma5Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getSarUpColor()));
                ma10Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getSarDownColor()));

                if (e.getSarDirection() > 0) {
                    ma5Text.setText(String.format(getResources().getString(StringIds.parabolicsar_title_1), formartDecimals.format(e.getSarValue())));
                    ma10Text.setText(String.format(getResources().getString(StringIds.parabolicsar_title_2), "0.00"));
                } else {
                    ma5Text.setText(String.format(getResources().getString(StringIds.parabolicsar_title_1), "0.00"));
                    ma10Text.setText(String.format(getResources().getString(StringIds.parabolicsar_title_2), formartDecimals.format(e.getSarValue())));
                }
            } else if (kLineLayout.isCciVisible()) {
                // The isCciVisible case shows one row with getBullsMain() and hides every other
                // upper row.
                ma10Layout.setVisibility(View.GONE);
                ma20Layout.setVisibility(View.GONE);
                ma30Layout.setVisibility(View.GONE);
                ma60Layout.setVisibility(View.GONE);
                ma120Layout.setVisibility(View.GONE);
                ma5Layout.setVisibility(View.VISIBLE);

                ma5Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getBullsColor()));

                ma5Text.setText(String.format(getResources().getString(StringIds.bull_title), formartDecimals.format(e.getBullsMain())));
            } else if (kLineLayout.isDmaVisible()) {
                // The isDmaVisible case shows one row with getBearsMain().
                ma10Layout.setVisibility(View.GONE);
                ma20Layout.setVisibility(View.GONE);
                ma30Layout.setVisibility(View.GONE);
                ma60Layout.setVisibility(View.GONE);
                ma120Layout.setVisibility(View.GONE);
                ma5Layout.setVisibility(View.VISIBLE);

                ma5Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getBearsColor()));

                ma5Text.setText(String.format(getResources().getString(StringIds.bear_title), formartDecimals.format(e.getBearsMain())));
            } else if (kLineLayout.isEmaVisible()) {
                // The isEmaVisible case shows the AMA pair built from getAmaValue().
                ma20Layout.setVisibility(View.GONE);
                ma30Layout.setVisibility(View.GONE);
                ma60Layout.setVisibility(View.GONE);
                ma120Layout.setVisibility(View.GONE);
                ma5Layout.setVisibility(View.VISIBLE);
                ma10Layout.setVisibility(View.VISIBLE);

                ma5Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getAmaUpColor()));
                ma10Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getAmaDownColor()));

                if (e.getAmaDirection() > 0) {
                    ma5Text.setText(String.format(getResources().getString(StringIds.ama_title_1), formartDecimals.format(e.getAmaValue())));
                    ma10Text.setText(String.format(getResources().getString(StringIds.ama_title_2), "0.00"));
                } else {
                    ma5Text.setText(String.format(getResources().getString(StringIds.ama_title_1), "0.00"));
                    ma10Text.setText(String.format(getResources().getString(StringIds.ama_title_2), formartDecimals.format(e.getAmaValue())));
                }
            } else if (kLineLayout.isBiasVisible()) {
                // The isBiasVisible case shows one row with getZigzag().
                ma10Layout.setVisibility(View.GONE);
                ma20Layout.setVisibility(View.GONE);
                ma30Layout.setVisibility(View.GONE);
                ma60Layout.setVisibility(View.GONE);
                ma120Layout.setVisibility(View.GONE);
                ma5Layout.setVisibility(View.VISIBLE);

                ma5Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getZigzagColor()));

                ma5Text.setText(String.format(getResources().getString(StringIds.zigzag_title), formartDecimals.format(e.getZigzag())));
            } else if (kLineLayout.isObvVisible()) {
                // The isObvVisible case shows the tweezers pair built from getTweezersValue().
                ma20Layout.setVisibility(View.GONE);
                ma30Layout.setVisibility(View.GONE);
                ma60Layout.setVisibility(View.GONE);
                ma120Layout.setVisibility(View.GONE);
                ma5Layout.setVisibility(View.VISIBLE);
                ma10Layout.setVisibility(View.VISIBLE);

                ma5Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getTweezersTopColor()));
                ma10Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getTweezersBottomColor()));

                if (e.getTweezersDirection() > 0) {
                    ma5Text.setText(String.format(getResources().getString(StringIds.tweezers_title_1), formartDecimals.format(e.getTweezersValue())));
                    ma10Text.setText(String.format(getResources().getString(StringIds.tweezers_title_2), "0.00"));
                } else {
                    ma5Text.setText(String.format(getResources().getString(StringIds.tweezers_title_1), "0.00"));
                    ma10Text.setText(String.format(getResources().getString(StringIds.tweezers_title_2), formartDecimals.format(e.getTweezersValue())));
                }
            } else if (kLineLayout.isWrVisible()) {
                // The isWrVisible case shows the turtle long and short values, each in its own
                // row.
                ma20Layout.setVisibility(View.GONE);
                ma30Layout.setVisibility(View.GONE);
                ma60Layout.setVisibility(View.GONE);
                ma120Layout.setVisibility(View.GONE);
                ma5Layout.setVisibility(View.VISIBLE);

                ma5Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getTurtleUpColor()));

                // A getTurtleDirection() of 1 puts getTurtleLongValue() in the first row, and −1 puts getTurtleShortValue() in the second. Any other
                // value shows "0.00" in both. getResistanceDirection() and getThreeAtrDirection() below follow the same three-way rule.
                if (e.getTurtleDirection() == 1) {
                    ma5Text.setText(String.format(getResources().getString(StringIds.turtle_title_1), formartDecimals.format(e.getTurtleLongValue())));
                } else if (e.getTurtleDirection() == -1) {
                    ma5Text.setText(String.format(getResources().getString(StringIds.turtle_title_1), "0.00"));
                } else {
                    ma5Text.setText(String.format(getResources().getString(StringIds.turtle_title_1), "0.00"));
                }
                ma10Layout.setVisibility(View.VISIBLE);

                ma10Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getTurtleDownColor()));
                if (e.getTurtleDirection() == 1) {
                    ma10Text.setText(String.format(getResources().getString(StringIds.turtle_title_2), "0.00"));
                } else if (e.getTurtleDirection() == -1) {
                    ma10Text.setText(String.format(getResources().getString(StringIds.turtle_title_2), formartDecimals.format(e.getTurtleShortValue())));
                } else {
                    ma10Text.setText(String.format(getResources().getString(StringIds.turtle_title_2), "0.00"));
                }
            } else if (kLineLayout.isRatioVisible()) {
                // The isRatioVisible case uses three rows: the resistance base in ma5, and the
                // resistance value in ma10 or ma20 depending on getResistanceDirection(). It hides
                // only ma30, ma60 and ma120 and sets ma20 visible itself.
                ma30Layout.setVisibility(View.GONE);
                ma60Layout.setVisibility(View.GONE);
                ma120Layout.setVisibility(View.GONE);
                ma5Layout.setVisibility(View.VISIBLE);

                ma5Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getResistanceBaseColor()));
                ma5Text.setText(String.format(getResources().getString(StringIds.resistence_title_3), formartDecimals.format(e.getResistanceBase())));

                ma10Layout.setVisibility(View.VISIBLE);
                ma20Layout.setVisibility(View.VISIBLE);

                ma10Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getResistanceUpColor()));
                ma20Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getResistanceDownColor()));


                if (e.getResistanceDirection() == 1) {
                    ma10Text.setText(String.format(getResources().getString(StringIds.resistence_title_1), formartDecimals.format(e.getResistanceValue())));
                    ma20Text.setText(String.format(getResources().getString(StringIds.resistence_title_2), "0.00"));
                } else if (e.getResistanceDirection() == -1) {
                    ma10Text.setText(String.format(getResources().getString(StringIds.resistence_title_1), "0.00"));
                    ma20Text.setText(String.format(getResources().getString(StringIds.resistence_title_2), formartDecimals.format(e.getResistanceValue())));
                } else {
                    ma10Text.setText(String.format(getResources().getString(StringIds.resistence_title_1), "0.00"));
                    ma20Text.setText(String.format(getResources().getString(StringIds.resistence_title_2), "0.00"));
                }
            } else if (kLineLayout.isPsyVisible()) {
                // The isPsyVisible case shows the three-ATR long value in the ma5 row and the
                // short value in the ma10 row.
                ma20Layout.setVisibility(View.GONE);
                ma30Layout.setVisibility(View.GONE);
                ma60Layout.setVisibility(View.GONE);
                ma120Layout.setVisibility(View.GONE);
                ma5Layout.setVisibility(View.VISIBLE);

                ma5Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getThreeAtrLongColor()));

                if (e.getThreeAtrDirection() == 1) {
                    ma5Text.setText(String.format(getResources().getString(StringIds.threeatr_title_1), formartDecimals.format(e.getThreeAtrLong())));
                } else if (e.getThreeAtrDirection() == -1) {
                    ma5Text.setText(String.format(getResources().getString(StringIds.threeatr_title_1), "0.00"));
                } else {
                    ma5Text.setText(String.format(getResources().getString(StringIds.threeatr_title_1), "0.00"));
                }

                ma10Layout.setVisibility(View.VISIBLE);
                ma10Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getThreeAtrShortColor()));

                if (e.getThreeAtrDirection() > 0) {
                    ma10Text.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
                } else {
                    ma10Text.setText(String.format(getResources().getString(StringIds.threeatr_title_2), formartDecimals.format(e.getThreeAtrShort())));
                }
                if (e.getThreeAtrDirection() == 1) {
                    ma10Text.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
                } else if (e.getThreeAtrDirection() == -1) {
                    ma10Text.setText(String.format(getResources().getString(StringIds.threeatr_title_2), formartDecimals.format(e.getThreeAtrShort())));
                } else {
                    ma10Text.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
                }
            }
        } else {
            // Moving-average readout. Each of the six rows shows only when its maN_show flag is
            // set. The period in the label comes from ma_period_N, with defaults 5, 10, 20, 30, 60
            // and 120, and is used for display only.
            if (settingsPrefs.getBoolean("ma1_show", false)) {
                String line1 = String.format(getResources().getString(StringIds.ma_highlight2)
                        , settingsPrefs.getString("ma_period_1", "5")
                        , formartDecimals.format(e.getMa1())
                );
                ma5Layout.setVisibility(View.VISIBLE);
                ma5Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
                ma5Text.setText(" " + line1);
            } else {
                ma5Layout.setVisibility(View.GONE);
            }

            if (settingsPrefs.getBoolean("ma2_show", false)) {
                String line2 = String.format(getResources().getString(StringIds.ma_highlight2)
                        , settingsPrefs.getString("ma_period_2", "10")
                        , formartDecimals.format(e.getMa2())
                );
                ma10Layout.setVisibility(View.VISIBLE);
                ma10Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
                ma10Text.setText(" " + line2);

            } else {
                ma10Layout.setVisibility(View.GONE);
            }
            if (settingsPrefs.getBoolean("ma3_show", false)) {
                String line3 = String.format(getResources().getString(StringIds.ma_highlight2)
                        , settingsPrefs.getString("ma_period_3", "20")
                        , formartDecimals.format(e.getMa3())
                );
                ma20Layout.setVisibility(View.VISIBLE);
                ma20Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa3Color()));
                ma20Text.setText(" " + line3);

            } else {
                ma20Layout.setVisibility(View.GONE);
            }
            if (settingsPrefs.getBoolean("ma4_show", false)) {
                String line4 = String.format(getResources().getString(StringIds.ma_highlight2)
                        , settingsPrefs.getString("ma_period_4", "30")
                        , formartDecimals.format(e.getMa4())
                );
                ma30Layout.setVisibility(View.VISIBLE);
                ma30Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa4Color()));
                ma30Text.setText(" " + line4);
            } else {
                ma30Layout.setVisibility(View.GONE);
            }
            if (settingsPrefs.getBoolean("ma5_show", false)) {
                String line5 = String.format(getResources().getString(StringIds.ma_highlight2)
                        , settingsPrefs.getString("ma_period_5", "60")
                        , formartDecimals.format(e.getMa5())
                );
                ma60Layout.setVisibility(View.VISIBLE);
                ma60Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa5Color()));
                ma60Text.setText(" " + line5);
            } else {
                ma60Layout.setVisibility(View.GONE);
            }
            if (settingsPrefs.getBoolean("ma6_show", false)) {
                String line6 = String.format(getResources().getString(StringIds.ma_highlight2)
                        , settingsPrefs.getString("ma_period_6", "120")
                        , formartDecimals.format(e.getMa6())
                );

                ma120Layout.setVisibility(View.VISIBLE);
                ma120Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa6Color()));
                ma120Text.setText(" " + line6);
            } else {
                ma120Layout.setVisibility(View.GONE);
            }
        }


        // The lower rows follow the chain volume index, macd, kdj, volume, ma, boll, rsi, cci,
        // dma, ema, bias, obv, wr, ratio, psy. isMacdVisible shows getKdjK/D/J, isKdjVisible shows
        // the Bollinger bands, isVolumeVisible shows RSI 6/12/24, and isMaVisible shows the MACD
        // values.
        if (kLineLayout.isVolIndexVisible()) {
            indexTextDown.setVisibility(View.VISIBLE);
            down1Circle.setVisibility(View.GONE);
            down1Layout.setVisibility(View.VISIBLE);
            if (StockUtils.isAShareCode(stockCode)) {
                // For A-share codes, getVolume() is divided by 100 and shown with the
                // stock_page_time_hand suffix. Other markets show it unscaled with a different
                // suffix.
                down1Text.setText(getString(StringIds.stock_page_time_number) + StockUtils.formatAmountWithUnits(e.getVolume() / 100L, this) + getResources().getString(StringIds.stock_page_time_hand));
            } else {
                down1Text.setText(getString(StringIds.stock_page_time_number) + StockUtils.formatAmountWithUnitsShort(e.getVolume(), this) + getResources().getString(StringIds.trade_order_max_bug_ceil));
            }

            down2Layout.setVisibility(View.GONE);
            down3Layout.setVisibility(View.GONE);

        } else if (kLineLayout.isMacdVisible()) {
            // getKdjK, getKdjD and getKdjJ hold the extended bands that fill codes 11, 13 and 14
            // wrote in applyIndicators.
            indexTextDown.setVisibility(View.VISIBLE);
            String line1 = String.format(getResources().getString(StringIds.kdj_k), formartDecimals.format(e.getKdjK()));
            down1Layout.setVisibility(View.VISIBLE);
            down1Circle.setVisibility(View.VISIBLE);

            down1Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
            down1Text.setText(" " + line1);

            String line2 = String.format(getResources().getString(StringIds.kdj_d), formartDecimals.format(e.getKdjD()));
            down2Layout.setVisibility(View.VISIBLE);

            down2Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
            down2Text.setText(" " + line2);

            String line3 = String.format(getResources().getString(StringIds.kdj_j), formartDecimals.format(e.getKdjJ()));
            down3Layout.setVisibility(View.VISIBLE);

            down3Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa3Color()));
            down3Text.setText(" " + line3);


        } else if (kLineLayout.isKdjVisible()) {
            // Upper, middle and lower Bollinger values from fill codes 8, 9 and 10.
            indexTextDown.setVisibility(View.VISIBLE);

            String line1 = String.format(getResources().getString(StringIds.boll_up), formartDecimals.format(e.getBollUpper()));
            down1Layout.setVisibility(View.VISIBLE);
            down1Circle.setVisibility(View.VISIBLE);

            down1Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
            down1Text.setText(" " + line1);

            String line2 = String.format(getResources().getString(StringIds.boll_md), formartDecimals.format(e.getBollMiddle()));
            down2Layout.setVisibility(View.VISIBLE);
            down2Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
            down2Text.setText(" " + line2);


            String line3 = String.format(getResources().getString(StringIds.boll_lw), formartDecimals.format(e.getBollLower()));
            down3Layout.setVisibility(View.VISIBLE);

            down3Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa3Color()));
            down3Text.setText(" " + line3);

        } else if (kLineLayout.isVolumeVisible()) {
            // RSI values for the fixed periods 6, 12 and 24 from fill codes 4, 12 and 24.
            indexTextDown.setVisibility(View.VISIBLE);
            down1Layout.setVisibility(View.VISIBLE);
            down1Circle.setVisibility(View.VISIBLE);

            down1Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
            down1Text.setText(String.format(getResources().getString(StringIds.rsi_highlight2), "6", formartDecimals.format(e.getRsi6())));

            down2Layout.setVisibility(View.VISIBLE);
            down2Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
            down2Text.setText(String.format(getResources().getString(StringIds.rsi_highlight2), "12", formartDecimals.format(e.getRsi12())));
            down3Layout.setVisibility(View.VISIBLE);

            down3Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa3Color()));
            down3Text.setText(String.format(getResources().getString(StringIds.rsi_highlight2), "24", formartDecimals.format(e.getRsi24())));
        } else if (kLineLayout.isMaVisible()) {
            // getMacd is the MACD hist, getMacdDea the signal and getMacdDif the macd line, from
            // fill codes 5, 6 and 7. The 12, 26 and 9 in the label are fixed text.
            indexTextDown.setVisibility(View.VISIBLE);
            down1Layout.setVisibility(View.VISIBLE);
            down1Circle.setVisibility(View.GONE);
            down1Text.setText(String.format(getResources().getString(StringIds.macd_highlight), "12", "26", "9", formartDecimals.format(e.getMacd())));

            down2Layout.setVisibility(View.VISIBLE);

            down2Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
            down2Text.setText(String.format(getResources().getString(StringIds.macd_highlight2), formartDecimals.format(e.getMacdDea())));

            down3Layout.setVisibility(View.VISIBLE);

            down3Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
            down3Text.setText(String.format(getResources().getString(StringIds.macd_highlight3), formartDecimals.format(e.getMacdDif())));

        } else if (kLineLayout.isBollVisible()) {
            // Special-K main and secondary lines. These fields are filled only for vip levels
            // above 1.
            indexTextDown.setVisibility(View.VISIBLE);
            down1Layout.setVisibility(View.VISIBLE);
            down1Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getSpecialKColor()));
            down1Text.setText(String.format(getResources().getString(StringIds.speciak_title_3), formartDecimals.format(e.getSpecialKMain())));
            down2Layout.setVisibility(View.VISIBLE);

            down2Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getSpecialKSignalColor()));
            down2Text.setText(String.format(getResources().getString(StringIds.speciak_title_4), formartDecimals.format(e.getSpecialKSecondary())));

            down3Layout.setVisibility(View.GONE);

        } else if (kLineLayout.isRsiVisible()) {
            // The SAR pair, with the same positive-direction rule as the upper rows.
            indexTextDown.setVisibility(View.VISIBLE);
            down1Layout.setVisibility(View.VISIBLE);
            down2Layout.setVisibility(View.VISIBLE);

            down1Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getSarUpColor()));
            down2Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getSarDownColor()));

            down1Text.setText(String.valueOf(e.getSarValue()));

            if (e.getSarDirection() > 0) {
                down1Text.setText(String.format(getResources().getString(StringIds.parabolicsar_title_1), formartDecimals.format(e.getSarValue())));
                down2Text.setText(String.format(getResources().getString(StringIds.parabolicsar_title_2), "0.00"));
            } else {
                down1Text.setText(String.format(getResources().getString(StringIds.parabolicsar_title_1), "0.00"));
                down2Text.setText(String.format(getResources().getString(StringIds.parabolicsar_title_2), formartDecimals.format(e.getSarValue())));
            }

            down3Layout.setVisibility(View.GONE);

        } else if (kLineLayout.isCciVisible()) {
            // One row with getBullsSub().
            indexTextDown.setVisibility(View.VISIBLE);
            down1Layout.setVisibility(View.VISIBLE);

            down1Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getBullsColor()));

            down1Text.setText(String.format(getResources().getString(StringIds.bull_title_1), formartDecimals.format(e.getBullsSub())));

            down2Layout.setVisibility(View.GONE);
            down3Layout.setVisibility(View.GONE);


        } else if (kLineLayout.isDmaVisible()) {
            // One row with getBearsSub(), marked with the theme's decrease colour.
            indexTextDown.setVisibility(View.VISIBLE);
            down1Layout.setVisibility(View.VISIBLE);

            down1Text.setText(String.format(getResources().getString(StringIds.bear_title_1), formartDecimals.format(e.getBearsSub())));

            down1Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getDecreaseColor()));

            down2Layout.setVisibility(View.GONE);
            down3Layout.setVisibility(View.GONE);


        } else if (kLineLayout.isEmaVisible()) {
            // One row with getAmaIndicator().
            indexTextDown.setVisibility(View.VISIBLE);
            down1Layout.setVisibility(View.VISIBLE);

            down1Text.setText(String.format(getResources().getString(StringIds.ama_title_0), formartDecimals.format(e.getAmaIndicator())));

            down1Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getAmaSubColor()));


            down2Layout.setVisibility(View.GONE);
            down3Layout.setVisibility(View.GONE);


        } else if (kLineLayout.isBiasVisible()) {
            // One row with getZigzag(), the same value that the upper rows show for bias.
            indexTextDown.setVisibility(View.VISIBLE);
            down1Layout.setVisibility(View.VISIBLE);

            down1Text.setText(String.format(getResources().getString(StringIds.zigzag_title), formartDecimals.format(e.getZigzag())));

            down1Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getZigzagColor()));

            down2Layout.setVisibility(View.GONE);
            down3Layout.setVisibility(View.GONE);


        } else if (kLineLayout.isObvVisible()) {
            // The tweezers pair, with the same positive-direction rule as the upper rows.
            indexTextDown.setVisibility(View.VISIBLE);
            down1Layout.setVisibility(View.VISIBLE);
            down2Layout.setVisibility(View.VISIBLE);

            down1Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getTweezersTopColor()));
            down2Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getTweezersBottomColor()));

            if (e.getTweezersDirection() > 0) {
                down1Text.setText(String.format(getResources().getString(StringIds.tweezers_title_1), formartDecimals.format(e.getTweezersValue())));
                down2Text.setText(String.format(getResources().getString(StringIds.tweezers_title_2), "0.00"));
            } else {
                down1Text.setText(String.format(getResources().getString(StringIds.tweezers_title_1), "0.00"));
                down2Text.setText(String.format(getResources().getString(StringIds.tweezers_title_2), formartDecimals.format(e.getTweezersValue())));
            }
            down3Layout.setVisibility(View.GONE);

        } else if (kLineLayout.isWrVisible()) {
            // The turtle long and short rows, with the same three-way direction rule as the upper
            // rows.
            indexTextDown.setVisibility(View.VISIBLE);
            down1Layout.setVisibility(View.VISIBLE);

            down1Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getTurtleUpColor()));

            if (e.getTurtleDirection() == 1) {
                down1Text.setText(String.format(getResources().getString(StringIds.turtle_title_1), formartDecimals.format(e.getTurtleLongValue())));
            } else if (e.getTurtleDirection() == -1) {
                down1Text.setText(String.format(getResources().getString(StringIds.turtle_title_1), "0.00"));
            } else {
                down1Text.setText(String.format(getResources().getString(StringIds.turtle_title_1), "0.00"));
            }
            down2Layout.setVisibility(View.VISIBLE);

            down2Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getTurtleDownColor()));
            if (e.getTurtleDirection() == 1) {
                down2Text.setText(String.format(getResources().getString(StringIds.turtle_title_2), "0.00"));
            } else if (e.getTurtleDirection() == -1) {
                down2Text.setText(String.format(getResources().getString(StringIds.turtle_title_2), formartDecimals.format(e.getTurtleShortValue())));
            } else {
                down2Text.setText(String.format(getResources().getString(StringIds.turtle_title_2), "0.00"));
            }
            down3Layout.setVisibility(View.GONE);


        } else if (kLineLayout.isRatioVisible()) {
            // Three rows: the resistance base, then the value placed by getResistanceDirection().
            indexTextDown.setVisibility(View.VISIBLE);
            down1Layout.setVisibility(View.VISIBLE);

            down1Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getResistanceBaseColor()));
            down1Text.setText(String.format(getResources().getString(StringIds.resistence_title_3), formartDecimals.format(e.getResistanceBase())));
            down2Layout.setVisibility(View.VISIBLE);
            down3Layout.setVisibility(View.VISIBLE);


            down2Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getResistanceUpColor()));
            down3Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getResistanceDownColor()));

            if (e.getResistanceDirection() == 1) {
                down2Text.setText(String.format(getResources().getString(StringIds.resistence_title_1), formartDecimals.format(e.getResistanceValue())));
                down3Text.setText(String.format(getResources().getString(StringIds.resistence_title_2), "0.00"));
            } else if (e.getResistanceDirection() == -1) {
                down2Text.setText(String.format(getResources().getString(StringIds.resistence_title_1), "0.00"));
                down3Text.setText(String.format(getResources().getString(StringIds.resistence_title_2), formartDecimals.format(e.getResistanceValue())));
            } else {
                down2Text.setText(String.format(getResources().getString(StringIds.resistence_title_1), "0.00"));
                down3Text.setText(String.format(getResources().getString(StringIds.resistence_title_2), "0.00"));
            }
        } else if (kLineLayout.isPsyVisible()) {
            // The three-ATR long and short rows.
            indexTextDown.setVisibility(View.VISIBLE);
            down1Layout.setVisibility(View.VISIBLE);

            down1Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getThreeAtrLongColor()));

            if (e.getThreeAtrDirection() == 1) {
                down1Text.setText(String.format(getResources().getString(StringIds.threeatr_title_1), formartDecimals.format(e.getThreeAtrLong())));
            } else if (e.getThreeAtrDirection() == -1) {
                down1Text.setText(String.format(getResources().getString(StringIds.threeatr_title_1), "0.00"));
            } else {
                down1Text.setText(String.format(getResources().getString(StringIds.threeatr_title_1), "0.00"));
            }

            down2Layout.setVisibility(View.VISIBLE);

            down2Circle.setText(getColorfulMessage(getString(StringIds.ma_highlight2_circle), theme.getThreeAtrShortColor()));

            if (e.getThreeAtrDirection() == 1) {
                down2Text.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
            } else if (e.getThreeAtrDirection() == -1) {
                down2Text.setText(String.format(getResources().getString(StringIds.threeatr_title_2), formartDecimals.format(e.getThreeAtrShort())));
            } else {
                down2Text.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
            }

            down3Layout.setVisibility(View.GONE);
        } else {
            // With no lower-row flag set, the whole lower block is hidden and its rows keep their
            // last text.
            indexTextDown.setVisibility(View.GONE);
        }
    }

    /**
     * Shows getVolume() of a time-line entry under the chart. The value is parsed back with
     * Long.parseLong, so getVolume() must print as a whole number; a decimal point would throw.
     */
    public final void updateTimeText(DataPoint e, ChartTheme theme) {
        // The volume is turned into text here and parsed back with Long.parseLong below.
        String valueString = "" + e.getVolume();
        String formatStr = NumberStringUtils.toDecimalPattern(valueString);

        new DecimalFormat("" + formatStr);

        timeLineTextDown.setVisibility(View.VISIBLE);
        // A-share volumes use formatVolumeWithUnits with the stock_page_time_hand suffix. Other
        // markets use the short amount format with no suffix.
        if (StockUtils.isAShareCode(stockCode)) {
            timeLineTextDown.setText(getString(StringIds.stock_page_time_number) + StockUtils.formatVolumeWithUnits(Long.parseLong(valueString), this) + getResources().getString(StringIds.stock_page_time_hand));
        } else {
            timeLineTextDown.setText(getString(StringIds.stock_page_time_number) + StockUtils.formatAmountWithUnitsShort(Long.parseLong(valueString), this)
            );
        }


    }


    /**
     * Tab bar container, hidden when the web chart is shown.
     */
    public View tabLinear;

    /**
     * Copies line widths, colours and RSI levels into the K-line theme. Each part reads only its
     * own keys and writes only its own theme fields, so their order does not change the result. It
     * must run after initViews has set the render's theme.
     */
    public final void initCharts() {
        applyBollSettings();
        applyRsiSettings();
        applyMaSettings();
        applyMacdSettings();
    }

    public final void restoreChartPeriod() {
        int currentChartType = appPrefs.getInt("stock_chart_type", 0);
        // A stock_chart_type of 1 returns without loading a native chart. Any other value goes on
        // to the saved period.
        if (currentChartType == 1) return;
        String saved = null;
        if (appPrefs != null) {
            saved = appPrefs.getString("stock_k_saved", "1m");
        }
        // Fx codes have no time-line tab in setupTabs, so a saved hour_line falls back to 1m.
        if ("hour_line".equals(saved) && StockUtils.isFxCode(stockCode)) {
            saved = "1m";
        }
        // The saved value defaults to 1m when nothing was stored.
        selectPeriod(saved);
    }

    /**
     * Writes one quote into the header. Numeric fields are parsed with Double.valueOf, so a null
     * or non-numeric chg_qty or chg_rate, or a null close while high, open or low is set, throws.
     * onStockInfoResult catches it, and the header stays partly written.
     */
    public void bindStockInfo(StockInstInfo info) {
        setStockName(info.ch_name);
        if (StockUtils.isFxCode(info.secu_code)) {
            priceText.setText(info.s1);
        } else {
            priceText.setText(info.instant);
        }
        changeText.setText(info.chg_qty);
        // chg_rate is multiplied by 100 before formatting. Example: 0.0123 becomes 1.23 and is
        // shown as "1.23%".
        rateText.setText(StockUtils.formatTwoDecimals(Double.valueOf(info.chg_rate) * 100) + "%");

        // The sign of chg_qty picks the colour of price, change and rate: rise when positive, fall
        // when negative, neutral when zero.
        if (Double.valueOf(info.chg_qty) > 0) {
            updateLabelColors(CHG_RISE);
        } else if (Double.valueOf(info.chg_qty) < 0) {
            updateLabelColors(CHG_FALL);

        } else {
            updateLabelColors(CHG_NORMAL);

        }
        // High, open and low are each coloured against the previous close, and equal values keep
        // the view's current colour. Example: with close 10.00, a high of 10.50 gets the rise
        // colour and a low of 9.80 the fall colour.
        if (info.high != null) {
            if (Double.valueOf(info.high) > Double.valueOf(info.close)) {
                highText.setTextColor(StockUtils.getStockChgColor(this));
            } else if (Double.valueOf(info.high) < Double.valueOf(info.close)) {
                highText.setTextColor(StockUtils.getReversedChgColor(this));
            }
            highText.setText(info.high);
        }
        if (info.open != null) {
            if (Double.valueOf(info.open) > Double.valueOf(info.close)) {
                openText.setTextColor(StockUtils.getStockChgColor(this));
            } else if (Double.valueOf(info.open) < Double.valueOf(info.close)) {
                openText.setTextColor(StockUtils.getReversedChgColor(this));
            }
            openText.setText(info.open);
        }

        if (info.low != null) {
            if (Double.valueOf(info.low) > Double.valueOf(info.close)) {
                lowText.setTextColor(StockUtils.getStockChgColor(this));
            } else if (Double.valueOf(info.low) < Double.valueOf(info.close)) {
                lowText.setTextColor(StockUtils.getReversedChgColor(this));
            }
            lowText.setText(info.low);
        }
        if (info.close != null) {
            closeYesterdayText.setText(info.close);
        }


    }

    /**
     * Tab labels built once in setupTabs. Their order must match the index switch in onTabSwitch
     * and the tab indices in selectPeriod.
     */
    public ArrayList<String> periodNames = new ArrayList<>();

    /**
     * Picks one of three tab lists by code prefix. Codes starting with fx get ten K-line periods
     * from 1m to month. hk, us and A-share codes get a first tab that opens the time line,
     * followed by the same ten. Other codes get that first tab plus day, week and month.
     */
    public final void setupTabs() {
        tabSwitch.setIsLSFx(true);
        if (stockCode.startsWith("fx")) {
            periodNames.add(getString(StringIds.info_k_1_m));
            periodNames.add(getString(StringIds.info_k_3_m));
            periodNames.add(getString(StringIds.info_k_5_m));
            periodNames.add(getString(StringIds.info_k_15_m));
            periodNames.add(getString(StringIds.info_k_30_m));
            periodNames.add(getString(StringIds.info_k_1_h));
            periodNames.add(getString(StringIds.info_k_4_h));
            periodNames.add(getResources().getString(StringIds.stock_common_day2));
            periodNames.add(getResources().getString(StringIds.stock_common_week));
            periodNames.add(getResources().getString(StringIds.stock_common_month));
        } else if (stockCode.startsWith("hk") || stockCode.startsWith("us") || StockUtils.isAShareCode(stockCode)) {
            periodNames.add(getResources().getString(StringIds.stock_common_day));
            periodNames.add(getString(StringIds.info_k_1_m));
            periodNames.add(getString(StringIds.info_k_3_m));
            periodNames.add(getString(StringIds.info_k_5_m));
            periodNames.add(getString(StringIds.info_k_15_m));
            periodNames.add(getString(StringIds.info_k_30_m));
            periodNames.add(getString(StringIds.info_k_1_h));
            periodNames.add(getString(StringIds.info_k_4_h));
            periodNames.add(getResources().getString(StringIds.stock_common_day2));
            periodNames.add(getResources().getString(StringIds.stock_common_week));
            periodNames.add(getResources().getString(StringIds.stock_common_month));
        } else {
            periodNames.add(getResources().getString(StringIds.stock_common_day));
            periodNames.add(getResources().getString(StringIds.stock_common_day2));
            periodNames.add(getResources().getString(StringIds.stock_common_week));
            periodNames.add(getResources().getString(StringIds.stock_common_month));
        }
        tabSwitch.setData(periodNames);
        tabSwitch.setTabSwitchListener(new TabSwitchLayout.TabSwitchListener() {
            @Override
            public void onTabSwitch(int index, View view) {
                // For fx, tabs 0 to 9 map to 1m, 3m, 5m, 15m, 30m, 1h, 4h, d, w and m. In the
                // eleven-tab list the same codes start at index 1, and index 0 opens the time
                // line.
                if (stockCode.startsWith("fx")) {
                    switch (index) {
                        case 0:
                            scheduleLoad("1m");
                            break;
                        case 1:
                            scheduleLoad("3m");
                            break;
                        case 2:
                            scheduleLoad("5m");
                            break;
                        case 3:
                            scheduleLoad("15m");
                            break;
                        case 4:
                            scheduleLoad("30m");
                            break;
                        case 5:
                            scheduleLoad("1h");
                            break;
                        case 6:
                            scheduleLoad("4h");
                            break;
                        case 7:
                            scheduleLoad("d");
                            break;
                        case 8:
                            scheduleLoad("w");
                            break;
                        case 9:
                            scheduleLoad("m");
                            break;
                    }
                } else {
                    if (stockCode.startsWith("hk") || stockCode.startsWith("us") || StockUtils.isAShareCode(stockCode)) {
                        switch (index) {
                            case 0:
                                scheduleHourLine();
                                break;
                            case 1:
                                scheduleLoad("1m");
                                break;
                            case 2:
                                scheduleLoad("3m");
                                break;
                            case 3:
                                scheduleLoad("5m");
                                break;
                            case 4:
                                scheduleLoad("15m");
                                break;
                            case 5:
                                scheduleLoad("30m");
                                break;
                            case 6:
                                scheduleLoad("1h");
                                break;
                            case 7:
                                scheduleLoad("4h");
                                break;
                            case 8:
                                scheduleLoad("d");
                                break;
                            case 9:
                                scheduleLoad("w");
                                break;
                            case 10:
                                scheduleLoad("m");
                                break;
                        }
                    } else {
                        // Four-tab list: time line, then d, w and m.
                        if (index == 0) {
                            //k;
                            scheduleHourLine();
                        } else if (index == 1) {
                            //d;
                            scheduleLoad("d");
                        } else if (index == 2) {
                            //w;
                            scheduleLoad("w");
                        } else if (index == 3) {
                            //m;
                            scheduleLoad("m");
                        }
                    }
                }
            }
        });
        tabSwitch.setSelect(0);
    }

    /**
     * Reapplies the saved line settings and, unless the time line or web chart is showing,
     * reloads the current period 1 s after any result, so indicator settings changed in
     * MASettingsActivity take effect. With no K-line period chosen yet, "1m" is loaded. The MA
     * settings' answer (request 101) also sets this screen's result 102, on which the portrait chart
     * that opened it redraws its lines.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 102 tells the screen that opened this one that the MA settings changed.
        if (requestCode == 101) {
            setResult(102);
        }
        if (delayHandler != null) {
            // Settings are reapplied at once, but the reload waits one second.
            initCharts();
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check runs when the delayed runnable fires, not when the result arrives,
                    // so a switch to the time line or the web chart during that second suppresses
                    // the reload.
                    if ("hour_line".equals(activePeriod) || webView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (TextUtils.isEmpty(kPeriod)) {
                        scheduleLoad("1m");
                    } else {
                        scheduleLoad(kPeriod);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.btn_back) {
            finish();
        } else if (v.getId() == ViewIds.ma_settings) {
            // Request code 101 is matched in onActivityResult, which answers with result 102.
            startActivityForResult(new Intent(this, MASettingsActivity.class), 101);
        }
    }

    public ImageView backButton;

    @Override
    public void onResume() {
        super.onResume();
        // The container is replaced after clear() rather than reused, so subscriptions added later in
        // this session go into a fresh one.
        if (disposables != null) {
            disposables.clear();
            disposables = new CompositeDisposable();
        }
        // onCreate already starts a quote fetch, so while that handle is live no second one
        // starts. After onStop has disposed it, a new fetch begins here.
        if (quoteTimer == null || quoteTimer.isDisposed()) {
            quoteTimer = presenter.fetchStockInfo(stockCode, "all");
        }
        // activePeriod is empty until a period is first scheduled, so an early resume restarts
        // only the quote fetch.
        if (!TextUtils.isEmpty(activePeriod)) {
            if (activePeriod.equals("hour_line")) {
                // The time-line fetch restarts only while that chart is actually shown.
                if (timeLineLayout.isShown()) {
                    if (hourLineTimer == null || hourLineTimer.isDisposed()) {
                        hourLineTimer = this.presenter.fetchHourLine(stockCode);
                    }
                }
            } else {
                // K线开始定时刷新
                if (firstLoad || !dataLoaded) {
                } else {
                    // The K-line fetch restarts only after a reply has arrived for the current
                    // period (firstLoad false and dataLoaded true), with the same arguments
                    // loadKLineData uses after a full load.
                    try {
                        if (kLineTimer == null || kLineTimer.isDisposed()) {
                            kLineTimer = presenter.fetchKLine(stockCode, kPeriod, "", String.valueOf(-pageSize - pageSize), "0");
                        }
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Disposes all three fetch handles and clears disposables. Clearing also cancels a
     * loadKLineData parse still in flight, so its result is not delivered while the screen is
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (quoteTimer != null)
            quoteTimer.dispose();
        if (kLineTimer != null)
            kLineTimer.dispose();
        if (hourLineTimer != null)
            hourLineTimer.dispose();
        if (disposables != null)
            disposables.clear();
    }

    /**
     * Set by an empty reply and by a one-element prepend reply. It is cleared when message 110
     * starts a period, by any full-load reply with data, and by any reply of 1000 or more items.
     * While it is set, onDataLoad requests nothing.
     */
    public boolean noMoreData;

    /**
     * True for the intraday codes 1m to 4h. Bars for these periods are labelled with the time
     * after the space in pubTime, and other periods with pubTime minus its first five characters.
     * activePeriod must be set, or equalsIgnoreCase is called on null.
     */
    public final boolean isMinutePeriod() {
        return activePeriod.equalsIgnoreCase("1m")
                || activePeriod.equalsIgnoreCase("3m")
                || activePeriod.equalsIgnoreCase("5m")
                || activePeriod.equalsIgnoreCase("15m")
                || activePeriod.equalsIgnoreCase("30m")
                || activePeriod.equalsIgnoreCase("1h")
                || activePeriod.equalsIgnoreCase("4h");
    }

    /**
     * Snapshot of the last bar after each live-quote update, taken by copyLastEntry and cleared by
     * resetKLine.
     */
    public DataPoint lastKLineEntry;

    /**
     * Switches to the time line. It marks activePeriod, stops the K-line fetch and sends message
     * 111 after 700 ms. It does not call resetKLine, so chartData keeps the previous period's bars
     * until the next K-line load.
     */
    public final void scheduleHourLine() {
        activePeriod = "hour_line";
        if (kLineTimer != null) {
            kLineTimer.dispose();
        }
        if (delayHandler != null)
            delayHandler.sendEmptyMessageDelayed(111, 700);
    }

    /**
     * Clears the chart at once but defers the request by 700 ms. Pending 110 messages are removed
     * first, so only the last of several quick tab taps loads. Example: taps on 5m and then 15m
     * within 700 ms leave one message, for 15m.
     */
    public final void scheduleLoad(String period) {
        resetKLine();
        if (delayHandler != null) {
            delayHandler.removeMessages(110);
            Message message = new Message();
            message.what = 110;
            message.obj = period;
            delayHandler.sendMessageDelayed(message, 700);
        }
    }

    /**
     * Selects the tab for a saved period and loads it. An empty value picks tab 0, which loads 1m
     * for fx codes and the time line otherwise. A value with no matching tab still goes to
     * scheduleLoad and leaves the tab selection as it is.
     */
    public final void selectPeriod(String find) {
        if (TextUtils.isEmpty(find)) {
            if (StockUtils.isFxCode(stockCode)) {
                tabSwitch.setSelect(0);
                scheduleLoad("1m");
            } else {
                tabSwitch.setSelect(0);
                scheduleHourLine();
            }
            return;
        }
        // For fx codes the tab index matches setupTabs' ten-tab list. The other branch uses the
        // indices of the eleven-tab list, shifted by one for the time-line tab.
        if (StockUtils.isFxCode(stockCode)) {
            if (find.equals("1m")) {
                tabSwitch.setSelect(0);
            } else if (find.equals("3m")) {
                tabSwitch.setSelect(1);
            } else if (find.equals("5m")) {
                tabSwitch.setSelect(2);
            } else if (find.equals("15m")) {
                tabSwitch.setSelect(3);
            } else if (find.equals("30m")) {
                tabSwitch.setSelect(4);
            } else if (find.equals("1h")) {
                tabSwitch.setSelect(5);
            } else if (find.equals("4h")) {
                tabSwitch.setSelect(6);
            } else if (find.equals("d")) {
                tabSwitch.setSelect(7);
            } else if (find.equals("w")) {
                tabSwitch.setSelect(8);
            } else if (find.equals("m")) {
                tabSwitch.setSelect(9);
            }
            scheduleLoad(find);
        } else {
            // hour_line returns early because the time line goes through message 111, not
            // scheduleLoad.
            if (find.equals("hour_line")) {
                tabSwitch.setSelect(0);
                scheduleHourLine();
                return;
            } else if (find.equals("1m")) {
                tabSwitch.setSelect(1);
            } else if (find.equals("3m")) {
                tabSwitch.setSelect(2);
            } else if (find.equals("5m")) {
                tabSwitch.setSelect(3);
            } else if (find.equals("15m")) {
                tabSwitch.setSelect(4);
            } else if (find.equals("30m")) {
                tabSwitch.setSelect(5);
            } else if (find.equals("1h")) {
                tabSwitch.setSelect(6);
            } else if (find.equals("4h")) {
                tabSwitch.setSelect(7);
            } else if (find.equals("d")) {
                tabSwitch.setSelect(8);
            } else if (find.equals("w")) {
                tabSwitch.setSelect(9);
            } else if (find.equals("m")) {
                tabSwitch.setSelect(10);
            }
            scheduleLoad(find);
        }
    }

    /**
     * Writes a series onto the entries right-aligned. Trailing zeros in values are skipped, and
     * the last non-zero value lands on the last entry. Example: values [0, 4, 5, 0] with four
     * entries. index starts at 2, so entry 3 gets 5, entry 2 gets 4, entry 1 gets 0, and entry 0
     * is left untouched. Zeros before the last non-zero value are still written. The non-zero part
     * must not be longer than data.getEntries(), or the entry index goes negative and get() throws. The RSI
     * cases (4, 12, 24) also store the over-buy and over-sell limits on every entry they write. A
     * type code with no case is silently ignored.
     */
    public final void fillIndicatorValues(double[] values, StockChartData data, int type) {
        // values must not be null. An empty or all-zero array leaves index at −1, and nothing is
        // written.
        ArrayList<Double> list = new ArrayList<>();
        int offset = 0;
        for (int i = 0; i < values.length; i++) {
            list.add(Double.valueOf(values[i]));
        }
        // last non-zero value; the series is written backwards from the newest entry
        int index = list.size() - 1;
        while (index >= 0 && list.get(index).doubleValue() == 0.0) {
            index--;
        }
        // offset counts how many entries have been written so far, so the entry index is size − 1
        // − offset.
        switch (type) {
            case 1:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setMa3(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 2:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setMa2(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 3:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setMa1(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 4: {
                // The RSI cases read the limits once per call. Float.valueOf throws on a
                // non-numeric stored value before any entry is written.
                float overBuy = Float.valueOf(settingsPrefs.getString("rsi_over_buy", "70"));
                float overSell = Float.valueOf(settingsPrefs.getString("rsi_over_sell", "30"));
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setRsi6(list.get(index).floatValue());
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setRsiOverBuy(overBuy);
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setRsiOverSell(overSell);
                    offset++;
                }
                break;
            }
            case 5:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setMacd(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 6:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setMacdDea(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 7:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setMacdDif(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 8:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setBollUpper(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 9:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setBollMiddle(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 10:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setBollLower(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 11:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setKdjK(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 12: {
                float overBuy = Float.valueOf(settingsPrefs.getString("rsi_over_buy", "70"));
                float overSell = Float.valueOf(settingsPrefs.getString("rsi_over_sell", "30"));
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setRsi12(list.get(index).floatValue());
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setRsiOverBuy(overBuy);
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setRsiOverSell(overSell);
                    offset++;
                }
                break;
            }
            case 13:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setKdjD(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 14:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setKdjJ(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 24: {
                float overBuy = Float.valueOf(settingsPrefs.getString("rsi_over_buy", "70"));
                float overSell = Float.valueOf(settingsPrefs.getString("rsi_over_sell", "30"));
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setRsi24(list.get(index).floatValue());
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setRsiOverBuy(overBuy);
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setRsiOverSell(overSell);
                    offset++;
                }
                break;
            }
            case 30:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setMa4(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 60:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setMa5(list.get(index).floatValue());
                    offset++;
                }
                break;
            case 120:
                for (; index >= 0; index--) {
                    data.getEntries().get(data.getEntries().size() - 1 - offset).setMa6(list.get(index).floatValue());
                    offset++;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies values position by position: values[i] goes to entry i, for every entry in data.getEntries().
     * values must be at least as long as data.getEntries(), or get() throws. Unlike fillIndicatorValues,
     * zeros are written as they are, so the arrays keep their own alignment. Type codes with no
     * case do nothing.
     */
    public final void setSeriesValues(double[] values, StockChartData data, int type) {
        ArrayList<Double> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            list.add(Double.valueOf(values[i]));
        }
        // index walks the entries from last to first. Values beyond the entry count are never
        // read.
        int index = data.getEntries().size() - 1;
        switch (type) {
            case 1:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setSpecialKMain(list.get(index).floatValue());
                }
                break;
            case 2:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setSpecialKSecondary(list.get(index).floatValue());
                }
                break;
            case 3:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setSpecialKValue(list.get(index).floatValue());
                }
                break;
            case 4:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setSpecialKSignal(list.get(index).floatValue());
                }
                break;
            case 5:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setSarValue(list.get(index).floatValue());
                }
                break;
            case 6:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setSarDirection(list.get(index).floatValue());
                }
                break;
            case 7:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setTurtleLongValue(list.get(index).floatValue());
                }
                break;
            case 8:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setTurtleShortValue(list.get(index).floatValue());
                }
                break;
            case 9:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setTurtleDirection(list.get(index).floatValue());
                }
                break;
            case 10:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setBullsMain(list.get(index).floatValue());
                }
                break;
            case 11:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setBullsSub(list.get(index).floatValue());
                }
                break;
            case 12:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setBearsMain(list.get(index).floatValue());
                }
                break;
            case 13:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setBearsSub(list.get(index).floatValue());
                }
                break;
            case 14:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setAmaIndicator(list.get(index).floatValue());
                }
                break;
            case 15:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setAmaDirection(list.get(index).floatValue());
                }
                break;
            case 16:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setZigzag(list.get(index).floatValue());
                }
                break;
            case 17:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setTweezersValue(list.get(index).floatValue());
                }
                break;
            case 18:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setTweezersDirection(list.get(index).floatValue());
                }
                break;
            case 19:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setResistanceValue(list.get(index).floatValue());
                }
                break;
            case 20:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setResistanceBase(list.get(index).floatValue());
                }
                break;
            case 21:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setResistanceDirection(list.get(index).floatValue());
                }
                break;
            case 22:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setThreeAtrLong(list.get(index).floatValue());
                }
                break;
            case 23:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setThreeAtrShort(list.get(index).floatValue());
                }
                break;
            case 24:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setThreeAtrDirection(list.get(index).floatValue());
                }
                break;
            case 25:
                for (; index >= 0; index--) {
                    data.getEntries().get(index).setAmaValue(list.get(index).floatValue());
                }
                break;
            default:
                break;
        }
    }

    //实时数据&历史数据
    public final void applyChartData(StockChartData data, int action) {
        // Action codes: 0 sets data as the K-line entry set and enables scrolling, 2 does the same
        // for the time line with scrolling off, 3 replaces the render's current entries in place,
        // and 4 drops the render's last entry and appends all of data. Any other code changes
        // neither chart.
        switch (action) {
            case 0://历史数据
                // updateLayerVisibility runs before the new entry set is attached, so the refresh
                // below draws with the current layer choice.
                kLineLayout.updateLayerVisibility();
                kLineLayout.getKLineView().setEntrySet(data);
                kLineLayout.getKLineView().getRender().setScrollEnabled(true);
                kLineLayout.refreshChart();
                kLineLayout.getKLineView().notifyDataSetChanged();
                kLineLayout.getKLineView().refreshComplete(data.getEntries().size() > 0);

                break;
            case 2://分时数据
                timeLineLayout.gettimeLineView().setEntrySet(data);
                timeLineLayout.gettimeLineView().getRender().setScrollEnabled(false);
                timeLineLayout.refreshChart();
                timeLineLayout.gettimeLineView().notifyDataSetChanged();
                timeLineLayout.gettimeLineView().refreshComplete(data.getEntries().size() > 0);
                break;
            case 3://刷新
                // Case 3 keeps the render's entry set object and its scroll position, and only
                // swaps its contents.
                kLineLayout.getKLineView().getRender().getEntrySet().clearEntries();
                kLineLayout.getKLineView().getRender().getEntrySet().addEntries(data.getEntries());
                kLineLayout.getKLineView().notifyDataSetChanged();
                kLineLayout.getKLineView().refreshComplete(data.getEntries().size() > 0);
                break;
            case 4:
                // The render must hold at least one entry, or remove(size − 1) throws.
                kLineLayout.getKLineView().getRender().getEntrySet().getEntries().remove(
                        kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() - 1
                );
                kLineLayout.getKLineView().getRender().getEntrySet().addEntries(data.getEntries());
                kLineLayout.getKLineView().notifyDataSetChanged();
                kLineLayout.getKLineView().refreshComplete(data.getEntries().size() > 0);
                break;
        }
    }

    /**
     * Runs on every quote. When the quote still falls inside the last bar: setOpen first receives getOpen();
     * setHigh gets the larger of getHigh() and the live price; setLow gets the smaller of getLow() and the price, setClose
     * gets the price itself. fx codes use s1, others instant. Nothing happens before the render
     * has entries, while render.shouldLoadMore() is false, or before the first quote has set stockInstInfo.
     */
    public final void updateLastKLineBar() {
        if (kLineLayout.getKLineView().getRender().getEntrySet() == null) return;
        if (!kLineLayout.getKLineView().getRender().shouldLoadMore()) return;

        if (kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() < 1 || stockInstInfo == null) return;
        DataPoint e = kLineLayout.getKLineView().getRender().getEntrySet().getEntries()
                .get(kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() - 1);
        if (e != null) {
            // The live price is folded in only while the quote's pub_time still falls inside the
            // last bar for activePeriod.
            if (isSameCandle(e.getTime(), stockInstInfo.pub_time)) {
                e.setOpen(e.getOpen());

                if (StockUtils.isFxCode(stockCode)) {
                    // Example: a bar with high 10.2 and low 9.9 and a live price of 10.4 ends with
                    // high 10.4, low 9.9 and close 10.4. A live price of 9.7 gives high 10.2, low
                    // 9.7 and close 9.7.
                    e.setHigh(StockUtils.max(e.getHigh(), Float.valueOf(stockInstInfo.s1)));
                    e.setClose(Float.valueOf(stockInstInfo.s1));
                    e.setLow(StockUtils.min(e.getLow(), Float.valueOf(stockInstInfo.s1)));
                    kLineLayout.getKLineView().setLastPrice(Float.valueOf(stockInstInfo.s1));
                } else if (stockInstInfo != null) {
                    e.setHigh(StockUtils.max(e.getHigh(), Float.valueOf(stockInstInfo.instant)));
                    e.setClose(Float.valueOf(stockInstInfo.instant));
                    e.setLow(StockUtils.min(e.getLow(), Float.valueOf(stockInstInfo.instant)));
                    kLineLayout.getKLineView().setLastPrice(Float.valueOf(stockInstInfo.instant));
                }
                // The snapshot is taken after the update, so lastKLineEntry holds the
                // live-adjusted values.
                copyLastEntry(e);
                kLineLayout.getKLineView().invalidate();
            }
        }
    }

    /**
     * Only high, close, low, open, volume, time and label are copied into a new DataPoint.
     * Indicator values and colour are not copied.
     */
    public final void copyLastEntry(DataPoint e) {
        if (e != null) {
            lastKLineEntry = new DataPoint();
            lastKLineEntry.setHigh(e.getHigh());
            lastKLineEntry.setClose(e.getClose());
            lastKLineEntry.setLow(e.getLow());
            lastKLineEntry.setOpen(e.getOpen());
            lastKLineEntry.setVolume(e.getVolume());
            lastKLineEntry.setTime(e.getTime());
            lastKLineEntry.setLabel(e.getLabel());
        }
    }

    /**
     * Handles a full-refresh reply. It rebuilds the whole chart from the reply, merging the
     * element that becomes the last bar with the chart's current last bar when both fall in the
     * same bar, then recomputes indicators and replaces the entry set. Any exception, including a
     * failed float parse, is printed and the reply is dropped.
     */
    @Override
    public void onKLineResult(StockKInfoProto.StockKInfoResult result) {
        try {
            // An empty reply changes nothing and leaves the current chart as it is.
            if (result == null || result.getKinfoList() == null || result.getKinfoList().size() <= 0) return;

            StockChartData dataPoints = new StockChartData();
            List<StockKInfoProto.StockKInfo> list = result.getKinfoList();
            DataPoint endPoint = null;
            for (StockKInfoProto.StockKInfo it : list) {
                // The reply's ma5, ma10 and ma20 go to Ma1, Ma2 and Ma3, with 0 when empty.
                // applyIndicators overwrites them when the matching ma_period_N is set.
                if (isMinutePeriod()) {
                    endPoint = new DataPoint(
                            Float.valueOf(it.getOpen()).floatValue(),
                            Float.valueOf(it.getHigh()).floatValue(),
                            Float.valueOf(it.getLow()).floatValue(),
                            Float.valueOf(it.getClose()).floatValue(),
                            it.getVol(),
                            it.getPubTime(),
                            it.getPubTime().split(" ")[1]);
                    endPoint.setMa1((float) (TextUtils.isEmpty(it.getMa5()) ? 0 : Float.valueOf(it.getMa5())));
                    endPoint.setMa2((float) (TextUtils.isEmpty(it.getMa10()) ? 0 : Float.valueOf(it.getMa10())));
                    endPoint.setMa3((float) (TextUtils.isEmpty(it.getMa20()) ? 0 : Float.valueOf(it.getMa20())));
                    endPoint.setPriceText(it.getClose());
                } else {
                    endPoint = new DataPoint(
                            Float.valueOf(it.getOpen()).floatValue(),
                            Float.valueOf(it.getHigh()).floatValue(),
                            Float.valueOf(it.getLow()).floatValue(),
                            Float.valueOf(it.getClose()).floatValue(),
                            it.getVol(),
                            it.getPubTime(),
                            it.getPubTime().substring(5));
                    endPoint.setMa1((float) (TextUtils.isEmpty(it.getMa5()) ? 0 : Float.valueOf(it.getMa5())));
                    endPoint.setMa2((float) (TextUtils.isEmpty(it.getMa10()) ? 0 : Float.valueOf(it.getMa10())));
                    endPoint.setMa3((float) (TextUtils.isEmpty(it.getMa20()) ? 0 : Float.valueOf(it.getMa20())));
                    endPoint.setPriceText(it.getClose());
                }
                dataPoints.addEntry(endPoint);
            }

            if (!ListUtils.isEmpty(dataPoints.getEntries())) {
                // Before reversal, the reply's first element becomes the last bar. It is dropped
                // when any of getHigh(), getClose(), getLow() or getOpen() is zero.
                endPoint = dataPoints.getEntries().get(0);
                if (endPoint.getHigh() == 0
                        || endPoint.getClose() == 0
                        || endPoint.getLow() == 0
                        || endPoint.getOpen() == 0) {
                    dataPoints.getEntries().remove(0);
                }
                // high and low start from the candidate bar. The merge below widens them only when
                // both bars fall in the same period.
                float high = endPoint.getHigh();
                float low = endPoint.getLow();
                // adjust current min and max
                try {
                    DataPoint lastEntry = kLineLayout.getKLineView().getRender().getEntrySet().getEntries()
                            .get(kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() - 1);
                    // if entry is the same
                    if (lastEntry != null) {
                        // When the chart's current last bar and this element fall in the same bar,
                        // setHigh and setLow take the wider of the two bars' getHigh()/getLow() values. setClose takes the
                        // header price when the live quote is also inside this bar. priceText must
                        // then hold a plain number. Otherwise parseFloat throws, the inner catch
                        // prints it, and the rest of the merge is skipped while the refresh goes
                        // on.
                        if (isSameCandle(lastEntry.getTime(), endPoint.getTime())) {
                            high = StockUtils.max(endPoint.getHigh(), lastEntry.getHigh());
                            endPoint.setHigh(high);
                            if (stockInstInfo != null && isSameCandle(endPoint.getTime(), stockInstInfo.pub_time)) {
                                endPoint.setClose(Float.parseFloat(priceText.getText().toString()));
                            }
                            low = StockUtils.min(endPoint.getLow(), lastEntry.getLow());
                            endPoint.setLow(low);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reversal happens after the merge, so the merged element becomes the last entry.
            Collections.reverse(dataPoints.getEntries());
            // chartData takes the new list under its lock, and dataPoints is then rebuilt from
            // chartData, so what is drawn matches what is stored.
            synchronized (chartData) {
                chartData.clearEntries();
                chartData.addEntries(dataPoints.getEntries());
                dataPoints.clearEntries();
                dataPoints.addEntries(chartData.getEntries());
            }
            // Indicators are computed over the full list before any trimming.
            applyIndicators(dataPoints);
            // Example: a reply of 1000 items gives 1000 entries, the first 500 are removed and 500
            // are drawn, each still carrying values computed over all 1000. If the zero check
            // above dropped an element, 999 remain and nothing is trimmed.
            if (list.size() >= pageSize * 2) {
                if (dataPoints.getEntries().size() >= pageSize * 2) {
                    for (int i = 0; i < pageSize; i++) {
                        dataPoints.getEntries().remove(0);
                    }
                }
            }
            // setEntrySet replaces the render's data outright, which is why the merged and trimmed
            // list is built first.
            kLineLayout.getKLineView().setEntrySet(dataPoints);
            kLineLayout.getKLineView().getRender().setScrollEnabled(true);
            kLineLayout.refreshChart();
            kLineLayout.getKLineView().notifyDataSetChanged();
            kLineLayout.getKLineView().refreshComplete(dataPoints.getEntries().size() > 0);
            // The readout is refreshed from the last entry only while render.hasHighlight() is false.
            if (!kLineLayout.getKLineView().getRender().hasHighlight()) {
                ChartTheme theme = kLineLayout.getKLineView().getRender().getChartTheme();
                DataPoint entry = kLineLayout.getKLineView().getRender().getEntrySet().getEntries().get(
                        kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() - 1
                );
                showIndicatorValues(entry, theme);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

    /**
     * Copies the MACD signal and MACD line widths and colours, and the histogram up and down
     * colours, into the K-line theme. Widths index into the same stock_index_RSI_line_value array
     * as the other settings methods. A colour setting of 0 keeps the theme value, and any other
     * value picks a fixed colour, with up and down taken from StockUtils.
     */
    public final void applyMacdSettings() {
        ChartTheme theme = kLineLayout.getKLineView().getRender().getChartTheme();

        String[] values = getResources().getStringArray(R.array.stock_index_RSI_line_value);

        int line_index = settingsPrefs.getInt("macd_singal_width", 1);

        if (line_index < values.length) {
            theme.setMacdSignalLineWidth(Integer.valueOf(values[line_index]));
        }
        int color_index = settingsPrefs.getInt("macd_singal_color", 0);
        if (color_index != 0) {
            theme.setMacdSignalLineColor(getResources().getColor(ColorIds.cfd_user_kline_color_2));

        }
        line_index = settingsPrefs.getInt("macd_macd_width", 1);
        if (line_index < values.length) {
            theme.setMacdLineWidth(Integer.valueOf(values[line_index]));
        }
        color_index = settingsPrefs.getInt("macd_macd_color", 0);
        if (color_index != 0) {
            theme.setMacdLineColor(getResources().getColor(ColorIds.cfd_user_kline_color_1));

        }
        color_index = settingsPrefs.getInt("macd_hint_up_color", 0);
        if (color_index != 0) {
            theme.setMacdUpColor(StockUtils.getStockChgColor(this));
        }
        color_index = settingsPrefs.getInt("macd_hint_down_color", 0);
        if (color_index != 0) {
            theme.setMacdDownColor(StockUtils.getReversedChgColor(this));
        }

    }

    /**
     * Builds chart data from a reply to a load or paging request. Action 0 replaces chartData.
     * Action 1 drops the first reversed element and appends with addEntries(). Action 3 drops the last
     * reversed element and merges with prependEntries(). firstLoad and dataLoaded are set before any check, so
     * even an empty reply lets onResume restart the poll.
     */
    @Override
    public void loadKLineData(StockKInfoProto.StockKInfoResult result, int action) {
        // Both flags are set before the reply is checked, so even a failed or empty reply counts
        // as loaded for onResume.
        firstLoad = false;
        dataLoaded = true;
        try {
            // An empty reply shows a toast and sets noMoreData, which blocks onDataLoad from paging until
            // message 110 picks a period again.
            if (result == null || result.getKinfoList() == null || result.getKinfoList().size() <= 0) {
                showErrorSnackbar(2, getString(StringIds.stock_nomore_data));
                noMoreData = true;
                return;
            }

            // Parsing, merging and the indicator work run on Schedulers.io(). Only the chart
            // update runs on the main thread.
            loadSubscription = Flowable.create(new FlowableOnSubscribe<StockChartData>() {
                @Override
                public void subscribe(FlowableEmitter<StockChartData> emitter) throws Exception {

                    StockChartData dataPoints = new StockChartData();
                    List<StockKInfoProto.StockKInfo> kList = result.getKinfoList();
                    DataPoint endPoint = null;
                    for (StockKInfoProto.StockKInfo it : kList) {
                        if (isMinutePeriod()) {
                            endPoint = new DataPoint(
                                    Float.valueOf(it.getOpen()).floatValue(),
                                    Float.valueOf(it.getHigh()).floatValue(),
                                    Float.valueOf(it.getLow()).floatValue(),
                                    Float.valueOf(it.getClose()).floatValue(),
                                    it.getVol(),
                                    it.getPubTime(),
                                    it.getPubTime().split(" ")[1]);
                            endPoint.setMa1((float) (TextUtils.isEmpty(it.getMa5()) ? 0 : Float.valueOf(it.getMa5())));
                            endPoint.setMa2((float) (TextUtils.isEmpty(it.getMa10()) ? 0 : Float.valueOf(it.getMa10())));
                            endPoint.setMa3((float) (TextUtils.isEmpty(it.getMa20()) ? 0 : Float.valueOf(it.getMa20())));
                            endPoint.setPriceText(it.getClose());
                        } else {
                            endPoint = new DataPoint(
                                    Float.valueOf(it.getOpen()).floatValue(),
                                    Float.valueOf(it.getHigh()).floatValue(),
                                    Float.valueOf(it.getLow()).floatValue(),
                                    Float.valueOf(it.getClose()).floatValue(),
                                    it.getVol(),
                                    it.getPubTime(),
                                    it.getPubTime().substring(5));
                            endPoint.setMa1((float) (TextUtils.isEmpty(it.getMa5()) ? 0 : Float.valueOf(it.getMa5())));
                            endPoint.setMa2((float) (TextUtils.isEmpty(it.getMa10()) ? 0 : Float.valueOf(it.getMa10())));
                            endPoint.setMa3((float) (TextUtils.isEmpty(it.getMa20()) ? 0 : Float.valueOf(it.getMa20())));
                            endPoint.setPriceText(it.getClose());
                        }
                        dataPoints.addEntry(endPoint);
                    }
                    // Only a full load (action 0) drops a first element with a zero price. Paging
                    // replies keep it.
                    if (action == 0) {
                        if (!ListUtils.isEmpty(dataPoints.getEntries())) {
                            endPoint = dataPoints.getEntries().get(0);
                            if (endPoint.getHigh() == 0
                                    || endPoint.getClose() == 0
                                    || endPoint.getLow() == 0
                                    || endPoint.getOpen() == 0) {
                                dataPoints.getEntries().remove(0);
                            }
                        }
                    }

                    Collections.reverse(dataPoints.getEntries());
                    // The merge takes the chartData lock shared with resetKLine and onKLineResult.
                    // Example for action 3 with a three-element reply reversed to [a, b, c]: c is
                    // removed and [a, b] goes in front of the existing entries.
                    synchronized (chartData) {
                        if (action == 0) {
                            chartData.clearEntries();
                            chartData.addEntries(dataPoints.getEntries());
                        } else if (action == 1) {
                            dataPoints.getEntries().remove(0);
                            chartData.addEntries(dataPoints.getEntries());
                        } else if (action == 3) {
                            dataPoints.getEntries().remove(dataPoints.getEntries().size() - 1);
                            chartData.prependEntries(dataPoints.getEntries());
                        }
                        dataPoints.clearEntries();
                        dataPoints.addEntries(chartData.getEntries());
                    }

                    // Indicators are recomputed over the whole merged history, not only the new
                    // page.
                    applyIndicators(dataPoints);

                    // A reply of 1000 or more items keeps paging open and trims 500 entries from
                    // the start once the merged list reaches 1000. A shorter reply clears
                    // noMoreData only for action 0 and leaves it unchanged for paging replies.
                    if (kList.size() >= pageSize * 2) {
                        noMoreData = false;
                        if (dataPoints.getEntries().size() >= pageSize * 2) {
                            for (int i = 0; i < pageSize; i++) {
                                dataPoints.getEntries().remove(0);
                            }
                        }
                    } else if (action == 0) {
                        noMoreData = false;
                    }
                    // A one-element prepend reply adds nothing once its last element is removed,
                    // so paging stops and a snackbar is shown.
                    if (action == 3) {
                        if (result.getKinfoList().size() == 1) {
                            showErrorSnackbar(2, getString(StringIds.stock_nomore_data));
                            noMoreData = true;
                        }
                    }


                    // One value is emitted per reply, so BackpressureStrategy.LATEST never has to
                    // drop anything.
                    emitter.onNext(dataPoints);
                    emitter.onComplete();
                }
            }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StockChartData>() {
                @Override
                public void accept(StockChartData dataPoints) throws Exception {
                    // Each delivered K-line reply hides the time line and brings the K-line
                    // container forward, which ends any time-line view still showing.
                    timeLineLayout.setVisibility(View.GONE);
                    kLineContainer.setVisibility(View.VISIBLE);

                    applyChartData(dataPoints, action);
                    // The readout moves to the last entry only while nothing is highlighted, so an
                    // existing selection keeps its values across the refresh.
                    if (!kLineLayout.getKLineView().getRender().hasHighlight()) {
                        ChartTheme theme = kLineLayout.getKLineView().getRender().getChartTheme();
                        DataPoint entry = kLineLayout.getKLineView().getRender().getEntrySet().getEntries().get(
                                kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() - 1
                        );
                        showIndicatorValues(entry, theme);
                    }
                    // The K-line fetch is stopped on every delivery and restarted only after a
                    // full load (action 0). Paging replies leave it stopped until onScale or
                    // onResume starts it again.
                    if (kLineTimer != null && !kLineTimer.isDisposed()) {
                        kLineTimer.dispose();
                    }
                    if (action == 0) {
                        try {
                            kLineTimer = presenter.fetchKLine(stockCode, kPeriod, "", String.valueOf(-pageSize - pageSize), "0");
                        } catch (Exception e) {
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Failures in parsing, merging or indicators end up here and are only printed.
                    // The chart keeps its previous state.
                    throwable.printStackTrace();
                }
            });
            // Adding the subscription to disposables lets onStop cancel a parse that is still
            // running.
            disposables.add(loadSubscription);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The latest load pipeline, also held in disposables.
     */
    public Disposable loadSubscription;

    /**
     * Copies the width and colour of the six MA lines from ma_period_N_width and ma_period_N_color
     * into the K-line theme. Width indexes stock_index_RSI_line_value and is skipped when it is
     * past the end. Colour 0 keeps the theme's colour. Otherwise slots 1 to 3 take the
     * cfd_user_kline colours and slots 4 to 6 the kline_color_4 to kline_color_6 resources.
     */
    public final void applyMaSettings() {
        ChartTheme theme = kLineLayout.getKLineView().getRender().getChartTheme();
        String[] values = getResources().getStringArray(R.array.stock_index_RSI_line_value);
        int line_index = settingsPrefs.getInt("ma_period_1_width", 1);
        if (line_index < values.length) {
            theme.setMa1LineWidth(Integer.valueOf(values[line_index]));
        }
        int color_index = settingsPrefs.getInt("ma_period_1_color", 0);
        if (color_index != 0) {
            theme.setMa1Color(getResources().getColor(ColorIds.cfd_user_kline_color_1));
        }
        line_index = settingsPrefs.getInt("ma_period_2_width", 1);
        if (line_index < values.length) {
            theme.setMa2LineWidth(Integer.valueOf(values[line_index]));
        }
        color_index = settingsPrefs.getInt("ma_period_2_color", 0);
        if (color_index != 0) {
            theme.setMa2Color(getResources().getColor(ColorIds.cfd_user_kline_color_2));

        }
        line_index = settingsPrefs.getInt("ma_period_3_width", 1);
        if (line_index < values.length) {
            theme.setMa3LineWidth(Integer.valueOf(values[line_index]));
        }
        color_index = settingsPrefs.getInt("ma_period_3_color", 0);
        if (color_index != 0) {
            theme.setMa3Color(getResources().getColor(ColorIds.cfd_user_kline_color_3));

        }
        line_index = settingsPrefs.getInt("ma_period_4_width", 1);
        if (line_index < values.length) {
            theme.setMa4LineWidth(Integer.valueOf(values[line_index]));
        }
        color_index = settingsPrefs.getInt("ma_period_4_color", 0);
        if (color_index != 0) {
            theme.setMa4Color(getResources().getColor(ColorIds.kline_color_4));

        }
        line_index = settingsPrefs.getInt("ma_period_5_width", 1);
        if (line_index < values.length) {
            theme.setMa5LineWidth(Integer.valueOf(values[line_index]));
        }
        color_index = settingsPrefs.getInt("ma_period_5_color", 0);
        if (color_index != 0) {
            theme.setMa5Color(getResources().getColor(ColorIds.kline_color_5));

        }
        line_index = settingsPrefs.getInt("ma_period_6_width", 1);
        if (line_index < values.length) {
            theme.setMa6LineWidth(Integer.valueOf(values[line_index]));
        }
        color_index = settingsPrefs.getInt("ma_period_6_color", 0);
        if (color_index != 0) {

            theme.setMa6Color(getResources().getColor(ColorIds.kline_color_6));

        }
    }

    /**
     * Codes for updateLabelColors: rise, fall and unchanged.
     */
    private static final int CHG_RISE = 0;

    private static final int CHG_FALL = 1;

    private static final int CHG_NORMAL = 2;

    /**
     * Colours price, rate and change together. A code outside the three constants changes nothing.
     */
    public final void updateLabelColors(int chgType) {
        switch (chgType) {
            case CHG_RISE:
                priceText.setTextColor(StockUtils.getStockChgColor(this));
                rateText.setTextColor(StockUtils.getStockChgColor(this));
                changeText.setTextColor(StockUtils.getStockChgColor(this));
                break;

            case CHG_FALL:
                priceText.setTextColor(StockUtils.getReversedChgColor(this));
                rateText.setTextColor(StockUtils.getReversedChgColor(this));
                changeText.setTextColor(StockUtils.getReversedChgColor(this));
                break;

            case CHG_NORMAL:
                priceText.setTextColor(getResources().getColor(ColorIds.color_m1));
                rateText.setTextColor(getResources().getColor(ColorIds.color_m1));
                changeText.setTextColor(getResources().getColor(ColorIds.color_m1));
                break;
        }
    }


    /**
     * Copies the width and colour of the upper, middle and lower Bollinger lines into the K-line
     * theme. Widths are indices into stock_index_RSI_line_value, and a colour setting of 0 keeps
     * the theme's colour, as in applyMaSettings.
     */
    public final void applyBollSettings() {
        ChartTheme theme = kLineLayout.getKLineView().getRender().getChartTheme();
        String[] values = getResources().getStringArray(R.array.stock_index_RSI_line_value);
        int line_index = settingsPrefs.getInt("boll_up_line_width", 1);
        if (line_index < values.length) {
            theme.setBollUpperLineWidth(Integer.valueOf(values[line_index]));
        }
        int color_index = settingsPrefs.getInt("boll_up_line_color", 0);
        if (color_index != 0) {
            theme.setBollUpperLineColor(getResources().getColor(ColorIds.cfd_user_kline_color_1));

        }
        line_index = settingsPrefs.getInt("boll_md_line_width", 1);
        if (line_index < values.length) {
            theme.setBollMiddleLineWidth(Integer.valueOf(values[line_index]));
        }
        color_index = settingsPrefs.getInt("boll_md_line_color", 0);
        if (color_index != 0) {
            theme.setBollMiddleLineColor(getResources().getColor(ColorIds.cfd_user_kline_color_2));

        }
        line_index = settingsPrefs.getInt("boll_dw_line_width", 1);
        if (line_index < values.length) {
            theme.setBollLowerLineWidth(Integer.valueOf(values[line_index]));
        }
        color_index = settingsPrefs.getInt("boll_dw_line_color", 0);
        if (color_index != 0) {
            theme.setBollLowerLineColor(getResources().getColor(ColorIds.cfd_user_kline_color_3));

        }
    }
}
