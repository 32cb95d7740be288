/*
 * Persists chart indicator settings in the SharedPreferences handle returned by
 * AppPreferences.INSTANCE: show flags, plus period, price, line width and color values for RSI,
 * MACD, BOLL and six MA lines. The public key constants name each stored entry, and the default_*
 * fields hold the values that the init methods write under those keys. A caller checks
 * isNecessaryInit and, when it returns true, calls initDefault, which writes every show flag and
 * then runs each per-indicator init method. Color defaults start at 0 and only receive their
 * ColorIds values inside the matching init method, just before being written.
 */
package com.lanlaren.app.model.stock.ta_lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import unnamed.AppPreferences;
import unnamed.ColorIds;

public class StockIndexSettings {
    /**
     * Holds the application context when one is given, or null when the constructor received null.
     */
    Context context;

    /**
     * Keys for boolean show flags; initDefault writes all nine of them.
     */
    public static final String MACD_SHOW = "macd_show";
    public static final String MA1_SHOW = "ma1_show";
    public static final String MA2_SHOW = "ma2_show";
    public static final String MA3_SHOW = "ma3_show";
    public static final String MA4_SHOW = "ma4_show";
    public static final String MA5_SHOW = "ma5_show";
    public static final String MA6_SHOW = "ma6_show";
    public static final String RSI_SHOW = "rsi_show";
    public static final String BOLL_SHOW = "boll_show";

    /**
     * Period and over-buy/over-sell thresholds are stored with putString, while price selector,
     * width and color use putInt, so reads must use the matching getter type or SharedPreferences
     * throws ClassCastException.
     */
    public static final String rsi_period = "rsi_period";
    public static final String rsi_over_buy = "rsi_over_buy";
    public static final String rsi_over_sell = "rsi_over_sell";
    public static final String rsi_price = "rsi_price";
    public static final String rsi_line_width = "rsi_line_width";
    public static final String rsi_line_color = "rsi_line_color";
    public static final String rsi_over_buy_line_type = "rsi_over_buy_line_type";
    public static final String rsi_over_buy_line_color = "rsi_over_buy_line_color";
    public static final String rsi_over_sell_line_type = "rsi_over_sell_line_type";
    public static final String rsi_over_sell_line_color = "rsi_over_sell_line_color";

    public static final String macd_fast_ema = "macd_fast_ema";
    public static final String macd_slow_ema = "macd_slow_ema";
    public static final String macd_sma = "macd_sma";
    /**
     * These key strings, including the spelling "singal", are what gets persisted, so changing a
     * value here leaves previously saved entries unreachable.
     */
    public static final String macd_singal_width = "macd_singal_width";
    public static final String macd_singal_color = "macd_singal_color";
    public static final String macd_macd_width = "macd_macd_width";
    public static final String macd_macd_color = "macd_macd_color";
    public static final String macd_hint_up_color = "macd_hint_up_color";
    public static final String macd_hint_down_color = "macd_hint_down_color";

    public static final String boll_period = "boll_period";
    public static final String boll_standard_deviation = "boll_standard_deviation";
    public static final String boll_price = "boll_price";
    public static final String boll_up_line_width = "boll_up_line_width";
    public static final String boll_up_line_color = "boll_up_line_color";
    public static final String boll_md_line_width = "boll_md_line_width";
    public static final String boll_md_line_color = "boll_md_line_color";
    public static final String boll_dw_line_width = "boll_dw_line_width";
    public static final String boll_dw_line_color = "boll_dw_line_color";


    /**
     * One period/width/color key triple for each of the six MA lines, followed by the shared type
     * key and one price key per line.
     */
    public static final String ma_period_1 = "ma_period_1";
    public static final String ma_period_1_width = "ma_period_1_width";
    public static final String ma_period_1_color = "ma_period_1_color";
    public static final String ma_period_2 = "ma_period_2";
    public static final String ma_period_2_width = "ma_period_2_width";
    public static final String ma_period_2_color = "ma_period_2_color";
    public static final String ma_period_3 = "ma_period_3";
    public static final String ma_period_3_width = "ma_period_3_width";
    public static final String ma_period_3_color = "ma_period_3_color";
    public static final String ma_period_4 = "ma_period_4";
    public static final String ma_period_4_width = "ma_period_4_width";
    public static final String ma_period_4_color = "ma_period_4_color";
    public static final String ma_period_5 = "ma_period_5";
    public static final String ma_period_5_width = "ma_period_5_width";
    public static final String ma_period_5_color = "ma_period_5_color";
    public static final String ma_period_6 = "ma_period_6";
    public static final String ma_period_6_width = "ma_period_6_width";
    public static final String ma_period_6_color = "ma_period_6_color";
    public static final String ma_type = "ma_type";
    public static final String ma_price_1 = "ma_price_1";
    public static final String ma_price_2 = "ma_price_2";
    public static final String ma_price_3 = "ma_price_3";
    public static final String ma_price_4 = "ma_price_4";
    public static final String ma_price_5 = "ma_price_5";
    public static final String ma_price_6 = "ma_price_6";

    /**
     * Numeric defaults are kept as strings because they are written with putString; for example,
     * initRSI stores "14" under rsi_period, the key that isNecessaryInit later checks.
     */
    public String default_rsi_period = "14";
    public String default_rsi_over_buy = "70";
    public String default_rsi_over_sell = "30";
    public int default_rsi_price = 0;
    public int default_rsi_line_width = 1;
    /**
     * Stays 0 until initRSI assigns it from ColorIds; every other color default below likewise
     * stays 0 until its own init method runs.
     */
    public int default_rsi_line_color;

    public String default_macd_fast_ema = "12";
    public String default_macd_slow_ema = "26";
    public String default_macd_sma = "9";
    public int default_macd_singal_width = 1;
    public int default_macd_singal_color;
    public int default_macd_macd_width = 1;
    public int default_macd_macd_color;
    public int default_macd_hint_up_color;
    public int default_macd_hint_down_color;

    public String default_boll_period = "20";
    public String default_boll_standard_deviation = "2";
    public int default_boll_price = 0;
    public int default_boll_up_line_width = 1;
    public int default_boll_up_line_color;
    public int default_boll_md_line_width = 1;
    public int default_boll_md_line_color;
    public int default_boll_dw_line_width = 1;
    public int default_boll_dw_line_color;


    public String default_ma_period_1 = "5";
    public int default_ma_period_1_width = 1;
    public int default_ma_period_1_color;

    public String default_ma_period_2 = "10";
    public int default_ma_period_2_width = 1;
    public int default_ma_period_2_color;

    public String default_ma_period_3 = "20";
    public int default_ma_period_3_width = 1;
    public int default_ma_period_3_color;

    public String default_ma_period_4 = "30";
    public int default_ma_period_4_width = 1;
    public int default_ma_period_4_color;

    public String default_ma_period_5 = "60";
    public int default_ma_period_5_width = 1;
    public int default_ma_period_5_color;

    public String default_ma_period_6 = "120";
    public int default_ma_period_6_width = 1;
    public int default_ma_period_6_color;


    /**
     * No init method in this class writes ma_type, so this default never reaches the store through
     * this class.
     */
    public String default_ma_type = "Simple";

    /**
     * Price selectors default to 0 for all six MA lines, matching the RSI and BOLL price defaults.
     */
    public int default_ma_price_1 = 0;
    public int default_ma_price_2 = 0;
    public int default_ma_price_3 = 0;
    public int default_ma_price_4 = 0;
    public int default_ma_price_5 = 0;
    public int default_ma_price_6 = 0;

    /**
     * The single preferences handle that every init method writes through; isNecessaryInit treats
     * a null handle as needing initialization.
     */
    SharedPreferences stockIndexSettings;

    /**
     * Created lazily by getInstance and kept in this static field, so later calls reuse the same
     * object.
     */
    static StockIndexSettings stockIndexSettingsInstance;

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static StockIndexSettings getInstance(Context context) {
        if (stockIndexSettingsInstance == null) {
            stockIndexSettingsInstance = new StockIndexSettings(context);
        }
        return stockIndexSettingsInstance;
    }

    /**
     * Public, so callers can create extra instances, but each one reads and writes the same store,
     * because the preferences handle comes from AppPreferences.INSTANCE and not from the passed
     * context.
     */
    public StockIndexSettings(Context context) {
        super();
        // Keeps the application context rather than the passed one, so an object that may live in
        // the static singleton does not hold on to an Activity.
        this.context = context != null ? context.getApplicationContext() : context;
        stockIndexSettings = AppPreferences.INSTANCE.getPreferences();
    }

    /**
     * Resolves colorId through the context's resources and paints the view with it, then tags the
     * view with the resource id so the chosen id can be read back with getTag. A null view makes
     * this a no-op; context must be non-null whenever v is.
     */
    public static void setBackgroudColor(Context context, View v, int colorId) {
        if (v != null) {
            v.setBackgroundColor(context.getResources().getColor(colorId));
            v.setTag(colorId);
        }
    }

    /**
     * Overwrites any stored values with defaults, so calling it without first checking
     * isNecessaryInit resets the user's choices. Each put opens its own editor and calls apply,
     * which updates the in-memory values at once and writes to disk asynchronously.
     */
    public void initDefault() {
        stockIndexSettings.edit().putBoolean(MA1_SHOW, true).apply();
        stockIndexSettings.edit().putBoolean(MA2_SHOW, true).apply();
        stockIndexSettings.edit().putBoolean(MA3_SHOW, true).apply();
        stockIndexSettings.edit().putBoolean(MA4_SHOW, false).apply();
        stockIndexSettings.edit().putBoolean(MA5_SHOW, false).apply();
        stockIndexSettings.edit().putBoolean(MA6_SHOW, false).apply();
        stockIndexSettings.edit().putBoolean(MACD_SHOW, true).apply();
        stockIndexSettings.edit().putBoolean(BOLL_SHOW, true).apply();
        stockIndexSettings.edit().putBoolean(RSI_SHOW, true).apply();

        // 初始化rsi
        initRSI();
        // 初始化MACD
        initMACD();
        // 初始化BOLL
        initBoll();
        // 初始化ma1
        initMA1();
        // 初始化ma2
        initMA2();
        // 初始化ma3
        initMA3();
        // 初始化ma4
        initMA4();
        // 初始化ma5
        initMA5();
        // 初始化ma6
        initMA6();
    }

    /**
     * The color field is assigned before the puts so the stored color is the ColorIds value rather
     * than the field's initial 0; reversing that order would persist 0 on the first call. The
     * period is stored as "120".
     */
    public void initMA6() {
        default_ma_period_6_color = ColorIds.kline_color_6;
        stockIndexSettings.edit().putString(ma_period_6, default_ma_period_6).apply();
        stockIndexSettings.edit().putInt(ma_period_6_width, default_ma_period_6_width).apply();
        stockIndexSettings.edit().putInt(ma_period_6_color, default_ma_period_6_color).apply();
        stockIndexSettings.edit().putInt(ma_price_6, default_ma_price_6).apply();
    }

    /**
     * Same pattern as initMA6, storing period "60" with the kline_color_5 id.
     */
    public void initMA5() {
        default_ma_period_5_color = ColorIds.kline_color_5;
        stockIndexSettings.edit().putString(ma_period_5, default_ma_period_5).apply();
        stockIndexSettings.edit().putInt(ma_period_5_width, default_ma_period_5_width).apply();
        stockIndexSettings.edit().putInt(ma_period_5_color, default_ma_period_5_color).apply();
        stockIndexSettings.edit().putInt(ma_price_5, default_ma_price_5).apply();
    }

    /**
     * Same pattern, storing period "30" with the kline_color_4 id.
     */
    public void initMA4() {
        default_ma_period_4_color = ColorIds.kline_color_4;
        stockIndexSettings.edit().putString(ma_period_4, default_ma_period_4).apply();
        stockIndexSettings.edit().putInt(ma_period_4_width, default_ma_period_4_width).apply();
        stockIndexSettings.edit().putInt(ma_period_4_color, default_ma_period_4_color).apply();
        stockIndexSettings.edit().putInt(ma_price_4, default_ma_price_4).apply();
    }

    public void initMA3() {
        default_ma_period_3_color = ColorIds.cfd_user_kline_color_3;
        stockIndexSettings.edit().putString(ma_period_3, default_ma_period_3).apply();
        stockIndexSettings.edit().putInt(ma_period_3_width, default_ma_period_3_width).apply();
        stockIndexSettings.edit().putInt(ma_period_3_color, default_ma_period_3_color).apply();
        stockIndexSettings.edit().putInt(ma_price_3, default_ma_price_3).apply();
    }

    /**
     * Same pattern, storing period "10" with cfd_user_kline_color_2.
     */
    public void initMA2() {
        default_ma_period_2_color = ColorIds.cfd_user_kline_color_2;
        stockIndexSettings.edit().putString(ma_period_2, default_ma_period_2).apply();
        stockIndexSettings.edit().putInt(ma_period_2_width, default_ma_period_2_width).apply();
        stockIndexSettings.edit().putInt(ma_period_2_color, default_ma_period_2_color).apply();
        stockIndexSettings.edit().putInt(ma_price_2, default_ma_price_2).apply();
    }

    /**
     * Same pattern, storing period "5" with cfd_user_kline_color_1.
     */
    public void initMA1() {
        default_ma_period_1_color = ColorIds.cfd_user_kline_color_1;
        stockIndexSettings.edit().putString(ma_period_1, default_ma_period_1).apply();
        stockIndexSettings.edit().putInt(ma_period_1_width, default_ma_period_1_width).apply();
        stockIndexSettings.edit().putInt(ma_period_1_color, default_ma_period_1_color).apply();
        stockIndexSettings.edit().putInt(ma_price_1, default_ma_price_1).apply();
    }

    /**
     * All three BOLL lines receive the same ColorIds value; period "20" and deviation "2" are
     * written as strings, while widths, colors and the price selector are written as ints.
     */
    public void initBoll() {
        default_boll_up_line_color = ColorIds.cfd_user_stock_index_10;
        default_boll_md_line_color = ColorIds.cfd_user_stock_index_10;
        default_boll_dw_line_color = ColorIds.cfd_user_stock_index_10;

        stockIndexSettings.edit().putString(boll_period, default_boll_period).apply();
        stockIndexSettings.edit().putString(boll_standard_deviation, default_boll_standard_deviation).apply();
        stockIndexSettings.edit().putInt(boll_price, default_boll_price).apply();
        stockIndexSettings.edit().putInt(boll_up_line_width, default_boll_up_line_width).apply();
        stockIndexSettings.edit().putInt(boll_up_line_color, default_boll_up_line_color).apply();
        stockIndexSettings.edit().putInt(boll_md_line_width, default_boll_md_line_width).apply();
        stockIndexSettings.edit().putInt(boll_md_line_color, default_boll_md_line_color).apply();
        stockIndexSettings.edit().putInt(boll_dw_line_width, default_boll_dw_line_width).apply();
        stockIndexSettings.edit().putInt(boll_dw_line_color, default_boll_dw_line_color).apply();
    }

    /**
     * Assigns the four color ids first, then writes macd_fast_ema "12", macd_slow_ema "26" and
     * macd_sma "9" as strings, followed by widths and colors as ints.
     */
    public void initMACD() {
        default_macd_singal_color = ColorIds.cfd_user_stock_index_5;
        default_macd_macd_color = ColorIds.cfd_user_stock_index_4;
        default_macd_hint_up_color = ColorIds.cfd_user_stock_index_1;
        default_macd_hint_down_color = ColorIds.cfd_user_stock_index_10;

        stockIndexSettings.edit().putString(macd_fast_ema, default_macd_fast_ema).apply();
        stockIndexSettings.edit().putString(macd_slow_ema, default_macd_slow_ema).apply();
        stockIndexSettings.edit().putString(macd_sma, default_macd_sma).apply();
        stockIndexSettings.edit().putInt(macd_singal_width, default_macd_singal_width).apply();
        stockIndexSettings.edit().putInt(macd_singal_color, default_macd_singal_color).apply();
        stockIndexSettings.edit().putInt(macd_macd_width, default_macd_macd_width).apply();
        stockIndexSettings.edit().putInt(macd_macd_color, default_macd_macd_color).apply();
        stockIndexSettings.edit().putInt(macd_hint_up_color, default_macd_hint_up_color).apply();
        stockIndexSettings.edit().putInt(macd_hint_down_color, default_macd_hint_down_color).apply();
    }

    /**
     * initDefault runs this first among the init methods, and the rsi_period value it writes is
     * what isNecessaryInit tests. Because apply updates memory immediately, isNecessaryInit
     * returns false as soon as this has run, even before the disk write finishes.
     */
    public void initRSI() {
        default_rsi_line_color = ColorIds.cfd_user_stock_index_5;

        stockIndexSettings.edit().putString(rsi_period, default_rsi_period).apply();
        stockIndexSettings.edit().putString(rsi_over_buy, default_rsi_over_buy).apply();
        stockIndexSettings.edit().putString(rsi_over_sell, default_rsi_over_sell).apply();
        stockIndexSettings.edit().putInt(rsi_price, default_rsi_price).apply();
        stockIndexSettings.edit().putInt(rsi_line_width, default_rsi_line_width).apply();
        stockIndexSettings.edit().putInt(rsi_line_color, default_rsi_line_color).apply();
    }

    /**
     * Returns true when the handle is null or rsi_period is missing or empty, since
     * TextUtils.isEmpty covers both null and "". For example, on a fresh store getString returns
     * its null default, so this returns true; after initRSI stores "14" it returns false. Only
     * this one key is checked, so other missing keys go unnoticed while rsi_period exists.
     */
    public boolean isNecessaryInit() {
        return stockIndexSettings != null ? TextUtils.isEmpty(stockIndexSettings.getString(StockIndexSettings.rsi_period, null)) : true;
    }
}
