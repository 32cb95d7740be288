package com.lanlaren.app.ui.stock;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.lanlaren.app.model.BaseResult;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.model.stock.AccountList;
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD;
import com.lanlaren.app.model.stock.OrderDetail;
import com.lanlaren.app.model.stock.RadarTokenBean;
import com.lanlaren.app.model.stock.SingleAccount;
import com.lanlaren.app.model.stock.TimeLineInfoProto;
import com.lanlaren.app.model.stock.TradeFactors;
import com.lanlaren.app.widget.NoScrollWebView;
import com.lanlaren.app.widget.TabSwitchLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obrerix.ikvstockchart.InteractiveTimeLineLayout;
import java.util.ArrayList;
import java.util.Collections;
import unnamed.StockChartData;
import unnamed.ChartTheme;
import unnamed.MinuteChartRender;
import unnamed.ViewIds;
import unnamed.ApiException;
import unnamed.StockTradingPresenter;
import unnamed.StockUtils;
import unnamed.ColorIds;
import unnamed.ListUtils;
import unnamed.DrawableIds;
import unnamed.TipDialog;
import unnamed.LayoutResources;
import unnamed.TimeUtils;
import unnamed.p13;
import unnamed.DialogBuilder;
import unnamed.StringIds;
import unnamed.BaseBindingFragment;
import unnamed.ChartRefreshListener;
import unnamed.DataPoint;

public class StockChartFragment extends BaseBindingFragment<StockTradingPresenter>
        implements View.OnClickListener, ChartRefreshListener {
  public Handler handler;
  public p13 dataHelper, kLineDisposable;
  public String stockCode;
  public String exchange;
  public String stockName;
  public int chartType;
  public View chartContainer, contentView2, divider;
  public boolean isChartLoading;
  public View chartLoadingView, down3LayoutView, availableMarginLayout;
  public View bottomLayout, bottomBar;
  public boolean isLoading = false;
  public SmartRefreshLayout refreshLayout;
  public StockInstInfoResult instInfoResult;
  public StockInstInfo stockInstInfo;
  public TextView isOpenText, exchangeText, volumeText, labelLeft, amountText, changeText, changeText2, depthText, closeText, changeText3, dialogText22, dialogText11, dialogTitle11, dialogTitle12, ma5Text, ma10Text, ma30Text, changeLabel, sellButton, turnoverText;
  public TabSwitchLayout periodSwitcher;
  public String chartPeriod;
  public StockDetailCallback callback;
  public TradeFactors tradeFactors;
  public NoScrollWebView webView;
  public SharedPreferences prefs;
  public HorizontalScrollView horizontalScrollView;
  public ArrayList<String> periodNames = new ArrayList<>();
  public boolean isLinesInitialized = false;
  public EditText etTradeSize;
  public ArrayList<AccountList.AccountInfo> accountList;
  public DialogBuilder chartData;
  public boolean firstLoad = true;
  public InteractiveTimeLineLayout timeLineLayout1;
  public String pendingPeriod;
  /**
   * Creation time in milliseconds, used as the tag that onRequestError compares against.
   */
  public String requestId = String.valueOf(System.currentTimeMillis());
  public boolean autoRefresh = true;
  public int retryCount = 0;
  public long refreshInterval = 1000;
  public int pageSize = 500;

  public final void showTradingHoursDialog() {
    // Does nothing until stock info has arrived.
    if (stockInstInfo == null) return;
    new TipDialog.Builder(getContext())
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

  @Override
  public void onTradeFactors(TradeFactors tradeFactors) {
    // A null or empty reply keeps the previously stored factors.
    if (tradeFactors != null && !ListUtils.isEmpty(tradeFactors.data)) {
      this.tradeFactors = tradeFactors;
    }
  }

  @Override
  public void onOrderDetail(OrderDetail orderDetail, final Bundle args) {
    if (getActivity() == null || !isAdded()) return;

    if (orderDetail != null) {

      // Status "2" or "5": the order has been filled
      if (orderDetail.code == 0 && orderDetail.data != null && !TextUtils.isEmpty(orderDetail.data.status)
              && (orderDetail.data.status.equals("2") || orderDetail.data.status.equals("5"))) {

        if (!ListUtils.isEmpty(accountList)) {
          presenter.refreshAccount(accountList.get(0).account);
        }

        String matchPrice = "--";
        String matchQty = "--";
        try {
          matchPrice = orderDetail.data.matched_price;
          matchQty = orderDetail.data.matched_qty;
        } catch (Exception e) {
        }
        String stopProfitPrice = args != null ? args.getString("trade_stop_profit_price") : "--";
        String stopLossPrice = args != null ? args.getString("trade_stop_loss_price") : "--";
        // Set to -1 because the increment at the end of this method runs afterwards, so the
        // counter is back at 0 for the next order.
        retryCount = -1;
        showOrderResultDialog(matchPrice, matchQty, stopProfitPrice, stopLossPrice, true);
      } else {
        // Responses at counts 0, 1 and 2 each schedule another query, so the fourth response
        // without a filled status shows the not-yet-filled result dialog instead.
        if (retryCount > 2) {
          String matchPrice = "--";
          String matchQty = "--";
          try {
            matchPrice = orderDetail.data.matched_price;
            matchQty = orderDetail.data.matched_qty;
          } catch (Exception e) {
          }
          String stopProfitPrice = args != null ? args.getString("trade_stop_profit_price") : "--";
          String stopLossPrice = args != null ? args.getString("trade_stop_loss_price") : "--";
          showOrderResultDialog(matchPrice, matchQty, stopProfitPrice, stopLossPrice, false);
          showToast(1, getResources().getString(StringIds.place_order_success));
          // Returns before the trailing increment, so the counter stays at 0 after the not-filled
          // dialog.
          retryCount = 0;
          return;
        }
        // Poll the order state again after a second
        if (handler != null) {
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              presenter.queryOrderDetail(args.getString("orderId"), args.getString("account"), args);
            }
          }, 1000);
        }
      }
    }
    // Counts every response, including a null one, which schedules no further query.
    retryCount++;
  }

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
            // Passes twice the page size as a negative count. With pageSize 500 the count is
            // "-1000". The loading flags are reset first so the response is handled as a fresh
            // first load.
            presenter.requestKLine(stockCode, pendingPeriod, "", String.valueOf(-pageSize - pageSize), "0", 0);
            if (prefs != null) {
              // Saved so that restoreChartState reopens the same period next time.
              prefs.edit().putString("stock_k_saved", pendingPeriod).apply();
            }
            break;
          // Switch to the time-sharing line
          case 111:
            if (prefs != null) {
              // "hour_line" is the marker restoreChartState checks to reopen the time-sharing line
              // instead of a K-line period.
              prefs.edit().putString("stock_k_saved", "hour_line").apply();
            }
            timeLineLayout1.setVisibility(View.VISIBLE);
            chartContainer.setVisibility(View.GONE);
            // The previous subscription is disposed first so only one time-line stream feeds the
            // chart.
            if (kLineDisposable != null && !kLineDisposable.isDisposed()) {
              kLineDisposable.dispose();
            }
            kLineDisposable = presenter.subscribeTimeLine(stockCode);
            break;
        }
      }
    };
  }


  @Override
  public void onTimeLine(TimeLineInfoProto.TimeLineInfoResult timeLineInfo) {
    if (timeLineLayout1.gettimeLineView() != null && timeLineLayout1.gettimeLineView().getRender() != null) {
      if (StockUtils.containsUsPrefix(stockCode)) {
        ((MinuteChartRender) timeLineLayout1.gettimeLineView().getRender()).setMaxCount(391);
      } else if (StockUtils.containsHk(stockCode)) {
        ((MinuteChartRender) timeLineLayout1.gettimeLineView().getRender()).setMaxCount(332);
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
      // Set only when close is non-empty; a non-numeric value still throws here.
      chartData.setPreClose(Float.parseFloat(stockInstInfo.close));
    }
    if (timeLineInfo != null && !ListUtils.isEmpty(timeLineInfo.getTimeLineList())) {
      for (TimeLineInfoProto.TimeLineInfo timeLineInfo1 : timeLineInfo.getTimeLineList()) {
        DataPoint dataPoint = new DataPoint(
                Float.valueOf(timeLineInfo1.getInstant()).floatValue(),
                timeLineInfo1.getVol(),
                timeLineInfo1.getPubTime().split(" ")[1],
                timeLineInfo1.getPubTime().split(" ")[1]);
        dataPoint.setAvgPrice(Float.parseFloat(timeLineInfo1.getAvg()));
        dataPoint.setPriceText(timeLineInfo1.getInstant());
        chartData.addEntry(dataPoint);
      }
      // The entries are reversed after parsing, so the chart holds them in the opposite order from
      // the server list. The last entry read below is the first item the server sent.
      Collections.reverse(chartData.getEntries());
      updateChartData(chartData, 2);
      if (!timeLineLayout1.gettimeLineView().getRender().p()) {
        ChartTheme chartTheme = timeLineLayout1.gettimeLineView().getRender().l();
        DataPoint dataPoint = (DataPoint) timeLineLayout1.gettimeLineView().getRender().g().getEntries().get(timeLineLayout1.gettimeLineView().getRender().g().getEntries().size() - 1);
        updateTimeText(dataPoint, chartTheme);
      }
    }

  }


  @Override
  public void onSingleAccount(SingleAccount singleAccount) {

  }

  @Override
  public void onRequestError(String s, Throwable e) {
    // The helper subscription is left running while the dialog is showing.
    if (chartData == null || !chartData.isShowing()) {
      if (dataHelper != null) dataHelper.dispose();
    }
    try {
      if (!TextUtils.isEmpty(s) && e instanceof ApiException) {
        if (autoRefresh && ((ApiException) e).getResult() != null && !TextUtils.isEmpty(((ApiException) e).getResult().getMsg())) {
          showToast(2, ((ApiException) e).getResult().getMsg());
          // The first error that has a message shows it and turns autoRefresh off.
          autoRefresh = false;
        } else {
          // While autoRefresh is off, errors tagged with this fragment's requestId are dropped
          // without a toast, so repeated failures of the same refresh don't stack up toasts.
          if (s.equals(requestId)) {
            return;
          }
          autoRefresh = true;
          if (((ApiException) e).getResult() != null && !TextUtils.isEmpty(((ApiException) e).getResult().getMsg())) {
            showToast(2, ((ApiException) e).getResult().getMsg());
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

  @Override
  public void onRadarToken(RadarTokenBean radarTokenBean) {
    if (radarTokenBean != null && radarTokenBean.data != null && radarTokenBean.data.token != null) {
      // Only a non-empty token is stored, so an empty reply never overwrites the stored one.
      if (!TextUtils.isEmpty(radarTokenBean.data.token.access_token)) {
        RadarTokenStore.setAccessToken(radarTokenBean.data.token.access_token);
      }
    }
  }

  @Override
  public void onSubmitResult(BaseResult baseResult) {
  }

  public void bindStockInfo(StockInstInfo stockInstInfo) {
    // Status 0 keeps whatever text the view already had; only status 3 clears it.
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
    // Any non-null susp value applies here, even 0. This runs after the disabled check, so the
    // bottom layout is shown again with a disabled sell button.
    if (stockInstInfo.susp != null) {
      bottomLayout.setVisibility(View.VISIBLE);
      sellButton.setVisibility(View.VISIBLE);
      sellButton.setEnabled(false);
      sellButton.setText(getString(StringIds.stock_unenable));
      divider.setVisibility(View.GONE);
      bottomBar.setVisibility(View.GONE);
    }
    labelLeft.setText(stockInstInfo.chg_qty);
    // The rate is a fraction. "0.0123" × 100 is shown as 1.23%. A null or non-numeric value throws
    // here.
    changeText3.setText(StockUtils.formatSignedTwoDecimals(Double.valueOf(stockInstInfo.chg_rate) * 100) + "%");
    if (StockUtils.isFxCode(stockInstInfo.secu_code)) {
      // For FX codes the close field shows s1, and the labels are reused for high, low, open and
      // previous close.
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
        if (StockUtils.containsUsPrefix(stockCode)) {
          // A US volume of 0 shows "--"; other markets format 0 as-is.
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
            // The value is truncated before scaling. "12.7" becomes 12 × 100 = 1200.
            long vol_money = Double.valueOf(stockInstInfo.vol_money).longValue() * 100;
            turnoverText.setText(StockUtils.formatVolumeWithUnits(vol_money, getContext()));
          } else {
            turnoverText.setText("--");
          }
        } else {
          // An empty or non-numeric value throws here and is swallowed below, leaving the turnover
          // text unchanged.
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
    long last = TimeUtils.toMillis(lastTime);
    long current = TimeUtils.toMillis(currentTime);
    // A timestamp earlier than the last bar gives a negative difference and always counts as the
    // same bar.
    long diff = current - last;

    if (chartPeriod.equalsIgnoreCase("1m")) {
      // The bar length is reduced by one refresh interval. With 1m and an interval of 1000 ms, a
      // gap under 59000 ms counts as the same bar.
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
      // One month is taken as 30 days: 30 × 86400000 = 2592000000 ms.
      return diff < 2592000000L - refreshInterval;
    } else {
      // An unrecognised period always merges into the current bar.
      return true;
    }
  }

  public void restoreChartState() {
    refreshLayout.setEnabled(true);
    // Falls back to the 1m period when nothing has been saved.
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

  @Override
  public void onStockInfo(StockInstInfoResult stockInstInfoResult) {

    refreshLayout.w();
    if (stockInstInfoResult != null) {
      try {
        instInfoResult = stockInstInfoResult;
        // An empty stock_info list throws here and is caught below, so nothing is rebound.
        stockInstInfo = stockInstInfoResult.stock_info.get(0);
        if (stockInstInfo != null) {
          bindStockInfo(stockInstInfo);
          updateLastKLineBar();
          if (callback != null) {
            callback.onStockInfoResult(instInfoResult);
          }
          if (StockUtils.isFxCode(stockCode)) {
            // The chart is loaded only on the first successful info; later info only rebinds the
            // text and the last K-line bar.
            if (!isLinesInitialized) {
              loadInitialChart();
              isLinesInitialized = true;
              return;
            }
          } else {
            if (!isLinesInitialized) {
              loadInitialChart();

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

  public void applyTradeSizeStep(InstrumentInfoIncludeCFD instrumentInfoIncludeCFD) {
    try {
      String display = StockUtils.formatTwoDecimalsSafe(Double.parseDouble(instrumentInfoIncludeCFD.data.get(0).trade_size_step));
      etTradeSize.setText(display);
      // Places the cursor at the end of the new text. A missing or non-numeric step leaves the
      // field unchanged.
      etTradeSize.setSelection(display.length());
    } catch (Exception e) {

    }
  }


  public void showOrderResultDialog(String matchPrice, String matchQty, String stopProfitPrice, String stopLossPrice, boolean isSuccess) {
    View centerDialog = LayoutInflater.from(getActivity()).inflate(LayoutResources.trade_commit_dialog, null);
    DialogBuilder dialog = new DialogBuilder.Builder(getActivity()).setContentView(centerDialog).create();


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

    // Shown as name(code) with the market prefix removed.
    stockTv.setText(stockName + "(" + StockUtils.stripMarketPrefix(stockCode) + ")");
    goToHold.setText(StringIds.trade_to_history);
    if (chartType == TradeCFDActivity.TYPE_BUY) {
      side.setText(getString(StringIds.hold_details_page_trade_buy));
      // Buy uses the change colour and sell uses the reversed one.
      side.setTextColor(StockUtils.getStockChgColor(getActivity()));
    } else {
      side.setText(getString(StringIds.hold_details_page_trade_sell));
      side.setTextColor(StockUtils.getReversedChgColor(getActivity()));
    }

    price.setText(matchPrice);
    count.setText(matchQty);
    // An empty or null stop price is shown as "--".
    stopLoss.setText(TextUtils.isEmpty(stopLossPrice) ? "--" : stopLossPrice);
    stopProfit.setText(TextUtils.isEmpty(stopProfitPrice) ? "--" : stopProfitPrice);

    goToHold.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        launchMockTrade(2, 0);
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
}
