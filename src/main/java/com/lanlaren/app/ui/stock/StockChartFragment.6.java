package com.lanlaren.app.ui.stock;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.lanlaren.app.model.stock.ta_lib.BOLLResult;
import com.lanlaren.app.model.stock.ta_lib.BullPowerResult;
import com.lanlaren.app.model.stock.ta_lib.MACDResult;
import com.lanlaren.app.model.stock.ta_lib.ParabolicSaResult;
import com.lanlaren.app.model.stock.ta_lib.RSIResult;
import com.lanlaren.app.model.stock.ta_lib.SMAResult;
import com.lanlaren.app.model.stock.ta_lib.SpecialKResult;
import com.lanlaren.app.model.stock.ta_lib.TurtleResult;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import unnamed.BaseBindingFragment;
import unnamed.ChartRefreshListener;
import unnamed.ChartTheme;
import unnamed.DataPoint;
import unnamed.StockChartData;
import unnamed.StockTradingPresenter;
import unnamed.TechnicalIndicators;

public class StockChartFragment extends BaseBindingFragment<StockTradingPresenter> implements View.OnClickListener, ChartRefreshListener {

    public InteractiveKLineLayout kLineLayout;
    public TextView depthText,marginLevelBefore,availableMarginAfter;
    public TechnicalIndicators dataLoader2;
    public SharedPreferences preferences;

    /**
     * 根据设置计算各项技术指标并写入数据
     */
    private void applyIndicators(StockChartData data) {
        // The instance is fetched only on the first call and reused after that.
        if (dataLoader2 == null) {
            dataLoader2 = TechnicalIndicators.getInstance();
        }

        // The indicator layer is switched on every time this method runs, whatever the preferences
        // hold.
        data.setShowIndicator(true);
        data.setShowMa2(preferences.getBoolean("ma2_show", false));
        data.setShowMa1(preferences.getBoolean("ma1_show", false));
        data.setShowMa3(preferences.getBoolean("ma3_show", false));
        data.setShowMa4(preferences.getBoolean("ma4_show", false));
        data.setShowMa5(preferences.getBoolean("ma5_show", false));
        data.setShowMa6(preferences.getBoolean("ma6_show", false));

        // The theme's MA visibility is set from the same preference keys as the data flags above.
        // Both must agree, and both default to hidden when a key is absent. The theme also
        // supplies the rise and fall colors used at the end of this method.
        ChartTheme theme = kLineLayout.getKLineView().getRender().l();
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
            // The array length always matches the entry count, so index i in every derived series
            // lines up with entry i.
            rawValues = new double[data.getEntries().size()];
            // Price source codes: 0 close, 1 open, 2 high, 3 low, 4 median (H+L)/2, 5 typical
            // (H+L+C)/3, 6 weighted (H+L+2C)/4. Any other stored value matches no case and leaves
            // every element at 0.0, so the average is then taken over zeros. The same mapping is
            // repeated for each of the six MAs, for RSI and for BOLL, so keep them in step when
            // adding a code.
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
                        // Weighted close counts the close twice. With H=12, L=8 and C=11 this
                        // gives (12+8+11+11)/4 = 10.5; the median for case 4 is 10 and the typical
                        // price for case 5 is 31/3 ≈ 10.33.
                        rawValues[index1] = (data.getEntries().get(index1).getHigh() + data.getEntries().get(index1).getLow() + data.getEntries().get(index1).getClose() + data.getEntries().get(index1).getClose()) / 4;
                        index1++;
                    }
                    break;
            }
            final String ma_period_1 = preferences.getString("ma_period_1", null);
            // An unset or empty period turns this MA off: the result stays null and the setValues
            // call for it further down is skipped. A period that is not an integer string makes
            // Integer.parseInt throw NumberFormatException, which aborts the whole method before
            // any values are written.
            if (!TextUtils.isEmpty(ma_period_1)) {
                SMAResult output = new SMAResult(rawValues);

                smaData1 = TechnicalIndicators.calcSma(rawValues, Integer.parseInt(ma_period_1), output);
            }else{
                smaData1 = null;
            }

            index1 = 0;
            // A fresh array is allocated for each block instead of overwriting the previous one.
            // Whatever an earlier SMAResult kept from its input array is therefore not changed by
            // the next block.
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
        // All three RSI periods run over the same price array, taken from rsi_price. Each gets its
        // own RSIResult so that their outputs stay separate.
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

            // MACD always uses closing prices and ignores every price source setting.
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
        // Unlike the MA periods, boll_period and boll_standard_deviation are parsed with no empty
        // check. Both preferences must therefore hold integer strings; a null or non-numeric value
        // makes Integer.parseInt throw. Because the deviation is parsed as an int, "2.5" also
        // throws. The same deviation is passed for both the upper and the lower band.
        BOLLResult bollResult = TechnicalIndicators.calcBollinger(rawValues_boll, Integer.parseInt(boll_period),
                Integer.parseInt(boll_standard_deviation),Integer.parseInt(boll_standard_deviation),output);

        // BOLLR
        int period = 9;
        double k = 3;
        double koffset = 3;
        double[] highPrices = new double[data.getEntries().size()];
        double[] Clowsd =new double[data.getEntries().size()];
        double[] tempAverageTr = new double[data.getEntries().size()];
        // One pass fills all three arrays. Index j in each of them refers to the same entry.
        for (int j=0;j<highPrices.length;j++){
            tempAverageTr[j]= data.getEntries().get(j).getClose();
            highPrices[j]= data.getEntries().get(j).getHigh();
            Clowsd[j]= data.getEntries().get(j).getLow();
        }

        preferences.getString("macd_fast_ema", null);
        preferences.getString("macd_slow_ema", null);
        preferences.getString("macd_sma", null);
       BOLLResult bollRResult= TechnicalIndicators.calcBollingerExt(highPrices,Clowsd,tempAverageTr,period,k,koffset,new BOLLResult(tempAverageTr));

        // The slot ids do not follow the MA numbering. ma3 writes slot 1, ma2 slot 2, ma1 slot 3,
        // and ma4, ma5 and ma6 write slots 30, 60 and 120. Whatever reads these slots depends on
        // this exact mapping, so change both together.
        if (smaData3 != null) {
            setValues(smaData3.out, data, 1);
        }
        if (smaData2 != null) {
            setValues(smaData2.out, data, 2);
        }
        if (smaData1 != null) {
            setValues(smaData1.out, data, 3);
        }
        if (smaData4 != null) {
            setValues(smaData4.out, data, 30);
        }
        if (smaData5 != null) {
            setValues(smaData5.out, data, 60);
        }
        if (smaData6 != null) {
            setValues(smaData6.out, data, 120);
        }

        // RSI periods 6, 12 and 24 go to slots 4, 12 and 24. MACD fills slots 5 to 7, BOLL 8 to
        // 10, and BOLLR slots 11, 13 and 14, skipping 12 because RSI(12) already holds it.
        setValues(rSI6Result.out, data, 4);
        setValues(rSI12Result.out, data, 12);
        setValues(rSI24Result.out, data, 24);

        setValues(macdResult.hist, data, 5);
        setValues(macdResult.signal, data, 6);
        setValues(macdResult.macd, data, 7);
        setValues(bollResult.upper, data, 8);
        setValues(bollResult.middle, data, 9);
        setValues(bollResult.lower, data, 10);
        setValues(bollRResult.upper, data, 11);
        setValues(bollRResult.middle, data, 13);
        setValues(bollRResult.lower, data, 14);
        // The extra indicators below are computed only when the mode is above 1. Otherwise their
        // special slots are not written by this method.
        if (indicatorMode.getMode() > 1) {
            double[] closes = new double[data.getEntries().size()];
            for (int j = 0; j < closes.length; j++) {
                closes[j] = data.getEntries().get(j).getClose();
            }
            SpecialKResult specialKResult= TechnicalIndicators.calcSpecialK(closes);
            // Special slots 1 to 25 are assigned one by one below. AMA writes slots 14, 15 and 25,
            // with indexK1 going to 25 and indexK2 to 14. Keep the reader of these slots in step
            // with any renumbering.
            setSpecialValues(specialKResult.lineRed, data, 1);
            setSpecialValues(specialKResult.lineBlue, data, 2);
            setSpecialValues(specialKResult.indexK, data, 3);
            setSpecialValues(specialKResult.indexColor, data, 4);

            highPrices = new double[data.getEntries().size()];
            Clowsd = new double[data.getEntries().size()];
            for (int j = 0; j < highPrices.length; j++) {
                highPrices[j] = data.getEntries().get(j).getHigh();
                Clowsd[j] = data.getEntries().get(j).getLow();
            }
            ParabolicSaResult parabolicSARResult = TechnicalIndicators.calcParabolicSar(highPrices, Clowsd);
            TurtleResult turtleSignalResult = TechnicalIndicators.calcTurtleSignal(highPrices, Clowsd);

            setSpecialValues(parabolicSARResult.indexK, data, 5);
            setSpecialValues(parabolicSARResult.indexColor, data, 6);
            setSpecialValues(turtleSignalResult.indexK1, data, 7);
            setSpecialValues(turtleSignalResult.indexK2, data, 8);
            setSpecialValues(turtleSignalResult.indexColor, data, 9);
            // Bull power uses closes with highs, and bear power uses closes with lows. Both return
            // the same result type and fill slots 10 to 13 as pairs.
            BullPowerResult bullPowerResult= TechnicalIndicators.calcBullPower(closes,highPrices);
            setSpecialValues(bullPowerResult.lineIndex, data, 10);
            setSpecialValues(bullPowerResult.lineK, data, 11);

            BullPowerResult bearPowerResult= TechnicalIndicators.calcBearPower(closes,Clowsd);

            setSpecialValues(bearPowerResult.lineIndex, data, 12);
            setSpecialValues(bearPowerResult.lineK, data, 13);
            TurtleResult amaResult= TechnicalIndicators.calcAma(closes);

            setSpecialValues(amaResult.indexK2, data, 14);
            setSpecialValues(amaResult.indexK1, data, 25);
            setSpecialValues(amaResult.indexColor, data, 15);
            TurtleResult zigzagResult= TechnicalIndicators.calcZigzag(closes,highPrices,Clowsd);
            setSpecialValues(zigzagResult.indexK1, data, 16);
            ParabolicSaResult tweezersResult= TechnicalIndicators.calcTweezers(highPrices,Clowsd);
            setSpecialValues(tweezersResult.indexK, data, 17);
            setSpecialValues(tweezersResult.indexColor, data, 18);
            TurtleResult resistanceResult= TechnicalIndicators.calcResistance(closes);
            setSpecialValues(resistanceResult.indexK1, data, 19);
            setSpecialValues(resistanceResult.indexK2, data, 20);
            setSpecialValues(resistanceResult.indexColor, data, 21);
            TurtleResult threeAtrResult= TechnicalIndicators.calcThreeAtr(closes,highPrices,Clowsd);
            setSpecialValues(threeAtrResult.indexK1, data, 22);
            setSpecialValues(threeAtrResult.indexK2, data, 23);
            setSpecialValues(threeAtrResult.indexColor, data, 24);
        }
        // 按涨跌为每根K线着色，平盘时参考前一根的收盘价与颜色
        if (data.getEntries() != null) {
            // index1 is reused here as the bar index, and the earlier MA and RSI use of it is
            // finished by this point.
            for (index1 = 0; index1 < data.getEntries().size(); index1++) {
                DataPoint entityData = data.getEntries().get(index1);
                if (entityData.getClose() > entityData.getOpen()) {
                    entityData.setColor(theme.getRiseColor());
                } else if (entityData.getClose() == entityData.getOpen()) {
                    // A flat bar (close equals open) is judged against the previous bar's close.
                    // For example, with a previous close of 10.0, a flat bar at 10.2 gets the rise
                    // color, one at 9.8 the fall color, and one at exactly 10.0 copies the
                    // previous bar's color. The loop runs in ascending order so that the previous
                    // bar is already colored when it is read.
                    if (index1 > 0) {
                        // Comparing against the previous close catches a gap. A flat bar that
                        // opens above the last close still counts as rising.
                        if (entityData.getOpen() > data.getEntries().get(index1 - 1).getClose()) {
                            entityData.setColor(theme.getRiseColor());
                        } else if (entityData.getOpen() == data.getEntries().get(index1 - 1).getClose()) {
                            int temColor = data.getEntries().get(index1 - 1).getColor();
                            // A stored color of 0 counts as "no color". In that case the flat bar
                            // keeps whatever color it already had, and the next bar will see that
                            // color.
                            if (temColor != 0) {
                                entityData.setColor(temColor);
                            }
                        } else {
                            entityData.setColor(theme.getFallColor());
                        }
                    } else {
                        // The first bar has no predecessor, so a flat first bar is always drawn
                        // with the rise color.
                        entityData.setColor(theme.getRiseColor());
                    }
                } else {
                    entityData.setColor(theme.getFallColor());
                }
            }
        }
    }
}
