package com.lanlaren.app.ui.stock;

import com.lanlaren.app.R;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.ui.RefreshClassicsHeader;
import com.lanlaren.app.widget.NoScrollWebView;
import com.lanlaren.app.widget.ScrollViewSuperExtend;
import com.lanlaren.app.widget.TabSwitchLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import com.obrerix.ikvstockchart.InteractiveTimeLineLayout;
import java.util.ArrayList;
import java.util.List;
import unnamed.AppInfo;
import unnamed.AxisPosition;
import unnamed.BaseBindingFragment;
import unnamed.ChartGestureHandler;
import unnamed.ChartRefreshListener;
import unnamed.ChartTheme;
import unnamed.ColorIds;
import unnamed.CommonUtils;
import unnamed.DataPoint;
import unnamed.DrawableIds;
import unnamed.SeriesCapabilities;
import unnamed.StockChartData;
import unnamed.StockTradingPresenter;
import unnamed.StockUtils;
import unnamed.ThemeResources;
import unnamed.ViewIds;

/**
 * Stock detail screen holding the K-line and time-line charts, the quote header, the buy and sell
 * buttons, and the quick-trade bar shown for FX codes. It handles clicks on the buttons and icons
 * it registers, and it listens for chart refreshes.
 */
public class StockChartFragment extends BaseBindingFragment<StockTradingPresenter> implements View.OnClickListener, ChartRefreshListener {
    public ScrollViewSuperExtend scrollView;
    public ScrollViewSuperExtend.ScrollItem[] scrollItems;
    public View chartLoadingView, emptyView, chartContainer, bottomBar, amountDivider, divider, infoDivider, highDivider, bottomLayout, contentView, chartDivider, contentView2, chartHeaderView, ma10LayoutView, ma20LayoutView, ma20View, maPanelContainer, ma1Row, down1LayoutView, down2LayoutView, down3LayoutView;
    public EditText etTradeSize;
    public boolean initialized = false;
    public boolean isChartLoading;
    /**
     * The request id is set to the creation time in milliseconds, in text form, when the fragment
     * is constructed.
     */
    public String requestId = String.valueOf(System.currentTimeMillis());
    public String chartPeriod, exchange, stockCode, stockName;
    public InteractiveKLineLayout kLineLayout;
    public InteractiveTimeLineLayout timeLineLayout;
    public RefreshClassicsHeader refreshHeader;
    public SmartRefreshLayout refreshLayout;
    public StockInstInfo stockInstInfo;
    public NoScrollWebView webView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabSwitchLayout periodSwitcher;
    public StockChartData dataLoader = new StockChartData();
    public TextView buyButton, sellButton, volumeText, dialogText11, dialogText22,
            dialogTitle11, dialogTitle12, searchHint, isOpenText,
            accountNameText, factorText, ma5Label, ma5Value,
            ma120CircleText, ma120Text, factorLabel, ma10Text, commonTabText, indexText, down3CircleText,
            down3Text, down2CircleText, askText, bidText, bottomLabel, currencyText, emptyText, bollText,
            closeText, labelLeft, changeText3, changeText, changeText2, changeLabel, amountText, ma1Label,
            ma5Text, ma30Text, macdText, infoText;
    public ImageView expandIcon;
    public ProgressBar loadingBar;
    public HorizontalScrollView horizontalScrollView;
    public StockDetailCallback callback;
    public List<String> tabNames = new ArrayList<>();
    public SharedPreferences prefs;
    /**
     * pageSize feeds both K-line requests as -(pageSize + pageSize).
     */
    public int pageSize = 500;
    public long refreshInterval = 1000L;
    public int chartType;
    public SharedPreferences preferences;

    /**
     * Binds views and wires listeners, then applies the chart theme and the gesture handlers. It
     * reads stockCode and prefs, so both must already be set.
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
        // Buy uses the normal rectangle background and sell uses the reversed one. The quick-trade
        // buttons below follow the same pairing.
        buyButton.setBackground(StockUtils.getRectangleDrawable(getContext()));
        sellButton.setBackground(StockUtils.getRectangleReversedDrawable(getContext()));

        tabLayout = view.findViewById(ViewIds.cfd_stockcommon_tab);
        closeText = view.findViewById(ViewIds.now_price);
        labelLeft = view.findViewById(ViewIds.up_down_price);
        changeText3 = view.findViewById(ViewIds.up_down_rate);
        dialogText11 = view.findViewById(ViewIds.stock_dialog_11);
        changeText = view.findViewById(ViewIds.stock_dialog_12);
        changeText2 = view.findViewById(ViewIds.stock_dialog_21);
        dialogText22 = view.findViewById(ViewIds.stock_dialog_22);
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
                    scrollView.scrollTo(0, getRootView(StockChartFragment.this).getTop());
                }
            }
        });

        // The quick-trade bar exists only for FX codes. stockCode and prefs must therefore be set
        // before this method runs. The expanded state comes from "show_quick_trade", which
        // defaults to true (expanded). The arrow points up when the bar is expanded and down when
        // it is collapsed.
        if (StockUtils.isFxCode(stockCode)) {
            bottomBar.setVisibility(View.VISIBLE);
            if (prefs.getBoolean("show_quick_trade", true)) {
                amountDivider.setVisibility(View.VISIBLE);
                expandIcon.setImageResource(ThemeResources.getDrawableRes(getActivity(), R.drawable.ic_arrow_up));
            } else {
                amountDivider.setVisibility(View.GONE);
                expandIcon.setImageResource(ThemeResources.getDrawableRes(getActivity(), R.drawable.ic_arrow_down));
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
        // Decrease and increase colours come from the same StockUtils helpers as the sell and buy
        // buttons, so candles and buttons stay in matching colours.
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
        // The detail panel is transparent only in the light theme.
        chartTheme.setDetailTransparent(!AppInfo.INSTANCE.isDarkTheme());


        // 设置主题色
        kLineLayout.getKLineView().getRender().setChartTheme(chartTheme);
        timeLineLayout.gettimeLineView().getRender().setChartTheme(chartTheme);

        timeLineLayout.setCenterTextMarketViewUpColor(StockUtils.getStockChgColor(getContext()));
        timeLineLayout.setCenterTextMarketViewDownColor(StockUtils.getReversedChgColor(getContext()));

        // The time-line render is pinned to a scale factor of 1.
        timeLineLayout.gettimeLineView().getRender().setScaleFactor(1);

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
                openVipIndex(StockChartFragment.this);
            }
        });

        // FX and US codes hide the volume index pane under the K-line.
        if (StockUtils.isFxCode(stockCode) || StockUtils.isUsCode(stockCode)) {
            kLineLayout.setVolIndexNeed(false);
        }
        // Only left-side loading is driven from the gesture handler. Refreshing from the right
        // edge is switched off.
        kLineLayout.getKLineView().setEnableRightRefresh(false);
        //K线手势回调
        kLineLayout.setKLineHandler(new ChartGestureHandler() {
            @Override
            public void onLongPressStart() {
            }

            @Override
            public void onSelectionMoved(DataPoint entry) {
                // While the selection moves, the header follows the entry under the finger, drawn
                // with the chart's current theme.
                ChartTheme chartTheme1 = kLineLayout.getKLineView().getRender().getChartTheme();
                refreshQuote(StockChartFragment.this, entry, chartTheme1);
            }

            @Override
            public void onLongPressEnd() {
            }

            @Override
            public void onDoubleTap() {
            }

            @Override
            public void onSingleTap(MotionEvent e, float x, float y) {
                try {
                    ((SeriesCapabilities)kLineLayout.getKLineView().getRender()).clearHighlight();
                    ChartTheme chartTheme1 = kLineLayout.getKLineView().getRender().getChartTheme();
                    DataPoint entry = (DataPoint) kLineLayout.getKLineView().getRender().getEntrySet().getEntries().get(kLineLayout.getKLineView().getRender().getEntrySet().getEntries().size() - 1);
                    refreshQuote(StockChartFragment.this, entry, chartTheme1);
                    kLineLayout.getKLineView().invalidate();
                } catch (Exception e1) {

                }
            }

            @Override
            public void onLongPress(DataPoint entry, int index, float x, float y) {
                ChartTheme chartTheme1 = kLineLayout.getKLineView().getRender().getChartTheme();
                refreshQuote(StockChartFragment.this, entry, chartTheme1);
            }

            @Override
            public void onSlide(float velocity) {
                // The load-more flag is re-evaluated on every slide, whatever the direction,
                // before the velocity is examined.
                if (kLineLayout.getKLineView().getRender().shouldLoadMore()) {
                    setLoadingKLine(StockChartFragment.this, true);
                } else {
                    setLoadingKLine(StockChartFragment.this, false);
                }

                // With positive velocity and more data needed, any previous K-line subscription is
                // disposed first, so only the newest request stays alive. With pageSize 500 the
                // count argument is the string "-1000".
                if (velocity > 0) {
                    if (isLoadingKLine(StockChartFragment.this)) {
                        if (getChart(StockChartFragment.this) != null && !getChart(StockChartFragment.this).isDisposed())
                            getChart(StockChartFragment.this).dispose();
                        try {
                            setChart(StockChartFragment.this, presenter.loadKLineData(getStockId(StockChartFragment.this),
                                    getPendingPeriod(StockChartFragment.this),
                                    "",
                                    String.valueOf(-pageSize - pageSize),
                                    "0"));
                        } catch (Exception e) {

                        }
                    }
                } else {
                    // Negative velocity cancels an in-flight K-line request. A velocity of exactly
                    // zero leaves it running.
                    if (velocity < 0 && getChart(StockChartFragment.this) != null && !getChart(StockChartFragment.this).isDisposed())
                        getChart(StockChartFragment.this).dispose();
                }
            }

            @Override
            public void onScroll(MotionEvent e, float x, float y) {
            }

            @Override
            public void onLoadMore() {
                // 以当前最早一根K线为起点加载更早的数据
                if (!isChartLoading) {
                    try {
                        isChartLoading = false;
                        // chartPeriod is updated to the pending period before the request, so
                        // isIntradayPeriod sees the new period from here on.
                        chartPeriod = getPendingPeriod(StockChartFragment.this);
                        presenter.requestKLineData(getStockId(StockChartFragment.this),
                                getPendingPeriod(StockChartFragment.this),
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
        timeLineLayout.setKLineHandler(new ChartGestureHandler() {
            @Override
            public void onLongPressStart() {
            }

            @Override
            public void onSelectionMoved(DataPoint entry) {
            }

            @Override
            public void onLongPressEnd() {
            }

            @Override
            public void onDoubleTap() {
            }

            @Override
            public void onSingleTap(MotionEvent e, float x, float y) {
                try {
                    // Only a tap that dismisses an existing highlight refreshes the header. In
                    // that case it returns to the newest point. A tap with no highlight does
                    // nothing.
                    if (timeLineLayout.gettimeLineView().getRender().hasHighlight()) {
                        timeLineLayout.gettimeLineView().getRender().resetHighlight();
                        timeLineLayout.gettimeLineView().invalidate();
                        ChartTheme chartTheme1 = timeLineLayout.gettimeLineView().getRender().getChartTheme();
                        DataPoint entry = (DataPoint) timeLineLayout.gettimeLineView().getRender().getEntrySet().getEntries().get(timeLineLayout.gettimeLineView().getRender().getEntrySet().getEntries().size() - 1);
                        refreshTimeLine(StockChartFragment.this, entry, chartTheme1);
                    }
                } catch (Exception e1) {

                }
            }

            @Override
            public void onLongPress(DataPoint entry, int index, float x, float y) {
                ChartTheme chartTheme1 = timeLineLayout.gettimeLineView().getRender().getChartTheme();
                refreshTimeLine(StockChartFragment.this, entry, chartTheme1);
            }

            @Override
            public void onSlide(float sideslipAngle) {
            }

            @Override
            public void onScroll(MotionEvent e, float x, float y) {
            }

            @Override
            public void onLoadMore() {
            }
        });

        initViews();
    }

    /**
     * The static accessors take the fragment explicitly. The anonymous handlers in this class call
     * them with StockChartFragment.this.
     */
    public static String getStockName(StockChartFragment fragment) {
        return fragment.stockName;
    }

    public static int getChartType(StockChartFragment fragment) {
        return fragment.chartType;
    }

    // 分钟、小时级别周期
    private boolean isIntradayPeriod() {
        // The match ignores case, so "1H" and "4H" also count as intraday. Any other period
        // returns false. A null chartPeriod throws here.
        return chartPeriod.equalsIgnoreCase("1m") || chartPeriod.equalsIgnoreCase("3m") || chartPeriod.equalsIgnoreCase("5m")
                || chartPeriod.equalsIgnoreCase("15m") || chartPeriod.equalsIgnoreCase("30m") || chartPeriod.equalsIgnoreCase("1h")
                || chartPeriod.equalsIgnoreCase("4h");
    }

    public static String getRequestId(StockChartFragment fragment) {
        return fragment.requestId;
    }

    /**
     * Copies one indicator series onto the tail of the loaded candles so that the last non-zero
     * value lands on the newest entry. Example: values [1.2, 3.4, 0, 0] with 10 entries gives
     * count 1, so entry 9 gets 3.4 and entry 8 gets 1.2, and the trailing zeros are dropped. Zeros
     * before the last non-zero value are still written as 0. The entries must number at least
     * count + 1, or the computed index goes negative.
     */
    private void fillIndicatorValues(double[] values, StockChartData dataLoader, int period) {
        // The raw list holds boxed Doubles, so each (double) cast below unboxes before narrowing
        // to float.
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

        // The period code picks the DataPoint field: 1, 2, 3, 30, 60 and 120 set Ma5, Ma10, Ma20,
        // Ma30, Ma60 and Ma120. 4, 12 and 24 set Rsi6, Rsi12 and Rsi24. 5 to 7 set K, D and J, 8
        // to 10 set Dif, Dea and Macd, and 11, 13 and 14 set the Boll up, mid and low values. Any
        // other code is ignored.
        switch (period) {
            case 1:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMa5Value((float) (double) list.get(i));
                }
                break;
            case 2:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMa10Value((float) (double) list.get(i));
                }
                break;
            case 3:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMa20Value((float) (double) list.get(i));
                }
                break;
            case 5:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setKValue((float) (double) list.get(i));
                }
                break;
            case 6:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setDValue((float) (double) list.get(i));
                }
                break;
            case 7:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setJValue((float) (double) list.get(i));
                }
                break;
            case 8:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setDifValue((float) (double) list.get(i));
                }
                break;
            case 9:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setDeaValue((float) (double) list.get(i));
                }
                break;
            case 10:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMacdValue((float) (double) list.get(i));
                }
                break;
            case 11:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setBollUpValue((float) (double) list.get(i));
                }
                break;
            case 13:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setBollMidValue((float) (double) list.get(i));
                }
                break;
            case 14:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setBollLowValue((float) (double) list.get(i));
                }
                break;
            case 24:
                // RSI
                float rsiTop = Float.valueOf(preferences.getString("rsi_over_buy", "70"));
                float rsiBottom = Float.valueOf(preferences.getString("rsi_over_sell", "30"));
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsi24Value((float) (double) list.get(i));
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsiOverBuy(rsiTop);
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsiOverSell(rsiBottom);
                }
                break;
            case 30:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMa30Value((float) (double) list.get(i));
                }
                break;
            case 60:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMa60Value((float) (double) list.get(i));
                }
                break;
            case 120:
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setMa120Value((float) (double) list.get(i));
                }
                break;
            case 12:
                // RSI
                float rsiTopBm = Float.valueOf(preferences.getString("rsi_over_buy", "70"));
                float rsiBottomBm = Float.valueOf(preferences.getString("rsi_over_sell", "30"));
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsi12Value((float) (double) list.get(i));
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsiOverBuy(rsiTopBm);
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsiOverSell(rsiBottomBm);
                }
                break;
            case 4:
                // RSI
                float rsiTopCn = Float.valueOf(preferences.getString("rsi_over_buy", "70"));
                float rsiBottomCn = Float.valueOf(preferences.getString("rsi_over_sell", "30"));
                for (int i = count; i >= 0; i--) {
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsi6Value((float) (double) list.get(i));
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsiOverBuy(rsiTopCn);
                    ((DataPoint) dataLoader.getEntries().get(dataLoader.getEntries().size()-1 - (count-i))).setRsiOverSell(rsiBottomCn);
                }
                break;
            default:
                break;
        }
    }

}
