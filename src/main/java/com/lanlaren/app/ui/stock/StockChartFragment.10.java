package com.lanlaren.app.ui.stock;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockKInfoProto;
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD;
import com.lanlaren.app.model.stock.StockCommonTab;
import com.lanlaren.app.model.stock.StockTradingButton;
import com.lanlaren.app.model.stock.StockTradingButtonInfoBean;
import com.lanlaren.app.ui.RefreshClassicsHeader;
import com.lanlaren.app.util.bridge.BridgeWebView;
import com.lanlaren.app.widget.NoScrollWebView;
import com.lanlaren.app.widget.ScrollViewSuperExtend;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import com.obrerix.ikvstockchart.InteractiveTimeLineLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import unnamed.ah3;
import unnamed.BaseBindingFragment;
import unnamed.BaseBridgeWebViewClient;
import unnamed.BasePagerAdapter;
import unnamed.ChartRefreshListener;
import unnamed.DialogBuilder;
import org.greenrobot.eventbus.EventBus;
import unnamed.ListUtils;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.Navigator;
import unnamed.SslErrorHelper;
import unnamed.StockTradingPresenter;
import unnamed.StockUtils;
import unnamed.StringIds;
import unnamed.TechnicalIndicators;
import unnamed.TradeDialog;
import unnamed.WebTabFragment;
import unnamed.bqa;
import unnamed.dn;
import unnamed.e1a;
import unnamed.j34;
import unnamed.k24;
import unnamed.p13;
import unnamed.pw1;
import unnamed.r24;
import unnamed.rr1;
import unnamed.ua0;
import unnamed.zg3;

public class StockChartFragment extends BaseBindingFragment<StockTradingPresenter>
        implements View.OnClickListener, ChartRefreshListener {

    public int chartType;
    public EventBus chartFactory;
    public TechnicalIndicators dataLoader2;
    public DialogBuilder dialogBuilder;

    public p13 kLineSubscription;
    public ah3 dataLoader = new ah3();
    public rr1 disposables = new rr1();
    /**
     * "0.00" always prints two decimals, so 12.3 becomes "12.30".
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.00");

    public boolean firstLoad = true;
    public boolean isLoading = false;
    public boolean dataReady = false;
    public boolean isChartLoading;

    public int loadAttempts = 0;
    /**
     * One page is 500 entries. Two pages (1000) is the range requested after a fresh load and also
     * the trim threshold.
     */
    public int pageSize = 500;

    public String stockCode;
    public String stockName;
    public StockInstInfo stockInstInfo;
    public InstrumentInfoIncludeCFD.InstrumentInfoBean instrumentInfo;
    public List<StockCommonTab> commonTabs;
    /**
     * Fixed when the fragment is created, as milliseconds since the epoch in string form.
     */
    public String requestTime = String.valueOf(System.currentTimeMillis());

    public View emptyView;
    public InteractiveKLineLayout kLineLayout;
    public View chartContainer;
    public InteractiveTimeLineLayout timeLineLayout;

    public zg3 chartHandler;
    public View contentView;
    public RefreshClassicsHeader refreshHeader;
    public View bottomLayout;
    public TextView amountText;
    public TextView labelLeft;
    public TextView volumeText;
    public TextView bottomLabel;
    public TextView depthText;
    public TextView buyButton;
    public TextView changeLabel;
    public TextView priceText;
    public NoScrollWebView webView;
    public View bottomBar, divider;
    public boolean autoRefresh = true;
    public long refreshInterval = 1000L;

    public StockPagerAdapter pagerAdapter;
    public StockDetailCallback callback;

    public SharedPreferences prefs;
    public ScrollViewSuperExtend scrollView;
    public ScrollViewSuperExtend.OnInterceptTouchListener[] touchListeners;


    @Override
    public void loadKLineData(StockKInfoProto.StockKInfoResult result, int type) {
        // firstLoad is cleared on every call, including one with an empty result.
        firstLoad = false;
        isLoading = true;
        try {
            // A null result, a null list or an empty list takes the no-more-data branch below.
            if (result != null && result.getKinfoList() != null && result.getKinfoList().size() > 0) {

                kLineSubscription =
                        k24.g(new j34<ah3>() {
                                    @Override
                                    public void a(r24<ah3> emitter) throws Exception {
                                        zg3 chartDataBean = null;
                                        ah3 data = new ah3();
                                        List<StockKInfoProto.StockKInfo> kInfoList = result.getKinfoList();
                                        for (StockKInfoProto.StockKInfo info : kInfoList) {
                                            if (isTimelineMode(StockChartFragment.this)) {
                                                chartDataBean = new zg3(Float.valueOf(info.getOpen()),
                                                        Float.valueOf(info.getHigh()), Float.valueOf(info.getLow()),
                                                        Float.valueOf(info.getClose()), info.getVol(),
                                                        info.getPubTime(), info.getPubTime().split(" ")[1]);
                                                // An empty moving-average string is stored as 0
                                                // instead of being parsed.
                                                chartDataBean.G0(TextUtils.isEmpty(info.getMa5()) ? 0 : Float.valueOf(info.getMa5()));
                                                chartDataBean.C0(TextUtils.isEmpty(info.getMa10()) ? 0 : Float.valueOf(info.getMa10()));
                                                chartDataBean.E0(TextUtils.isEmpty(info.getMa20()) ? 0 : Float.valueOf(info.getMa20()));
                                                chartDataBean.v0(info.getClose());
                                            } else {
                                                chartDataBean = new zg3(Float.valueOf(info.getOpen()),
                                                        Float.valueOf(info.getHigh()), Float.valueOf(info.getLow()),
                                                        Float.valueOf(info.getClose()), info.getVol(), info.getPubTime(),
                                                        info.getPubTime().substring(5));
                                                chartDataBean.G0(TextUtils.isEmpty(info.getMa5()) ? 0 : Float.valueOf(info.getMa5()));
                                                chartDataBean.C0(TextUtils.isEmpty(info.getMa10()) ? 0 : Float.valueOf(info.getMa10()));
                                                chartDataBean.E0(TextUtils.isEmpty(info.getMa20()) ? 0 : Float.valueOf(info.getMa20()));
                                                chartDataBean.v0(info.getClose());
                                            }
                                            data.b(chartDataBean);
                                        }


                                        // An incomplete first entry of a fresh load is dropped
                                        if (type == 0 && !ListUtils.isEmpty(data.h())) {
                                            // Any of these four values being zero counts as
                                            // incomplete. The check runs only for type 0 and only
                                            // on the first entry.
                                            if (((zg3) data.h().get(0)).r() == 0 || ((zg3) data.h().get(0)).k() == 0 ||
                                                    ((zg3) data.h().get(0)).u() == 0 ||
                                                    ((zg3) data.h().get(0)).G() == 0)
                                                data.h().remove(0);
                                        }

                                        // The removals below act on the reversed order. The
                                        // incomplete-entry check above acts on the first entry as
                                        // received.
                                        Collections.reverse(data.h());
                                        if (type == 0) {
                                            dataLoader.c();
                                            dataLoader.a(data.h());
                                        } else if (type == 1) {
                                            // Type 1 drops the first reversed entry before merging
                                            // through a(). Type 3 drops the last one before
                                            // merging through t(). Any other type merges nothing,
                                            // yet dataLoader's current entries are still emitted.
                                            data.h().remove(0);
                                            dataLoader.a(data.h());
                                        } else if (type == 3) {

                                            data.h().remove(data.h().size() - 1);
                                            dataLoader.t(data.h());
                                        }
                                        data.c();
                                        data.a(dataLoader.h());
                                        applyPosition(StockChartFragment.this, data);
                                        // A full response of two pages trims one page off the front
                                        if (kInfoList.size() >= pageSize * 2) {
                                            // A response of at least two pages (1000 entries with
                                            // pageSize 500) keeps isChartLoading false. If the
                                            // merged set also holds 1000 or more, its first 500
                                            // entries are removed from the emitted set.
                                            isChartLoading = false;
                                            if (data.h().size() >= pageSize * 2) {
                                                for (int i = 0; i < pageSize; i++) {
                                                    data.h().remove(0);
                                                }
                                            }
                                        } else {
                                            if (type == 0) {
                                                isChartLoading = false;
                                            }
                                        }

                                        // A type 3 response of one entry leaves nothing to merge,
                                        // because that entry is removed above. It is reported as
                                        // no more data and sets isChartLoading, as an empty
                                        // response does.
                                        if (type == 3 && result.getKinfoList().size() == 1) {
                                            showToast(2, getString(StringIds.stock_nomore_data));
                                            isChartLoading = true;
                                        }
                                        emitter.onNext(data);
                                        emitter.onComplete();
                                    }
                                }, ua0.LATEST).W(e1a.b())
                                .H(dn.a())
                                .S(new pw1<ah3>() {
                                    @Override
                                    public void accept(ah3 data) throws Exception {
                                        timeLineLayout.setVisibility(View.GONE);
                                        chartContainer.setVisibility(View.VISIBLE);
                                        applyTimeLineData(StockChartFragment.this, data, type);
                                        // The quote is refreshed from the last item of the
                                        // render's data, and only when the render's p() is false.
                                        if (!kLineLayout.getKLineView().getRender().p()) {
                                            bqa latestStyleTemplate = kLineLayout.getKLineView().getRender().l();
                                            zg3 theLatestHQModel = (zg3) kLineLayout.getKLineView().getRender().g().h().get(kLineLayout.getKLineView().getRender().g().h().size() - 1);
                                            refreshQuote(StockChartFragment.this, theLatestHQModel, latestStyleTemplate);
                                        }
                                        if (getChart(StockChartFragment.this) != null && !getChart(StockChartFragment.this).isDisposed()) {
                                            getChart(StockChartFragment.this).dispose();
                                        }
                                        if (type == 0) {
                                            try {
                                                // -pageSize - pageSize is evaluated as an int before
                                                // the string concatenation, so with pageSize 500 the
                                                // argument is "-1000". Only a fresh load (type 0)
                                                // sends this follow-up request. Any earlier one is
                                                // disposed first, and a failure to start it is
                                                // ignored.
                                                setChart(StockChartFragment.this, presenter.requestKLineData(getStockId(StockChartFragment.this),
                                                        getPendingPeriod(StockChartFragment.this), "", -pageSize -
                                                        pageSize + "", "0"));
                                            } catch (Exception ex) {

                                            }
                                        }

                                    }
                                });
                disposables.b(kLineSubscription);

            } else {
                showToast(2, getString(StringIds.stock_nomore_data));
                isChartLoading = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public class StockPagerAdapter extends BasePagerAdapter {

        public List<Fragment> pages = new ArrayList<>();

        public StockPagerAdapter(FragmentManager fm) {
            super(fm);
            // Only tab types "1", "2" and "3" produce a page. getCount() counts tab names, so
            // every tab name needs a matching page. Only type "1" assigns callback, and a later
            // such tab replaces it.
            for (StockCommonTab tab : commonTabs) {
                switch (tab.getType()) {
                    case "1":
                        callback = StockDetailCallback.Companion.newInstance(getStockId(StockChartFragment.this),
                                getStockInstInfoResult(StockChartFragment.this));
                        pages.add(callback);
                        break;
                    case "2":
                        WebTabFragment fragment = WebTabFragment.newInstance(tab.getUrl());
                        pages.add(fragment);
                        break;
                    case "3":
                        StockTableFragment fragment4 = StockTableFragment.Companion.newInstance(getStockId(StockChartFragment.this),
                                tab.getDetail_type(), tab.getDisplay_type());
                        pages.add(fragment4);
                        break;
                }
            }

        }


        @Override
        public int getCount() {
            return getTabNames(StockChartFragment.this).size();
        }

        @Override
        public Fragment getItem(int position) {
            try {
                // A page that is not an OnInterceptTouchListener throws ClassCastException here,
                // which is swallowed, and the page is still returned. The scroll view keeps the
                // listener of the first page requested while none was set. touchListeners needs a
                // slot for every position.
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
            return (CharSequence) getTabNames(StockChartFragment.this).get(position);
        }
    }


    public void dismissLoadingDialog() {
        LoadingDialog pb = LoadingDialog.getInstance(getActivity());
        if (pb == null || !pb.isShowing())
            return;
        pb.dismiss();
    }

    @Override
    public void updateTradingButton(StockTradingButtonInfoBean buttonInfoBean) {
        // Any non-null susp shows the unavailable label whatever its value, and it takes
        // precedence over disabled and the trading stage.
        if (stockInstInfo != null && stockInstInfo.susp != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            volumeText.setVisibility(View.VISIBLE);
            volumeText.setText(StringIds.stock_unenable);
            volumeText.setClickable(false);
            divider.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            return;
        }

        // disabled equal to 1 hides the whole bar. Other values fall through to the stage check.
        if (stockInstInfo != null && stockInstInfo.disabled != null && stockInstInfo.disabled == 1) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }

        // With no data or an empty stage, the bar keeps its current visibility.
        if (buttonInfoBean != null && buttonInfoBean.getData() != null) {
            String stage = buttonInfoBean.getData().getUser_trading_stage();
            if (!TextUtils.isEmpty(stage)) {
                bottomLayout.setVisibility(View.VISIBLE);
                if (stage.equals("STOCK_TRADING_READY")) {
                    volumeText.setVisibility(View.GONE);
                    divider.setVisibility(View.VISIBLE);
                    // In the ready stage the extra bar is shown only for codes that
                    // StockUtils.isFxCode accepts.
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
                                // A click can arrive after the fragment detaches, and then nothing
                                // happens.
                                if (getActivity() != null && isAdded()) {
                                    // In this stage a non-empty deposit dialog text replaces
                                    // navigation. Otherwise href is opened even when empty, while
                                    // other stages need a non-empty href.
                                    if (stage.equals("ONBOARDED_NEEDS_FUNDING")) {
                                        if (userSession != null && !TextUtils.isEmpty(userSession.getH5DepositDialog())) {
                                            new TradeDialog.Builder(getActivity())
                                                    .setMessage(userSession.getH5DepositDialog())
                                                    .setPositiveButton(getActivity().getString(StringIds.infoup_success_page_ok), null)
                                                    .create().show();
                                            return;
                                        }
                                        Navigator.Companion.openUrl(primary_button.getHref(), getActivity());
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(primary_button.getHref())) {
                                        Navigator.Companion.openUrl(primary_button.getHref(), getActivity());
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    public final boolean checkTradeSize(String tradeSize) {
        // Without instrument info the size is rejected without a toast.
        if (instrumentInfo == null)
            return false;
        if (TextUtils.isEmpty(tradeSize)) {
            showToast(2, getString(StringIds.trade_page_number_toast97) + instrumentInfo.trade_size_step);
            return false;
        }
        // Only the minimum is checked: with step "0.01", "0.01" passes and "0.005" fails. Text
        // that is not a number makes parseDouble throw NumberFormatException.
        if (Double.parseDouble(tradeSize) < Double.parseDouble(instrumentInfo.trade_size_step)) {
            showToast(2, getString(StringIds.trade_page_number_toast97) + instrumentInfo.trade_size_step);
            return false;
        }
        return true;
    }


    public class StockWebViewClient extends BaseBridgeWebViewClient {

        public String targetUrl;
        /**
         * getString runs when the client is constructed, so the fragment must be attached by then.
         * The error text is appended after "error=".
         */
        public String errorPageUrl = "file:///android_asset/error.html?" + "button=" + getString(StringIds.web_error_connect2_btn) + "&" + "error=";

        public StockWebViewClient(BridgeWebView webView, String url) {
            super(webView);
            targetUrl = url;
        }

        public void reloadPage() {
            if (webView != null) {
                LogUtils.debug("sssssssssssss", " webView url " + webView.getUrl().toString());
                // An error page is left by loading targetUrl again, since reload() would only
                // reload the error page.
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

        @Override
        public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            view.stopLoading();
            hideLoading();
            // Only a failure of targetUrl itself shows the error page and schedules a retry. Other
            // failing URLs are only logged.
            if (targetUrl.equals(failingUrl)) {
                view.loadUrl(errorPageUrl + getString(StringIds.web_error_connect, String.valueOf(errorCode)));
                // Removing pending 1001 messages first keeps at most one retry queued.
                getUrlHandler(StockChartFragment.this).removeMessages(1001);
                // Retry with a growing delay for the first three attempts
                if (getLoadAttempts(StockChartFragment.this) < 3) {
                    Message msg = new Message();
                    msg.what = 1001;
                    // The delay is loadAttempts × 3000 ms, giving 0, 3000 and 6000 ms for attempts
                    // 0 to 2. From 3 on, no retry is queued.
                    getUrlHandler(StockChartFragment.this).sendMessageDelayed(msg, getLoadAttempts(StockChartFragment.this) * 3000);
                } else {
                    view.loadUrl(errorPageUrl + getString(StringIds.web_error_connect, String.valueOf(errorCode)));
                }
            }
            LogUtils.debug("sssssssssssss", " onReceivedError " + description + "errorCode " + errorCode + " failingUrl " + failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP error statuses are only logged, with no error page or retry.
            LogUtils.debug("sssssssssssss", " onReceivedHttpError " + errorResponse.getStatusCode());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            hideLoading();
            // The loading indicator is hidden before the SSL decision is handed to SslErrorHelper.
            SslErrorHelper.handle(getActivity(), handler, error);
            LogUtils.debug("sssssssssssss", " onReceivedSslError " + error.toString());
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                String replacePath = Uri.parse(url).getPath();
                // Any URL whose path is "/refreshTargetUrl", on any host, is consumed and reloads
                // the page instead of navigating.
                if ("/refreshTargetUrl".equals(replacePath)) {
                    reloadPage();
                } else {
                    super.shouldOverrideUrlLoading(view, url);
                    // Other URLs go through the base class, but false is returned whatever it
                    // decides, so the WebView loads them itself.
                    return false;
                }
            } catch (Exception exception) {
                // A URL that cannot be parsed is blocked.
                return true;
            }
            return true;
        }

        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (targetUrl.equals(request.getUrl().toString())) {
                if (error != null) {
                    view.loadUrl(errorPageUrl + getString(StringIds.web_error_connect, String.valueOf(error.getErrorCode())));
                } else {
                    // A null error falls back to the generic connect message without a code.
                    view.loadUrl(errorPageUrl + getString(StringIds.error_connect));
                }
                // As in the older callback, at most one retry is queued, with a delay of
                // loadAttempts × 3000 ms.
                getUrlHandler(StockChartFragment.this).removeMessages(1001);
                if (getLoadAttempts(StockChartFragment.this) < 3) {
                    Message msg = new Message();
                    msg.what = 1001;
                    getUrlHandler(StockChartFragment.this).sendMessageDelayed(msg, getLoadAttempts(StockChartFragment.this) * 3000);
                } else {
                    if (error != null) {
                        view.loadUrl(errorPageUrl + getString(StringIds.web_error_connect, String.valueOf(error.getErrorCode())));
                    } else {
                        view.loadUrl(errorPageUrl + getString(StringIds.error_connect));
                    }
                }
            }
            LogUtils.debug("sssssssssssss", " onReceivedError " + error.getDescription() + error.getErrorCode());
        }
    }


}
