package com.lanlaren.app.ui.stock;

import com.lanlaren.app.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.ui.trade.MockTradeActivity;
import com.google.android.material.tabs.TabLayout;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import com.obrerix.ikvstockchart.InteractiveTimeLineLayout;
import java.util.ArrayList;
import java.util.List;
import unnamed.BaseBindingFragment;
import unnamed.ChartRefreshListener;
import unnamed.ChartTheme;
import unnamed.ColorIds;
import unnamed.Disposable;
import unnamed.StockChartData;
import unnamed.StockTradingPresenter;
import unnamed.StockUtils;
import unnamed.DataPoint;

/**
 * Shows the time-line and k-line charts for one stock. It applies saved indicator line widths and
 * colors from preferences and merges the live quote into the newest candle.
 */
public class StockChartFragment extends BaseBindingFragment<StockTradingPresenter> implements View.OnClickListener, ChartRefreshListener {
    public String stockCode;
    public View bottomBar;
    public InteractiveTimeLineLayout timeLineLayout;
    public InteractiveKLineLayout kLineLayout;
    public Disposable dataHelper;
    public TextView labelLeft;
    public TextView changeText3;
    public StockInstInfo stockInstInfo;
    public StockInstInfoResult instInfoResult;
    /**
     * Snapshot of the last merged k-line bar, replaced on each merge.
     */
    public DataPoint entryCopy;
    public SharedPreferences preferences;

    public List<String> tabNames = new ArrayList<>();
    public String pageUrl;
    /**
     * Counts page loads started by message 1001.
     */
    public int loadAttempts = 0;
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Message 1001 loads pageUrl into webView and counts the attempt; a null or empty
                // URL is ignored and not counted.
                case 1001:
                    if (!TextUtils.isEmpty(pageUrl)) {
                        webView.loadUrl(pageUrl);
                        loadAttempts++;
                    }
                default:
            }
        }
    };

    public StockPagerAdapter pagerAdapter;
    public int selectedTab2 = 0;

    // Writes one indicator series into the entries, newest first; i selects the indicator.
    private void setSeriesValues(double[] values, StockChartData stockChartData, int i) {
        List<Double> seriesList = new ArrayList<>();
        for (int i2 = 0; i2 < values.length; i2++) {
            seriesList.add(values[i2]);
        }
        // Walks from the last entry down to index 0 and reads the value at the same index. Values
        // must hold at least as many items as there are entries, or get throws
        // IndexOutOfBoundsException. Extra values are ignored, an empty entry list writes nothing,
        // and doubles are narrowed to float.
        int i3 = stockChartData.getEntries().size() - 1;
        // Indicator slots run from 1 to 25; any other i leaves the entries untouched.
        switch (i) {
            case 1:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue1(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 2:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue2(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 3:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue3(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 4:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue4(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 5:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue5(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 6:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue6(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 7:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue7(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 8:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue8(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 9:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue9(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 10:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue10(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 11:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue11(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 12:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue12(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 13:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue13(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 14:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue14(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 15:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue15(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 16:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue16(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 17:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue17(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 18:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue18(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 19:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue19(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 20:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue20(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 21:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue21(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 22:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue22(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 23:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue23(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 24:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue24(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            case 25:
                while (i3 >= 0) {
                    stockChartData.getEntries().get(i3).setIndicatorValue25(seriesList.get(i3).floatValue());
                    i3--;
                }
                return;
            default:
                return;
        }
    }

    private void applyTabStyle(TabLayout.Tab tab, boolean z) {
        // Any exception, such as a missing custom view or one that is not a TextView, is swallowed
        // and the tab keeps its old style.
        try {
            TextView textview = (TextView) tab.getCustomView();
            // Selected tabs are bold in color_m1; unselected ones are normal weight in color_m3.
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
     * Passes the trade type and the tab to open under the literal keys "MOCK_TRADE_TYPE" and
     * "TAB"; the receiving activity has to read the same names.
     */
    private void startMockTradeActivity(int type, int selectedTab) {
        Intent intent = new Intent(getActivity(), MockTradeActivity.class);
        intent.putExtra("MOCK_TRADE_TYPE", type);
        intent.putExtra("TAB", selectedTab);
        startActivity(intent);
    }

    private void updateLastKLineBar() {
        // Needs the set from g() to exist, i() to be true, at least one entry and a loaded
        // stockInstInfo; if any is missing the update is skipped.
        if (kLineLayout.getKLineView().getRender().g() != null && kLineLayout.getKLineView().getRender().i()) {
            if (kLineLayout.getKLineView().getRender().g().getEntries().size() < 1)
                return;
            if (stockInstInfo == null) return;
            //update 最后一根
            DataPoint entity = kLineLayout.getKLineView().getRender().g().getEntries().get(kLineLayout.getKLineView().getRender().g().getEntries().size() - 1);
            // The live quote is merged only into the newest candle, and only when isSameCandle
            // matches its time with the quote's pub_time; otherwise the bar stays as loaded.
            if (entity != null && isSameCandle(entity.getTime(), this.stockInstInfo.pub_time)) {
                entity.setVolume(entity.getVolume());

                // High and low only widen and close becomes the price. With high 10.5, low 10.0
                // and a price of 10.7, the bar ends at high 10.7, low 10.0, close 10.7. Codes
                // matched by usesSellPrice take s1; all others take instant.
                if (StockUtils.usesSellPrice(stockCode)) {
                    entity.setHigh(StockUtils.maxPrice(entity.getHigh(), Float.valueOf(stockInstInfo.s1)));
                    entity.setClose(Float.valueOf(stockInstInfo.s1));
                    entity.setLow(StockUtils.minPrice(entity.getLow(), Float.valueOf(stockInstInfo.s1)));
                    kLineLayout.getKLineView().setLastPrice(Float.valueOf(stockInstInfo.s1));
                } else {
                    if (stockInstInfo != null) {
                        entity.setHigh(StockUtils.maxPrice(entity.getHigh(), Float.valueOf(stockInstInfo.instant)));
                        entity.setClose(Float.valueOf(stockInstInfo.instant));
                        entity.setLow(StockUtils.minPrice(entity.getLow(), Float.valueOf(stockInstInfo.instant)));
                        kLineLayout.getKLineView().setLastPrice(Float.valueOf(stockInstInfo.instant));
                    }
                }
                // The snapshot is taken after the merge so entryCopy holds the updated values;
                // invalidate then redraws the chart.
                copyLastEntry(entity);
                kLineLayout.getKLineView().invalidate();
            }
        }
    }

    /**
     * Copies these seven fields into a fresh DataPoint so later setter calls on the chart entry do
     * not change entryCopy; no other fields are carried over. A null entity keeps the previous
     * copy.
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

    private void applyBollSettings() {
        ChartTheme chartTheme = kLineLayout.getKLineView().getRender().l();
        // BOLL, MACD, MA and RSI all read widths from this one array, so changing its entries
        // changes every indicator.
        String[] lineValues = this.getResources().getStringArray(R.array.stock_index_RSI_line_value);
        int upperWidth = this.preferences.getInt("boll_up_line_width", 1);
        // The width preference is an index into lineValues, defaulting to 1; an index past the
        // array end keeps the theme's width. Each entry must parse as an integer or
        // Integer.valueOf throws NumberFormatException.
        if (upperWidth < lineValues.length) {
            chartTheme.setBollUpperLineWidth(Integer.valueOf(lineValues[upperWidth]).intValue());
        }
        int upperColor = this.preferences.getInt("boll_up_line_color", 0);
        // Any non-zero color preference switches the line to a fixed resource color. The stored
        // number is never used as a color, and 0 keeps the theme's current color.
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

    private void updateChartData(final StockChartData stockChartData, final int chartType) {
        // Type 0 rebuilds the k-line chart with a new entry set and 2 does the same for the
        // time-line chart. Types 3 and 4 edit the k-line's existing set in place, and 1 or any
        // other value does nothing.
        switch (chartType) {
            case 0:
                this.kLineLayout.e();
                this.kLineLayout.getKLineView().setEntrySet(stockChartData);
                this.kLineLayout.getKLineView().getRender().B(true);
                this.kLineLayout.a();
                this.kLineLayout.getKLineView().A();
                this.kLineLayout.getKLineView().D(stockChartData.getEntries().size() > 0);
                return;
            case 1:
            default:
                return;
            case 2:
                this.timeLineLayout.gettimeLineView().setEntrySet(stockChartData);
                this.timeLineLayout.gettimeLineView().getRender().B(false);
                this.timeLineLayout.a();
                this.timeLineLayout.gettimeLineView().m();
                this.timeLineLayout.gettimeLineView().p(stockChartData.getEntries().size() > 0);
                return;
            case 3:
                // Clears and refills the existing set instead of passing a new one, so the set
                // held by the render stays the same instance.
                this.kLineLayout.getKLineView().getRender().g().clearEntries();
                this.kLineLayout.getKLineView().getRender().g().addEntries(stockChartData.getEntries());
                this.kLineLayout.getKLineView().A();
                this.kLineLayout.getKLineView().D(stockChartData.getEntries().size() > 0);
                return;
            case 4:
                // Drops the last held candle and appends the incoming ones, so the old last bar is
                // replaced. For example, 100 held and 3 incoming leave 102. The held set must not
                // be empty, or remove(-1) throws.
                this.kLineLayout.getKLineView().getRender().g().getEntries().remove(this.kLineLayout.getKLineView().getRender().g().getEntries().size() - 1);
                this.kLineLayout.getKLineView().getRender().g().addEntries(stockChartData.getEntries());
                this.kLineLayout.getKLineView().A();
                this.kLineLayout.getKLineView().D(stockChartData.getEntries().size() > 0);
                return;
        }
    }

    private void applyMacdSettings() {
        ChartTheme chartTheme = this.kLineLayout.getKLineView().getRender().l();
        String[] lineValues = this.getResources().getStringArray(R.array.stock_index_RSI_line_value);
        // Preference keys are matched exactly as spelled, including "singal"; renaming a key drops
        // the values users already saved.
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
            // The MACD up and down colors follow StockUtils.getUpColor and getDownColor for this
            // context, not a fixed resource.
            chartTheme.setMacdUpColor(StockUtils.getUpColor(this.getContext()));
        }
        int hintDownColor = this.preferences.getInt("macd_hint_down_color", 0);
        if (hintDownColor != 0) {
            chartTheme.setMacdDownColor(StockUtils.getDownColor(this.getContext()));
        }
    }

    private void applyMaSettings() {
        ChartTheme chartTheme = this.kLineLayout.getKLineView().getRender().l();
        String[] lineValues = this.getResources().getStringArray(R.array.stock_index_RSI_line_value);
        int maPeriod1Width = this.preferences.getInt("ma_period_1_width", 1);
        if (maPeriod1Width < lineValues.length) {
            chartTheme.setMa1LineWidth(Integer.valueOf(lineValues[maPeriod1Width]).intValue());
        }
        int maPeriod1Color = this.preferences.getInt("ma_period_1_color", 0);
        if (maPeriod1Color != 0) {
            chartTheme.setMa1LineColor(this.getResources().getColor(ColorIds.cfd_user_kline_color_1));
        }
        int maPeriod2Width = this.preferences.getInt("ma_period_2_width", 1);
        if (maPeriod2Width < lineValues.length) {
            chartTheme.setMa2LineWidth(Integer.valueOf(lineValues[maPeriod2Width]).intValue());
        }
        int maPeriod2Color = this.preferences.getInt("ma_period_2_color", 0);
        if (maPeriod2Color != 0) {
            chartTheme.setMa2LineColor(this.getResources().getColor(ColorIds.cfd_user_kline_color_2));
        }
        int maPeriod3Width = this.preferences.getInt("ma_period_3_width", 1);
        if (maPeriod3Width < lineValues.length) {
            chartTheme.setMa3LineWidth(Integer.valueOf(lineValues[maPeriod3Width]).intValue());
        }
        int maPeriod3Color = this.preferences.getInt("ma_period_3_color", 0);
        if (maPeriod3Color != 0) {
            chartTheme.setMa3LineColor(this.getResources().getColor(ColorIds.cfd_user_kline_color_3));
        }
        int maPeriod4Width = this.preferences.getInt("ma_period_4_width", 1);
        if (maPeriod4Width < lineValues.length) {
            chartTheme.setMa4LineWidth(Integer.valueOf(lineValues[maPeriod4Width]).intValue());
        }
        int maPeriod4Color = this.preferences.getInt("ma_period_4_color", 0);
        if (maPeriod4Color != 0) {
            chartTheme.setMa4LineColor(this.getResources().getColor(ColorIds.kline_color_4));
        }
        int maPeriod5Width = this.preferences.getInt("ma_period_5_width", 1);
        if (maPeriod5Width < lineValues.length) {
            chartTheme.setMa5LineWidth(Integer.valueOf(lineValues[maPeriod5Width]).intValue());
        }
        int maPeriod5Color = this.preferences.getInt("ma_period_5_color", 0);
        if (maPeriod5Color != 0) {
            chartTheme.setMa5LineColor(this.getResources().getColor(ColorIds.kline_color_5));
        }
        int maPeriod6Width = this.preferences.getInt("ma_period_6_width", 1);
        if (maPeriod6Width < lineValues.length) {
            chartTheme.setMa6LineWidth(Integer.valueOf(lineValues[maPeriod6Width]).intValue());
        }
        int maPeriod6Color = this.preferences.getInt("ma_period_6_color", 0);
        if (maPeriod6Color != 0) {
            chartTheme.setMa6LineColor(this.getResources().getColor(ColorIds.kline_color_6));
        }
    }

    /**
     * Status 0 colors both labels with the up color, 1 with the down color and 2 with neutral
     * color_m1; other values leave the colors unchanged.
     */
    private void updateLabelColors(int status) {
        switch (status) {
            case 0:
                this.labelLeft.setTextColor(StockUtils.getUpColor(this.getContext()));
                this.changeText3.setTextColor(StockUtils.getUpColor(this.getContext()));
                return;
            case 1:
                this.labelLeft.setTextColor(StockUtils.getDownColor(this.getContext()));
                this.changeText3.setTextColor(StockUtils.getDownColor(this.getContext()));
                return;
            case 2:
                this.labelLeft.setTextColor(this.getResources().getColor(ColorIds.color_m1));
                this.changeText3.setTextColor(this.getResources().getColor(ColorIds.color_m1));
                return;
            default:
                return;
        }
    }


    private void applyRsiSettings() {
        ChartTheme chartTheme = this.kLineLayout.getKLineView().getRender().l();
        String[] lineValues = this.getResources().getStringArray(R.array.stock_index_RSI_line_value);
        // One width setting applies to every RSI line, and one color switch recolors all three RSI
        // lines together.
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
        // Thresholds are stored as strings, defaulting to 70 and 30; stored text that is not a
        // number makes Float.valueOf throw NumberFormatException.
        chartTheme.setRsiOverBuy(Float.valueOf(this.preferences.getString("rsi_over_buy", "70")));
        chartTheme.setRsiOverSell(Float.valueOf(this.preferences.getString("rsi_over_sell", "30")));
    }
}
