package com.lanlaren.app.ui.stock;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import unnamed.ChartTheme;
import unnamed.StockTradingPresenter;
import unnamed.StockUtils;
import unnamed.StringIds;
import unnamed.NumberStringUtils;
import unnamed.BaseBindingFragment;
import unnamed.ChartRefreshListener;
import unnamed.DataPoint;

/**
 * 股票详情图表模块
 */
public class StockChartFragment extends BaseBindingFragment<StockTradingPresenter> implements View.OnClickListener, ChartRefreshListener {
    /**
     * The mMa* views form up to six legend rows for the main chart. mVol*, mDea* and mDif* form
     * the three sub-chart rows. Each row is a layout, an Img TextView holding a colored dot span,
     * and a Value TextView.
     */
    public View mMaTitleView;
    public View mVolLayout;
    public View mMaLayout1;
    public View mMaLayout2;
    public View mMaLayout3;
    public View mMaLayout4;
    public View mMaLayout5;
    public View mMaLayout6;
    public View mVolTitle;
    public View mDeaLayout;
    public View mDifLayout;
    public TextView mMaValue1;
    public TextView mMaImg1;
    public TextView mMaValue4;
    public TextView mMaImg4;
    public TextView mMaValue5;
    public TextView mMaImg5;
    public TextView mMaValue6;
    public TextView mMaImg6;
    public TextView mMaValue2;
    /**
     * This must be assigned before showIndicatorValues runs. It is read for "maN_show" and
     * "ma_period_N", with N from 1 to 6.
     */
    public SharedPreferences preferences;
    public TextView mMaImg2;
    public TextView mMaValue3;
    public TextView mMaImg3;
    public TextView mDifValue;
    public TextView mDifImg;
    public TextView mVolValue;
    public TextView mVolImg;
    public TextView mDeaValue;
    public TextView mDeaImg;
    /**
     * Decides the volume unit through StockUtils.isHandUnitStock, so it must match the stock whose
     * entries are shown.
     */
    public String stockCode;
    public TextView mTechnicalTitle;
    public InteractiveKLineLayout mKLineView;

    /**
     * Fills the legend rows for one data point. Two independent else-if chains run in turn. The
     * first fills the mMa* rows above the main chart, and the second fills the sub-chart rows
     * (mVol*, mDea*, mDif*). In each chain only the first check that returns true runs, so the
     * order of the checks decides the branch when more than one is true. Neither entry nor theme
     * is null-checked, and both are dereferenced in almost every branch.
     */
    private void showIndicatorValues(DataPoint entry, ChartTheme theme) {

        // Only real indicator values go through this format. The "0.00" placeholders used for the
        // inactive side of direction-based indicators are literals and keep two decimals whatever
        // the entry's precision.
        String c = NumberStringUtils.buildDecimalPattern("" + entry.getPrecision());
        // 按数据精度生成数字格式
        NumberFormat decimalFormat = new DecimalFormat("" + c);

        // The title row is made visible before any check, so it shows even when no branch below
        // matches. The later calls inside the MA rows leave it unchanged.
        mMaTitleView.setVisibility(View.VISIBLE);
        // MA rows are driven only by preferences. Each of the six rows shows only when its
        // "maN_show" flag is true, and the default is false, so with nothing saved all six rows
        // are hidden. The period text comes from "ma_period_N" and is inserted into the format as
        // a string without being parsed. Its defaults are 5, 10, 20, 30, 60 and 120.
        if (mKLineView.t() || mKLineView.l() || mKLineView.k() || mKLineView.h() || mKLineView.n()) {
            boolean ma1IsShow = (boolean) preferences.getBoolean("ma1_show", false);
            if (ma1IsShow) {
                // The saved period string is the first format argument and the formatted MA value
                // is the second, so the ma_highlight2 resource must take two placeholders in that
                // order.
                String string = String.format(getResources().getString(StringIds.ma_highlight2), preferences.getString("ma_period_1", "5"), decimalFormat.format(entry.getMa1()));
                mMaLayout1.setVisibility(View.VISIBLE);
                mMaImg1.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
                // The leading space is part of the value text. The RSI, MACD and other indicator
                // rows below are set without it.
                mMaValue1.setText(" " + string);
            } else {
                mMaLayout1.setVisibility(View.GONE);
            }

            boolean ma2IsShow = (boolean) preferences.getBoolean("ma2_show", false);
            if (ma2IsShow) {
                mMaTitleView.setVisibility(View.VISIBLE);
                String string = String.format(getResources().getString(StringIds.ma_highlight2), preferences.getString("ma_period_2", "10"), decimalFormat.format(entry.getMa2()));
                mMaLayout2.setVisibility(View.VISIBLE);
                mMaImg2.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
                mMaValue2.setText(" " + string);
            } else {
                mMaLayout2.setVisibility(View.GONE);
            }

            boolean ma3IsShow = (boolean) preferences.getBoolean("ma3_show", false);
            if (ma3IsShow) {
                mMaTitleView.setVisibility(View.VISIBLE);
                String string = String.format(getResources().getString(StringIds.ma_highlight2), preferences.getString("ma_period_3", "20"), decimalFormat.format(entry.getMa3()));
                mMaLayout3.setVisibility(View.VISIBLE);
                mMaImg3.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa3Color()));
                mMaValue3.setText(" " + string);
            } else {
                mMaLayout3.setVisibility(View.GONE);
            }

            boolean ma4IsShow = (boolean) preferences.getBoolean("ma4_show", false);
            if (ma4IsShow) {
                mMaTitleView.setVisibility(View.VISIBLE);
                String string = String.format(getResources().getString(StringIds.ma_highlight2), preferences.getString("ma_period_4", "30"), decimalFormat.format(entry.getMa4()));
                mMaLayout4.setVisibility(View.VISIBLE);
                mMaImg4.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa4Color()));
                mMaValue4.setText(" " + string);
            } else {
                mMaLayout4.setVisibility(View.GONE);
            }

            boolean ma5IsShow = (boolean) preferences.getBoolean("ma5_show", false);
            if (ma5IsShow) {
                mMaTitleView.setVisibility(View.VISIBLE);
                String string = String.format(getResources().getString(StringIds.ma_highlight2), preferences.getString("ma_period_5", "60"), decimalFormat.format(entry.getMa5()));
                mMaLayout5.setVisibility(View.VISIBLE);
                mMaImg5.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa5Color()));
                mMaValue5.setText(" " + string);
            } else {
                mMaLayout5.setVisibility(View.GONE);
            }

            boolean ma6IsShow = (boolean) preferences.getBoolean("ma6_show", false);
            if (ma6IsShow) {
                mMaTitleView.setVisibility(View.VISIBLE);
                String string = String.format(getResources().getString(StringIds.ma_highlight2), preferences.getString("ma_period_6", "120"), decimalFormat.format(entry.getMa6()));
                mMaLayout6.setVisibility(View.VISIBLE);
                mMaImg6.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa6Color()));
                mMaValue6.setText(" " + string);
            } else {
                mMaLayout6.setVisibility(View.GONE);
            }
        } else if (mKLineView.p()) {
            mMaLayout3.setVisibility(View.GONE);
            mMaLayout4.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout1.setVisibility(View.VISIBLE);
            mMaLayout2.setVisibility(View.VISIBLE);
            mMaImg2.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSpecialKSignalColor()));
            mMaImg1.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSpecialKColor()));
            // Only one side carries the value; the other shows the literal "0.00". A signal above
            // zero puts the value on row 2, and zero or below puts it on row 1. Row 2 uses
            // speciak_title_1 and row 1 uses speciak_title_2, the reverse of the row numbering.
            if (entry.getSpecialKSignal() > 0) {
                mMaValue2.setText(String.format(getResources().getString(StringIds.speciak_title_1), decimalFormat.format(entry.getSpecialKValue())));
                mMaValue1.setText(String.format(getResources().getString(StringIds.speciak_title_2), "0.00"));
            } else {
                mMaValue2.setText(String.format(getResources().getString(StringIds.speciak_title_1), "0.00"));
                mMaValue1.setText(String.format(getResources().getString(StringIds.speciak_title_2), decimalFormat.format(entry.getSpecialKValue())));
            }

        } else if (mKLineView.m()) {
            mMaLayout3.setVisibility(View.GONE);
            mMaLayout4.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout1.setVisibility(View.VISIBLE);
            mMaLayout2.setVisibility(View.VISIBLE);
            mMaImg1.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSarUpColor()));
            mMaImg2.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSarDownColor()));

            // A direction above zero puts the SAR value on row 1, drawn with the up color, and
            // "0.00" on row 2. A direction of zero or below swaps them. Example: direction 1 with
            // value 12.5 gives row 1 "12.5" (at the entry's precision) and row 2 "0.00".
            if (entry.getSarDirection() > 0) {
                mMaValue1.setText(String.format(getResources().getString(StringIds.parabolicsar_title_1), decimalFormat.format(entry.getSarValue())));
                mMaValue2.setText(String.format(getResources().getString(StringIds.parabolicsar_title_2), "0.00"));
            } else {
                mMaValue1.setText(String.format(getResources().getString(StringIds.parabolicsar_title_1), "0.00"));
                mMaValue2.setText(String.format(getResources().getString(StringIds.parabolicsar_title_2), decimalFormat.format(entry.getSarValue())));
            }
        } else if (mKLineView.j()) {
            mMaLayout2.setVisibility(View.GONE);
            mMaLayout3.setVisibility(View.GONE);
            mMaLayout4.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout1.setVisibility(View.VISIBLE);
            mMaImg1.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getBullsColor()));
            mMaValue1.setText(String.format(getResources().getString(StringIds.bull_title), decimalFormat.format(entry.getBullsMain())));

        } else if (mKLineView.i()) {
            mMaLayout2.setVisibility(View.GONE);
            mMaLayout3.setVisibility(View.GONE);
            mMaLayout4.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout1.setVisibility(View.VISIBLE);
            mMaImg1.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getBearsColor()));
            mMaValue1.setText(String.format(getResources().getString(StringIds.bear_title), decimalFormat.format(entry.getBearsMain())));

        } else if (mKLineView.g()) {
            mMaLayout3.setVisibility(View.GONE);
            mMaLayout4.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout1.setVisibility(View.VISIBLE);
            mMaLayout2.setVisibility(View.VISIBLE);
            mMaImg1.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getAmaUpColor()));
            mMaImg2.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getAmaDownColor()));
            // Same rule as SAR. A direction above zero puts the value on row 1 with the up color,
            // otherwise it goes on row 2 with the down color.
            if (entry.getAmaDirection() > 0) {
                mMaValue1.setText(String.format(getResources().getString(StringIds.ama_title_1), decimalFormat.format(entry.getAmaValue())));
                mMaValue2.setText(String.format(getResources().getString(StringIds.ama_title_2), "0.00"));
            } else {
                mMaValue1.setText(String.format(getResources().getString(StringIds.ama_title_1), "0.00"));
                mMaValue2.setText(String.format(getResources().getString(StringIds.ama_title_2), decimalFormat.format(entry.getAmaValue())));
            }

        } else if (mKLineView.u()) {
            mMaLayout2.setVisibility(View.GONE);
            mMaLayout3.setVisibility(View.GONE);
            mMaLayout4.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout1.setVisibility(View.VISIBLE);
            mMaImg1.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getZigzagColor()));
            mMaValue1.setText(String.format(getResources().getString(StringIds.zigzag_title), decimalFormat.format(entry.getZigzag())));

        } else if (mKLineView.s()) {
            mMaLayout3.setVisibility(View.GONE);
            mMaLayout4.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout1.setVisibility(View.VISIBLE);
            mMaLayout2.setVisibility(View.VISIBLE);
            mMaImg1.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTweezersTopColor()));
            mMaImg2.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTweezersBottomColor()));

            // A direction above zero puts the value on the top row and "0.00" on the bottom row.
            // Zero or below swaps them.
            if (entry.getTweezersDirection() > 0) {
                mMaValue1.setText(String.format(getResources().getString(StringIds.tweezers_title_1), decimalFormat.format(entry.getTweezersValue())));
                mMaValue2.setText(String.format(getResources().getString(StringIds.tweezers_title_2), "0.00"));
            } else {
                mMaValue1.setText(String.format(getResources().getString(StringIds.tweezers_title_1), "0.00"));
                mMaValue2.setText(String.format(getResources().getString(StringIds.tweezers_title_2), decimalFormat.format(entry.getTweezersValue())));
            }

        } else if (mKLineView.r()) {
            mMaLayout3.setVisibility(View.GONE);
            mMaLayout4.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout1.setVisibility(View.VISIBLE);
            mMaImg1.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTurtleUpColor()));
            // The direction is compared with exactly 1 and -1. Any other value, including 0,
            // leaves both rows at "0.00" rather than picking a side as the "> 0" checks in other
            // branches do.
            if (entry.getTurtleDirection() == 1) {
                mMaValue1.setText(String.format(getResources().getString(StringIds.turtle_title_1), decimalFormat.format(entry.getTurtleLongValue())));
            } else if (entry.getTurtleDirection() == -1) {
                mMaValue1.setText(String.format(getResources().getString(StringIds.turtle_title_1), "0.00"));
            } else {
                mMaValue1.setText(String.format(getResources().getString(StringIds.turtle_title_1), "0.00"));
            }

            mMaLayout2.setVisibility(View.VISIBLE);
            mMaImg2.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTurtleDownColor()));
            if (entry.getTurtleDirection() == 1) {
                mMaValue2.setText(String.format(getResources().getString(StringIds.turtle_title_2), "0.00"));
            } else if (entry.getTurtleDirection() == -1) {
                mMaValue2.setText(String.format(getResources().getString(StringIds.turtle_title_2), decimalFormat.format(entry.getTurtleShortValue())));
            } else {
                mMaValue2.setText(String.format(getResources().getString(StringIds.turtle_title_2), "0.00"));
            }
        } else if (mKLineView.o()) {
            // Three rows are used here, so row 3 stays visible and only rows 4 and 5 are hidden.
            mMaLayout4.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout1.setVisibility(View.VISIBLE);

            mMaImg1.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getResistanceBaseColor()));
            mMaValue1.setText(String.format(getResources().getString(StringIds.resistence_title_3), decimalFormat.format(entry.getResistanceBase())));


            mMaLayout2.setVisibility(View.VISIBLE);
            mMaLayout3.setVisibility(View.VISIBLE);
            mMaImg2.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getResistanceUpColor()));
            mMaImg3.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getResistanceDownColor()));

            // Base is always shown on row 1. Up and down values go to rows 2 and 3 only for a
            // direction of exactly 1 or -1, and any other direction shows "0.00" on both.
            if (entry.getResistanceDirection() == 1) {
                mMaValue2.setText(String.format(getResources().getString(StringIds.resistence_title_1), decimalFormat.format(entry.getResistanceValue())));
                mMaValue3.setText(String.format(getResources().getString(StringIds.resistence_title_2), "0.00"));

            } else if (entry.getResistanceDirection() == -1) {
                mMaValue2.setText(String.format(getResources().getString(StringIds.resistence_title_1), "0.00"));
                mMaValue3.setText(String.format(getResources().getString(StringIds.resistence_title_2), decimalFormat.format(entry.getResistanceValue())));

            } else {
                mMaValue2.setText(String.format(getResources().getString(StringIds.resistence_title_1), "0.00"));
                mMaValue3.setText(String.format(getResources().getString(StringIds.resistence_title_2), "0.00"));
            }


        } else if (mKLineView.q()) {
            mMaLayout3.setVisibility(View.GONE);
            mMaLayout4.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);
            mMaLayout5.setVisibility(View.GONE);

            mMaLayout1.setVisibility(View.VISIBLE);
            mMaImg1.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getThreeAtrLongColor()));
            // The long value appears only for direction exactly 1. Both -1 and any other value
            // show "0.00".
            if (entry.getThreeAtrDirection() == 1) {
                mMaValue1.setText(String.format(getResources().getString(StringIds.threeatr_title_1), decimalFormat.format(entry.getThreeAtrLong())));
            } else if (entry.getThreeAtrDirection() == -1) {
                mMaValue1.setText(String.format(getResources().getString(StringIds.threeatr_title_1), "0.00"));
            } else {
                mMaValue1.setText(String.format(getResources().getString(StringIds.threeatr_title_1), "0.00"));
            }

            mMaLayout2.setVisibility(View.VISIBLE);
            mMaImg2.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getThreeAtrShortColor()));
            if (entry.getThreeAtrDirection() > 0) {
                mMaValue2.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
            } else {
                mMaValue2.setText(String.format(getResources().getString(StringIds.threeatr_title_2), decimalFormat.format(entry.getThreeAtrShort())));
            }
            // After this block, row 2 shows the short value only when direction is exactly -1.
            // Every other direction, including 0, ends with "0.00".
            if (entry.getThreeAtrDirection() == 1) {
                mMaValue2.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
            } else if (entry.getThreeAtrDirection() == -1) {
                mMaValue2.setText(String.format(getResources().getString(StringIds.threeatr_title_2), decimalFormat.format(entry.getThreeAtrShort())));
            } else {
                mMaValue2.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
            }
        }


        // 副图数据
        if (mKLineView.t()) {
            mVolLayout.setVisibility(View.VISIBLE);
            // Volume is a single value, so its dot is hidden and the dea and dif rows below are
            // hidden too.
            mVolImg.setVisibility(View.GONE);
            mVolTitle.setVisibility(View.VISIBLE);
            mTechnicalTitle.setText("VOL");
            // Hand-unit stocks show volume in hands, using integer division by 100, so the
            // remainder is dropped. Example: 12,345 becomes 123. Other stocks pass the raw volume
            // to the share formatter and use a different suffix string.
            if (StockUtils.isHandUnitStock(stockCode)){
                long volume = entry.getVolume() / 100L;

                mVolValue.setText(getString(StringIds.stock_page_time_number) + StockUtils.formatHandVolume(volume, getContext()) + getResources().getString(StringIds.stock_page_time_hand));
            } else {
                mVolValue.setText(getString(StringIds.stock_page_time_number) + StockUtils.formatShareVolume(entry.getVolume(), getContext()) + getResources().getString(StringIds.trade_order_max_bug_ceil));
            }

            mDeaLayout.setVisibility(View.GONE);
            mDifLayout.setVisibility(View.GONE);
        } else if (mKLineView.k()) {

            // K, D and J reuse the MA1 to MA3 theme colors, so changing an MA color also recolors
            // these rows.
            mTechnicalTitle.setText("KDJ");
            mVolLayout.setVisibility(View.VISIBLE);
            String string = String.format(getResources().getString(StringIds.kdj_k), decimalFormat.format(entry.getKdjK()));
            mVolTitle.setVisibility(View.VISIBLE);
            mVolImg.setVisibility(View.VISIBLE);
            mVolImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
            mVolValue.setText(" " + string);

            String string2 = String.format(getResources().getString(StringIds.kdj_d), decimalFormat.format(entry.getKdjD()));
            mDeaLayout.setVisibility(View.VISIBLE);
            mDeaImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
            mDeaValue.setText(" " + string2);

            String string3 = String.format(getResources().getString(StringIds.kdj_j), decimalFormat.format(entry.getKdjJ()));
            mDifLayout.setVisibility(View.VISIBLE);
            mDifImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa3Color()));
            mDifValue.setText(" " + string3);

        } else if (mKLineView.h()) {
            // Upper, middle and lower bands take the MA1 to MA3 colors, the same mapping as KDJ
            // and RSI.
            mTechnicalTitle.setText("BOLL");
            mVolLayout.setVisibility(View.VISIBLE);
            String string = String.format(getResources().getString(StringIds.boll_up), decimalFormat.format(entry.getBollUpper()));
            mVolTitle.setVisibility(View.VISIBLE);
            mVolImg.setVisibility(View.VISIBLE);
            mVolImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
            mVolValue.setText(" " + string);

            String string2 = String.format(getResources().getString(StringIds.boll_md), decimalFormat.format(entry.getBollMiddle()));
            mDeaLayout.setVisibility(View.VISIBLE);
            mDeaImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
            mDeaValue.setText(" " + string2);

            String string3 = String.format(getResources().getString(StringIds.boll_lw), decimalFormat.format(entry.getBollLower()));
            mDifLayout.setVisibility(View.VISIBLE);
            mDifImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa3Color()));
            mDifValue.setText(" " + string3);

        } else if (mKLineView.n()) {
            mTechnicalTitle.setText("RSI");
            mVolLayout.setVisibility(View.VISIBLE);

            mVolTitle.setVisibility(View.VISIBLE);
            mVolImg.setVisibility(View.VISIBLE);
            mVolImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
            // RSI period labels are the fixed strings "6", "12" and "24", not preferences. They
            // must stay in step with getRsi6, getRsi12 and getRsi24 if those periods change.
            mVolValue.setText(String.format(getResources().getString(StringIds.rsi_highlight2), "6", decimalFormat.format(entry.getRsi6())));

            mDeaLayout.setVisibility(View.VISIBLE);
            mDeaImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
            mDeaValue.setText(String.format(getResources().getString(StringIds.rsi_highlight2), "12", decimalFormat.format(entry.getRsi12())));

            mDifLayout.setVisibility(View.VISIBLE);
            mDifImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa3Color()));
            mDifValue.setText(String.format(getResources().getString(StringIds.rsi_highlight2), "24", decimalFormat.format(entry.getRsi24())));
        } else if (mKLineView.l()) {
            mTechnicalTitle.setText("MACD");
            mVolLayout.setVisibility(View.VISIBLE);
            mVolTitle.setVisibility(View.VISIBLE);
            mVolImg.setVisibility(View.GONE);
            // MACD parameters are fixed label text ("12", "26", "9") and are not read from
            // settings. The first row has no colored dot because mVolImg is hidden here.
            mVolValue.setText(String.format(getResources().getString(StringIds.macd_highlight), "12", "26", "9", decimalFormat.format(entry.getMacd())));

            mDeaLayout.setVisibility(View.VISIBLE);
            mDeaImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa1Color()));
            mDeaValue.setText(String.format(getResources().getString(StringIds.macd_highlight2), decimalFormat.format(entry.getMacdDea())));

            mDifLayout.setVisibility(View.VISIBLE);
            mDifImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getMa2Color()));
            mDifValue.setText(String.format(getResources().getString(StringIds.macd_highlight3), decimalFormat.format(entry.getMacdDif())));
        } else if (mKLineView.p()) {
            mTechnicalTitle.setText("SPECIALK");
            mVolLayout.setVisibility(View.VISIBLE);
            mVolTitle.setVisibility(View.VISIBLE);
            mVolImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSpecialKColor()));
            // The sub-chart shows the main and secondary values, which are different getters from
            // getSpecialKValue in the main-chart rows above.
            mVolValue.setText(String.format(getResources().getString(StringIds.speciak_title_3), decimalFormat.format(entry.getSpecialKMain())));
            mDeaLayout.setVisibility(View.VISIBLE);
            mDeaImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSpecialKSignalColor()));
            mDeaValue.setText(String.format(getResources().getString(StringIds.speciak_title_4), decimalFormat.format(entry.getSpecialKSecondary())));
            mDifLayout.setVisibility(View.GONE);
        } else if (mKLineView.m()) {
            mTechnicalTitle.setText("PARABOLIC SAR");
            mVolLayout.setVisibility(View.VISIBLE);
            mVolTitle.setVisibility(View.VISIBLE);
            mDeaLayout.setVisibility(View.VISIBLE);
            mVolImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSarUpColor()));
            mDeaImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getSarDownColor()));
            mVolValue.setText(String.valueOf(entry.getSarValue()));
            // Uses the same split as the main-chart SAR rows, with up on the first row and down on
            // the second, chosen by a direction above zero.
            if (entry.getSarDirection() > 0) {
                mVolValue.setText(String.format(getResources().getString(StringIds.parabolicsar_title_1), decimalFormat.format(entry.getSarValue())));
                mDeaValue.setText(String.format(getResources().getString(StringIds.parabolicsar_title_2), "0.00"));
            } else {
                mVolValue.setText(String.format(getResources().getString(StringIds.parabolicsar_title_1), "0.00"));
                mDeaValue.setText(String.format(getResources().getString(StringIds.parabolicsar_title_2), decimalFormat.format(entry.getSarValue())));
            }

            mDifLayout.setVisibility(View.GONE);
        } else if (mKLineView.j()) {
            mTechnicalTitle.setText("BULLS");
            mVolLayout.setVisibility(View.VISIBLE);
            mVolTitle.setVisibility(View.VISIBLE);
            mVolImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getBullsColor()));
            // The sub-chart shows getBullsSub, while the main-chart row shows getBullsMain for the
            // same entry.
            mVolValue.setText(String.format(getResources().getString(StringIds.bull_title_1), decimalFormat.format(entry.getBullsSub())));

            mDeaLayout.setVisibility(View.GONE);
            mDifLayout.setVisibility(View.GONE);
        } else if (mKLineView.i()) {
            mTechnicalTitle.setText("BEARS");
            mVolLayout.setVisibility(View.VISIBLE);
            mVolTitle.setVisibility(View.VISIBLE);

            // The sub-chart uses getBearsSub and its own BearsSub color, separate from the
            // main-chart bears color.
            mVolValue.setText(String.format(getResources().getString(StringIds.bear_title_1), decimalFormat.format(entry.getBearsSub())));
            mVolImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getBearsSubColor()));

            mDeaLayout.setVisibility(View.GONE);
            mDifLayout.setVisibility(View.GONE);

        } else if (mKLineView.g()) {
            mTechnicalTitle.setText("AMA");
            mVolLayout.setVisibility(View.VISIBLE);
            mVolTitle.setVisibility(View.VISIBLE);

            // Shows getAmaIndicator with its own color, not the directional AMA value used in the
            // main-chart rows.
            mVolValue.setText(String.format(getResources().getString(StringIds.ama_title_0), decimalFormat.format(entry.getAmaIndicator())));
            mVolImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getAmaSubColor()));

            mDeaLayout.setVisibility(View.GONE);
            mDifLayout.setVisibility(View.GONE);

        } else if (mKLineView.u()) {
            mTechnicalTitle.setText("ZIGZAG");
            mVolLayout.setVisibility(View.VISIBLE);
            mVolTitle.setVisibility(View.VISIBLE);

            mVolValue.setText(String.format(getResources().getString(StringIds.zigzag_title), decimalFormat.format(entry.getZigzag())));
            mVolImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getZigzagColor()));

            mDeaLayout.setVisibility(View.GONE);
            mDifLayout.setVisibility(View.GONE);

        } else if (mKLineView.s()) {
            mTechnicalTitle.setText("TWEEZERS");
            mVolLayout.setVisibility(View.VISIBLE);
            mVolTitle.setVisibility(View.VISIBLE);
            mDeaLayout.setVisibility(View.VISIBLE);

            mVolImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTweezersTopColor()));
            mDeaImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTweezersBottomColor()));


            // Same rule as the main-chart tweezers rows. A direction above zero fills the first
            // row, otherwise the second.
            if (entry.getTweezersDirection() > 0) {
                mVolValue.setText(String.format(getResources().getString(StringIds.tweezers_title_1), decimalFormat.format(entry.getTweezersValue())));
                mDeaValue.setText(String.format(getResources().getString(StringIds.tweezers_title_2), "0.00"));
            } else {
                mVolValue.setText(String.format(getResources().getString(StringIds.tweezers_title_1), "0.00"));
                mDeaValue.setText(String.format(getResources().getString(StringIds.tweezers_title_2), decimalFormat.format(entry.getTweezersValue())));
            }

            mDifLayout.setVisibility(View.GONE);

        } else if (mKLineView.r()) {
            mTechnicalTitle.setText("TURTLE");
            mVolLayout.setVisibility(View.VISIBLE);
            mVolTitle.setVisibility(View.VISIBLE);
            mVolImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTurtleUpColor()));

            // Only a direction of exactly 1 or -1 shows a value. Any other direction leaves both
            // rows at "0.00".
            if (entry.getTurtleDirection() == 1) {
                mVolValue.setText(String.format(getResources().getString(StringIds.turtle_title_1), decimalFormat.format(entry.getTurtleLongValue())));
            } else if (entry.getTurtleDirection() == -1) {
                mVolValue.setText(String.format(getResources().getString(StringIds.turtle_title_1), "0.00"));
            } else {
                mVolValue.setText(String.format(getResources().getString(StringIds.turtle_title_1), "0.00"));
            }


            mDeaLayout.setVisibility(View.VISIBLE);
            mDeaImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getTurtleDownColor()));

            if (entry.getTurtleDirection() == 1) {
                mDeaValue.setText(String.format(getResources().getString(StringIds.turtle_title_2), "0.00"));
            } else if (entry.getTurtleDirection() == -1) {
                mDeaValue.setText(String.format(getResources().getString(StringIds.turtle_title_2), decimalFormat.format(entry.getTurtleShortValue())));
            } else {
                mDeaValue.setText(String.format(getResources().getString(StringIds.turtle_title_2), "0.00"));
            }

            mDifLayout.setVisibility(View.GONE);


        } else if (mKLineView.o()) {
            mTechnicalTitle.setText("RESISTENCE");
            mVolLayout.setVisibility(View.VISIBLE);
            mVolTitle.setVisibility(View.VISIBLE);

            mVolImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getResistanceBaseColor()));
            mVolValue.setText(String.format(getResources().getString(StringIds.resistence_title_3), decimalFormat.format(entry.getResistanceBase())));

            mDeaLayout.setVisibility(View.VISIBLE);
            mDifLayout.setVisibility(View.VISIBLE);

            mDeaImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getResistanceUpColor()));
            mDifImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getResistanceDownColor()));


            // Base always goes on the first row. Up and down values fill the second and third rows
            // only for a direction of exactly 1 or -1.
            if (entry.getResistanceDirection() == 1) {
                mDeaValue.setText(String.format(getResources().getString(StringIds.resistence_title_1), decimalFormat.format(entry.getResistanceValue())));
                mDifValue.setText(String.format(getResources().getString(StringIds.resistence_title_2), "0.00"));

            } else if (entry.getResistanceDirection() == -1) {
                mDeaValue.setText(String.format(getResources().getString(StringIds.resistence_title_1), "0.00"));
                mDifValue.setText(String.format(getResources().getString(StringIds.resistence_title_2), decimalFormat.format(entry.getResistanceValue())));

            } else {
                mDeaValue.setText(String.format(getResources().getString(StringIds.resistence_title_1), "0.00"));
                mDifValue.setText(String.format(getResources().getString(StringIds.resistence_title_2), "0.00"));

            }


        } else if (mKLineView.q()) {
            mTechnicalTitle.setText("THREE ATR");
            mVolLayout.setVisibility(View.VISIBLE);
            mVolTitle.setVisibility(View.VISIBLE);
            mVolImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getThreeAtrLongColor()));

            // Long appears only for direction 1 and short only for direction -1. Every other
            // direction shows "0.00" on both rows.
            if (entry.getThreeAtrDirection() == 1) {
                mVolValue.setText(String.format(getResources().getString(StringIds.threeatr_title_1), decimalFormat.format(entry.getThreeAtrLong())));
            } else if (entry.getThreeAtrDirection() == -1) {
                mVolValue.setText(String.format(getResources().getString(StringIds.threeatr_title_1), "0.00"));
            } else {
                mVolValue.setText(String.format(getResources().getString(StringIds.threeatr_title_1), "0.00"));
            }

            mDeaLayout.setVisibility(View.VISIBLE);
            mDeaImg.setText(buildColoredSpan(getString(StringIds.ma_highlight2_circle), theme.getThreeAtrShortColor()));

            if (entry.getThreeAtrDirection() == 1) {
                mDeaValue.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
            } else if (entry.getThreeAtrDirection() == -1) {
                mDeaValue.setText(String.format(getResources().getString(StringIds.threeatr_title_2), decimalFormat.format(entry.getThreeAtrShort())));
            } else {
                mDeaValue.setText(String.format(getResources().getString(StringIds.threeatr_title_2), "0.00"));
            }

            mDifLayout.setVisibility(View.GONE);
        } else {
            // When no check matches, only mVolLayout is hidden. mDeaLayout and mDifLayout keep
            // whatever visibility the previous call left them with.
            mVolLayout.setVisibility(View.GONE);
        }


    }
}
