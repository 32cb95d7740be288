package com.lanlaren.app.ui.stock;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import com.lanlaren.app.model.account.ConfigData;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.model.pfbean.StockKInfoProto;
import com.lanlaren.app.model.stock.AccountList;
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD;
import com.lanlaren.app.model.stock.MockTradeStatus;
import com.lanlaren.app.model.stock.OrdersPreviewBean;
import com.lanlaren.app.model.stock.PlaceOrderResult;
import com.lanlaren.app.model.stock.StockCommonTabsBean;
import com.lanlaren.app.model.stock.TradeFactors;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import com.obrerix.ikvstockchart.InteractiveTimeLineLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseBindingFragment;
import unnamed.ChartRefreshListener;
import unnamed.ColorIds;
import unnamed.CommonUtils;
import unnamed.DialogBuilder;
import org.greenrobot.eventbus.EventBus;
import unnamed.ListUtils;
import unnamed.StockTabFragment;
import unnamed.StockTradingPresenter;
import unnamed.StockUtils;
import unnamed.a38;
import unnamed.ah3;
import unnamed.bqa;
import unnamed.p13;
import unnamed.qj9;
import unnamed.rr1;
import unnamed.zg3;

/*
 * Stock chart screen: lifecycle handling, instrument and account selection,
 * order results, candle data updates and indicator switching.
 */
public class StockChartFragment extends BaseBindingFragment<StockTradingPresenter> implements View.OnClickListener, ChartRefreshListener {
    public String pendingPeriod;
    public TextView openPriceText;
    public View chartLayout;
    public ProgressBar progressBar;
    public EditText etTradeSize;
    public SmartRefreshLayout refreshLayout;
    public List<InstrumentInfoIncludeCFD.InstrumentInfoBean> instrumentInfos;
    public ArrayList<AccountList.AccountInfo> accountList;
    public InstrumentInfoIncludeCFD.InstrumentInfoBean selectedInstrument;
    public StockPagerAdapter mAdapter;
    public int instrumentType;
    public String exchange;
    public Handler handler;
    public boolean mIsStop;
    public p13 kLineDisposable;
    public p13 chart;
    public StockCommonTabsBean commonTabsBean;
    public int chartType;
    public TextView exchangeText;
    public DialogBuilder orderDialog;
    public TextView marginBeforeText;
    public String mStockCode;
    public TextView marginAfterText;
    public String mStockName;
    public TextView sellText;
    public StockInstInfo mInstInfo;
    public TextView labelText;
    public StockInstInfoResult stockInstInfoResult;
    public EventBus chartFactory;
    public SharedPreferences sp;
    public InteractiveKLineLayout kLineLayout;
    public InteractiveTimeLineLayout timeLineLayout;
    public ViewPager viewPager;
    public TextView changeText;
    public View bottomLayout;
    public String chartPeriod;
    public TextView volumeText;
    public p13 timeLineDisposable;
    public TextView closePriceText;
    public p13 dataHelper;
    public int chartHeight;
    public StockChartDelegate chartDelegate;
    public rr1 disposables = new rr1();
    public boolean justCallbackRquest = true;
    public boolean supportHistoryKLine = false;
    public String accountId = "";
    public String requestId = String.valueOf(System.currentTimeMillis());
    public int blockState = 0;
    public long mRefreshTime = 1000L;
    public int mPageSize = 500;
    public int mRecordErrorCount = 0;
    public ah3 dataLoader = new ah3();

    @Override
    public void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(mStockCode)) {
            presenter.resumeStock(mStockCode);
        }

        // The container is cleared and replaced, so work added after resume goes into a new
        // instance.
        if (disposables != null) {
            disposables.d();
            disposables = new rr1();
        }

        if (handler == null) {
            initHandler();
        }

        // Polling is started again only if onStop disposed it or it was never started, so a second
        // poller is not created.
        if (kLineDisposable == null || kLineDisposable.isDisposed()) {
            kLineDisposable = presenter.pollStockQuote(mStockCode, "all");
        }

        //如果弹窗还在，请求preview接口。
        if (orderDialog != null && orderDialog.isShowing() && dataHelper.isDisposed()) {
            if (dataHelper != null) {
                dataHelper.dispose();
            }
            dataHelper = presenter.previewOrder(accountList.get(0).account, mStockCode, instrumentType, exchange, 1, chartType, etTradeSize.getText().toString(), TradeCFDActivity.orderType, requestId, "", "", "", "1", "", "1", null);
        }

        if (!TextUtils.isEmpty(chartPeriod)) {

            // Every period except "hour_line" reloads history, and only when history is supported
            // and justCallbackRquest is false. "hour_line" reloads the time line, and only while
            // it is on screen.
            if (!chartPeriod.equals("hour_line")) {
                if (!justCallbackRquest && supportHistoryKLine) {
                    try {
                        if (chart == null || chart.isDisposed()) {
                            // Asks for two pages of history; with mPageSize 500 the count argument
                            // is "-1000".
                            chart = presenter.loadKLineHistory(mStockCode, pendingPeriod, "", String.valueOf(-(mPageSize * 2)), "0");

                        }

                    } catch (Exception e) {
                        // request failures are ignored here
                    }

                }

            } else {
                if (timeLineLayout.isShown()) {
                    if (timeLineDisposable == null || timeLineDisposable.isDisposed()) {
                        timeLineDisposable = presenter.loadTimeLine(mStockCode);
                        }
                }
            }

        }
        if (mIsStop) {
            mIsStop = false;
        }
        if (mAdapter != null){
            for (int i=0;i<mAdapter.getCount();i++){
                // mRecordErrorCount is used as the index of the visible tab page: every other page
                // is told it is hidden, then that page is told it is visible.
                if (i!= mRecordErrorCount) {
                    ((StockTabFragment) mAdapter.getItem(i)).onPageInvisible();

                }
            }
            if (mAdapter.getItem(mRecordErrorCount) != null)
                ((StockTabFragment) mAdapter.getItem(mRecordErrorCount)).onPageVisible();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStop = true;

        // The handler is dropped here so that onResume recreates it through initHandler.
        if (handler != null) {
            handler = null;
        }
        if (kLineDisposable != null) {
            kLineDisposable.dispose();
        }

        if (chart != null) {
            chart.dispose();
        }
        if (timeLineDisposable != null) {
            timeLineDisposable.dispose();
        }
        if (disposables != null) {
            disposables.d();
        }
        if (dataHelper != null) {
            dataHelper.dispose();
        }
        // All tab pages are marked hidden while stopped; onResume marks the current one visible
        // again.
        if (mAdapter != null){
            for (int i=0;i<mAdapter.getCount();i++){
                ((StockTabFragment) mAdapter.getItem(i)).onPageInvisible();
            }

        }

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();
        initViews(view);
        initHandler();
        setupPeriods();
        presenter.loadCommonTabs(mStockCode);

        // The chart height is a third of the display height, for example 2400 px gives 800.
        chartHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3;
        kLineLayout.setVip(userManager.isVip());
        refreshLayout.N(new a38() {
            @Override
            public void a(@NonNull qj9 refreshlayout) {
                presenter.refreshStockQuote(getStockId(StockChartFragment.this), "all");
                presenter.loadAccountList();
                presenter.loadStockInfo(StockChartFragment.getStockId(StockChartFragment.this));
                // Common tabs are reloaded on pull-to-refresh only if they have not arrived yet.
                if (getStockCommonTabsBean(StockChartFragment.this) == null) {
                    presenter.loadCommonTabs(getStockId(StockChartFragment.this));

                }
            }
        });

        ConfigData data = userManager.getConfigData();
        // The saved chart type is used only when the trading view is enabled in config and the
        // device runs Android Q or later. Otherwise the native chart is shown and the preference
        // is reset to 0.
        if (data != null && data.getTrading_view() != null && data.getTrading_view().getEnabled() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int i = sp.getInt("stock_chart_type", 0);
            if (i == 0) {
                chartLayout.setVisibility(View.VISIBLE);
            } else {
                loadTradingView();
                chartLayout.setVisibility(View.GONE);
            }

        } else {
            chartLayout.setVisibility(View.VISIBLE);
            sp.edit().putInt("stock_chart_type", 0).apply();
        }

        // Starts quote polling on first show; onResume restarts it only after it has been
        // disposed.
        kLineDisposable = presenter.pollStockQuote(mStockCode, "all");
        presenter.loadAccountList();
        presenter.loadStockInfo(mStockCode);


    }


    @Override
    public void onInstrumentInfo(InstrumentInfoIncludeCFD bean) {
        if (bean == null || ListUtils.isEmpty(bean.data)) {
            return;
        }
        instrumentInfos = bean.data;
        if (StockUtils.isStockSymbol(mStockCode)) {
            if (!ListUtils.isEmpty(instrumentInfos) && !ListUtils.isEmpty(accountList = StockUtils.filterAccountsByInstrument(userManager, bean.data))) {
                // For stock symbols the first filtered account decides the instrument: an "RBL"
                // account with display_type 6 selects instrument_type 1, any other account selects
                // type 2. If nothing matches, the previous selection stays.
                boolean isRBL = accountList.get(0).account_type.equals("RBL")
                        && accountList.get(0).display_type == 6;
                for (InstrumentInfoIncludeCFD.InstrumentInfoBean infoBean : instrumentInfos) {
                    if (isRBL) {
                        if (infoBean.instrument_type == 1) {
                            selectedInstrument = infoBean;
                            instrumentType = infoBean.instrument_type;
                            exchange = infoBean.exchange;
                            break;
                        }
                    } else {
                        if (infoBean.instrument_type == 2) {
                            selectedInstrument = infoBean;
                            instrumentType = infoBean.instrument_type;
                            exchange = infoBean.exchange;
                            break;
                        }
                    }
                }

            }
        } else if (StockUtils.isOptionSymbol(mStockCode)) {
            if (!ListUtils.isEmpty(instrumentInfos) && !ListUtils.isEmpty(accountList = StockUtils.filterAccountsByInstrument(userManager, bean.data))) {
                // For option symbols the same rule uses display_type 7, choosing instrument_type
                // 11, or type 3 otherwise.
                boolean isRBL = accountList.get(0).account_type.equals("RBL")
                        && accountList.get(0).display_type == 7;
                for (InstrumentInfoIncludeCFD.InstrumentInfoBean infoBean : instrumentInfos) {

                    if (isRBL) {
                        if (infoBean.instrument_type == 11) {
                            selectedInstrument = infoBean;
                            instrumentType = infoBean.instrument_type;
                            exchange = infoBean.exchange;
                            break;
                        }
                    } else {
                        if (infoBean.instrument_type == 3) {
                            selectedInstrument = infoBean;
                            instrumentType = infoBean.instrument_type;
                            exchange = infoBean.exchange;
                            break;
                        }
                    }
                }


            }
        } else {
            // For any other symbol the first instrument is used.
            selectedInstrument = instrumentInfos.get(0);
            instrumentType = instrumentInfos.get(0).instrument_type;
            exchange = instrumentInfos.get(0).exchange;
        }
        applyTradeSizeStep(bean);
        // 获取账户 过滤掉不等于instrument的账户

        if (StockUtils.usesTypedAccounts(mStockCode)) {
            // For these symbols the account list is rebuilt from the chosen instrument type, which
            // replaces the list filtered above.
            accountList = StockUtils.filterAccountsByType(userManager, instrumentType);
        }


        if (!ListUtils.isEmpty(accountList)) {
            accountId = accountList.get(0).account;


            if (StockUtils.isUsSymbol(mStockCode) || StockUtils.isSgSymbol(mStockCode) || StockUtils.isHkSymbol(mStockCode)) {


                // Trade factors are loaded only for US, SG and HK symbols, and only when
                // CURRENT_MODE is 1.
                if (!ListUtils.isEmpty(accountList) && MockTradeStatus.CURRENT_MODE == 1) {
                    presenter.loadTradeFactors(accountId, mStockCode, exchange);
                }


            }
            if (StockUtils.usesTypedAccounts(mStockCode) && !ListUtils.isEmpty(accountList)) {
                presenter.loadAccountDetail(accountList.get(0).account);
            }


        }

    }

    @Override

    public void onPlaceOrderResult(final String orderType, final String priceType, int riskCheckPassed, final String traderSide, final int quantity, final int time_in_force, final String price, final String ext_orderid, final String concord_no, final String stopProfit, final String stopLoss, final String callbackPrice, final String totalOfFractions, final String totalOfDollar, final String FractionsTag, ArrayList<TradeFactors.Tiered_Margin> tiered_margin, final PlaceOrderResult bean) {
        if (getActivity() == null || !isAdded())
            return;
        if (bean != null && bean.alter != null) {
            //有警告弹窗提醒
            new DialogBuilder.Builder(getActivity())
                    .setTitle(bean.alter.title)
                    .setMessage(bean.alter.text)
                    .setPositiveButton(bean.alter.button_confirm, (dialog, which) -> {
                        //确认发送下单
                        presenter.placeOrder(((AccountList.AccountInfo) StockChartFragment.getAccounts(StockChartFragment.this).get(0)).account, StockChartFragment.getStockId(StockChartFragment.this), StockChartFragment.getSelectedTab(StockChartFragment.this), traderSide, quantity, time_in_force, price, ext_orderid, StockChartFragment.getRequestId(StockChartFragment.this), stopProfit, stopLoss, "", "1", "", "0", null);
                        dialog.dismiss();
                    })
                    .setNegativeButton(bean.alter.button_cancle, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            // Returns before requestId is cleared, so the confirmed order above still has it.
            return;

        } else if (bean != null) {
            if (bean.code == 0) {
                // When quantity is 1 the order detail is queried; the orderType argument is stored
                // under the "account" key. An empty stop price is shown as "--".
                if (quantity == 1) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderId", bean.data);
                    bundle1.putString("account", orderType);
                    bundle1.putString("trade_stop_loss_price", !TextUtils.isEmpty(stopLoss) ? stopLoss : "--");
                    bundle1.putString("trade_stop_profit_price", !TextUtils.isEmpty(stopProfit) ? stopProfit : "--");
                    presenter.queryOrderDetail(bean.data, orderType, bundle1);

                } else {
                    showOrderResultDialog(
                            "--",
                            "--",
                            TextUtils.isEmpty(stopProfit) ? "--" : stopProfit,
                            TextUtils.isEmpty(stopLoss) ? "--" : stopLoss,
                            true);

                }
            } else if (bean.msg != null) {
                StockUtils.showOrderError(getActivity(), bean);

            }
        }
        // The request id is cleared after every result that does not go through the warning
        // dialog.
        requestId = null;

    }

    /**
     * 交易下单预览结构
     */
    @Override
    public void onOrdersPreview(OrdersPreviewBean response) {
        if (response != null && response.getData() != null) {
            showOrderPreview(response);
        }
    }


    @Override
    public void onAccountList(AccountList list) {
        if (list != null && list.code == 0) {
            if (list.data != null) {
                userManager.setAccounts(list.data);
                StockUtils.saveAccounts(list.data);
                // Instrument info is requested only after the accounts are stored, because
                // onInstrumentInfo filters accounts through userManager.
                presenter.loadInstrumentInfo(mStockCode);
            }
        }
    }

    @Override
    public void onKInfoResult(StockKInfoProto.StockKInfoResult result) {
        try {
            if (result != null && result.getKinfoList() != null && result.getKinfoList().size() > 0) {
                ah3 entrySet = new ah3();
                List<StockKInfoProto.StockKInfo> stockKInfos = result.getKinfoList();

                for (StockKInfoProto.StockKInfo info : stockKInfos) {
                    zg3 kDataPoint;
                    if (isMinutePeriod()) {
                        kDataPoint = new zg3(
                                Float.valueOf(info.getOpen()),
                                Float.valueOf(info.getHigh()),
                                Float.valueOf(info.getLow()),
                                Float.valueOf(info.getClose()),
                                info.getVol(),
                                info.getPubTime(),
                                info.getPubTime().split(" ")[1]);
                        // An empty moving-average field is stored as 0 rather than failing to
                        // parse.
                        kDataPoint.G0(!TextUtils.isEmpty(info.getMa5()) ? Float.valueOf(info.getMa5()) : 0);
                        kDataPoint.C0(!TextUtils.isEmpty(info.getMa10()) ? Float.valueOf(info.getMa10()) : 0);
                        kDataPoint.E0(!TextUtils.isEmpty(info.getMa20()) ? Float.valueOf(info.getMa20()) : 0);
                        kDataPoint.v0(info.getClose());

                    } else {
                        kDataPoint = new zg3(
                                Float.valueOf(info.getOpen()),
                                Float.valueOf(info.getHigh()),
                                Float.valueOf(info.getLow()),
                                Float.valueOf(info.getClose()),
                                info.getVol(),
                                info.getPubTime(), info.getPubTime().substring(5));
                        if (!TextUtils.isEmpty(info.getMa5())) {
                            kDataPoint.G0(!TextUtils.isEmpty(info.getMa5()) ? Float.valueOf(info.getMa5()) : 0);
                        } else {
                            kDataPoint.G0(0);
                        }
                        kDataPoint.C0(!TextUtils.isEmpty(info.getMa10()) ? Float.valueOf(info.getMa10()) : 0);
                        kDataPoint.E0(!TextUtils.isEmpty(info.getMa20()) ? Float.valueOf(info.getMa20()) : 0);
                        kDataPoint.v0(info.getClose());
                    }
                    entrySet.b(kDataPoint);
                }

                if (!ListUtils.isEmpty(entrySet.h())) {
                    zg3 newEntry = (zg3) entrySet.h().get(0);
                    // drop a first candle with missing prices
                    if (newEntry.r() == 0 || newEntry.k() == 0 || newEntry.u() == 0 || newEntry.G() == 0){
                        entrySet.h().remove(0);
                    }
                    newEntry.r();
                    newEntry.u();

                    try {
                        // A non-numeric close text makes parseFloat throw below, so the low is
                        // left unmerged for that batch; this inner catch only stops the merge, and
                        // the candles are still drawn.
                        zg3 lastEntry = (zg3) kLineLayout.getKLineView().getRender().g().h().get(kLineLayout.getKLineView().getRender().g().h().size()-1);
                        // When the newest incoming candle has the same time as the last drawn one,
                        // it extends that candle: the high becomes the larger of the two highs and
                        // the low the smaller of the two lows.
                        if (lastEntry != null && isSameCandle(lastEntry.g0(),newEntry.g0())){

                            newEntry.y0(StockUtils.maxPrice(newEntry.r(),lastEntry.r()));

                            if (mInstInfo != null){
                                // If the candle is the one of the current quote, its close is
                                // taken from the price already on screen, so the last candle
                                // matches the header.
                                if (isSameCandle(newEntry.g0(),mInstInfo.pub_time)){
                                    newEntry.s0(Float.parseFloat(closePriceText.getText().toString()));
                                }
                            }

                            newEntry.B0(StockUtils.minPrice(newEntry.u(),lastEntry.u()));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Index 0 is compared with the last drawn candle above, so the feed lists the
                // newest candle first; reversing puts the oldest first for the chart.
                Collections.reverse(entrySet.h());

                dataLoader.c();
                // 维护缓存node数据
                dataLoader.a(entrySet.h());
                entrySet.c();
                entrySet.a(dataLoader.h());
                //给数据添加上各种指标MACD,KDJ等数据
                applyIndicators(entrySet);

                // 分页数据在前
                if (stockKInfos.size() >= mPageSize * 2 && entrySet.h().size() >= mPageSize * 2) {
                    for (int i = 0; i < mPageSize; i++) {
                        entrySet.h().remove(0);
                    }

                }

                // 设置数据到控件
                kLineLayout.getKLineView().setEntrySet(entrySet);
                kLineLayout.getKLineView().getRender().B(true);
                kLineLayout.a();
                kLineLayout.getKLineView().A();
                // Scrolls to the end only when there are candles.
                boolean isNeedScrollEnd = entrySet.h().size() > 0;
                kLineLayout.getKLineView().D(isNeedScrollEnd);

                // Shows the last candle's indicator values unless the render's p() returns true.
                if (!kLineLayout.getKLineView().getRender().p()) {
                    bqa theme = kLineLayout.getKLineView().getRender().l();
                    showIndicatorValues((zg3) kLineLayout.getKLineView().getRender().g().h().get(kLineLayout.getKLineView().getRender().g().h().size() - 1), theme);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setChangeRateText(TextView tv_change,String change) {
        try {
            double value = Double.parseDouble(change);

            // change is a fraction: "0.0123" is shown as 1.23%.
            tv_change.setText(StockUtils.formatDecimal(value * 100d)+"%");

            // The color is decided by the raw value, not the percentage. Zero and values above 2
            // are green, below 1 is red, and 1 to 2 inclusive is orange. Text that is not a number
            // is shown unchanged.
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
     * Maps an indicator name to the chart's indicator index. The indexes are not in list order,
     * and an unknown name leaves the indicator unchanged but still refreshes the values shown.
     */
    public final void setIndicatorByName(String name) {
        if ("VOL".equals(name)) {
            kLineLayout.x(4);

        } else if ("MACD".equals(name)) {
            kLineLayout.x(0);

        } else if ("RSI".equals(name)) {
            kLineLayout.x(1);

        } else if ("KDJ".equals(name)) {
            kLineLayout.x(2);

        } else if ("BOLL".equals(name)) {
            kLineLayout.x(3);
        } else if ("SPECIALK".equals(name)) {
            kLineLayout.x(5);
        } else if ("PARABOLIC SAR".equals(name)) {
            kLineLayout.x(6);
        } else if ("BULLS".equals(name)) {
            kLineLayout.x(10);
        } else if ("BEARS".equals(name)) {
            kLineLayout.x(11);
        } else if ("AMA".equals(name)) {
            kLineLayout.x(12);
        } else if ("ZIGZAG".equals(name)) {
            kLineLayout.x(13);
        } else if ("TWEEZERS".equals(name)) {
            kLineLayout.x(14);
        } else if ("TURTLE".equals(name)) {
            kLineLayout.x(8);
        } else if ("RESISTENCE".equals(name)) {
            kLineLayout.x(16);
        } else if ("THREE ATR".equals(name)) {
            kLineLayout.x(15);
        }

        // Until candles are loaded the chart has no last entry, so this throws and is ignored.
        try {
            kLineLayout.getKLineView().getRender().u();

            bqa theme = kLineLayout.getKLineView().getRender().l();
            showIndicatorValues((zg3) kLineLayout.getKLineView().getRender().g().h().get(kLineLayout.getKLineView().getRender().g().h().size() - 1), theme);

            kLineLayout.getKLineView().invalidate();
        } catch (Exception e) {
            // chart not ready yet
        }
    }

}
