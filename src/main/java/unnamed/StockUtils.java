/*
 * Static helpers for quote and trading displays. They classify symbol codes by market prefix and
 * pick up/down colors, drawables, icons and HTML font tags from the integer preference
 * "color_stock_chg_type" (default 0). They also filter the session's radar accounts, shift quote
 * and candle prices by a fixed spread, and format numbers and amounts. The account filters read
 * StockConstants.accountMode, which updateAccountMode derives from an account list, so that method
 * has to run first for the filters to see the current mode. appendSuffixToFxCodes adds
 * StockConstants.fxCodeSuffix to FX codes in a comma-separated list, and toStockInfoBean strips it
 * from incoming quotes. Four rounding helpers store their result in the shared static field bg,
 * overwriting it on every call.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockKInfoProto;
import com.lanlaren.app.model.stock.AccountList;
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD;
import com.lanlaren.app.model.stock.PlaceOrderResult;
import com.lanlaren.app.model.stock.StockInfoBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StockUtils {

    // 最近一次四舍五入的结果
    public static BigDecimal bg;
    /**
     * Static SimpleDateFormat with the device's default locale; the pattern gives two-digit month,
     * day and 24-hour hour separated by slashes, with no year or minutes.
     */
    public static SimpleDateFormat dateHourFormat = new SimpleDateFormat("MM/dd/HH");
    /**
     * Shared formatter for full timestamps (year to seconds, 24-hour clock), built with the
     * default locale; SimpleDateFormat keeps parsing state internally, so all callers share one
     * instance.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static boolean enabled = false;


    /**
     * Returns b when the two are equal; unlike min below, a zero gets no special treatment, so
     * max(0, -3) is 0.
     */
    public static float max(float a,float b){
        return a > b ? a : b;
    }

    /**
     * 两个数都非负时，0 视为无效值，返回另一个数
     */
    public static float min(float a,float b){
        // Both non-negative: the smaller non-zero value wins, and 0 is returned only when both are
        // 0. min(3, 0) gives 3, min(0, 5) gives 5, min(2, 5) gives 2.
        if(a >= 0 && b >= 0){
            return a > b ? b!= 0 ? b : a  : a == 0 ? b : a;
        }
        // With any negative input the zero rule is off and this is a plain minimum: min(-1, 0)
        // gives -1.
        return a > b ? b : a;
    }

    /**
     * 根据用户设置，选择股票上涨/下跌颜色
     */
    public static int getStockChgColor(Context context) {
            // Every color, drawable, icon and font-tag picker in this class reads this same key; 0
            // (also the value when unset) selects the green resource here and the opposite choice
            // in the reversed variants further down.
            if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
                return context.getResources().getColor(ColorIds.cfd_user_color_stock_chg_green);
            } else {
                return context.getResources().getColor(ColorIds.cfd_user_color_stock_chg_red);
            }
    }

    /**
     * 根据用户设置选择买入卖出按钮drawable
     */
    public static Drawable getLeftDeepDrawable(Context context) {
        if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
            return context.getResources().getDrawable(DrawableIds.rectangle_r2_green_left_deep);
        } else {
            return context.getResources().getDrawable(DrawableIds.rectangle_r2_red_left_deep);
        }
    }

    /**
     * 根据用户设置选择按钮不可点击时drawable
     */
    public static Drawable getLeftLightDrawable(Context context) {
        if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
            return context.getResources().getDrawable(DrawableIds.rectangle_r2_green_left_light);
        } else {
            return context.getResources().getDrawable(DrawableIds.rectangle_r2_red_left_light);
        }
    }

    /**
     * 根据用户设置选择 折线图背景渐变色drawable
     */
    public static Drawable getLineChartBgDrawable(Context context) {
        if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
            return context.getResources().getDrawable(DrawableIds.line_chart_bg_green);
        } else {
            return context.getResources().getDrawable(DrawableIds.line_chart_bg_red);
        }
    }

    /**
     * 根据用户设置选择折线图最高价最低价tag背景drawable
     */
    public static Drawable getRectangleDrawable(Context context) {
        // The two drawable resources in this pair are swapped in getRectangleReversedDrawable, so
        // both methods must change together if the preference values change.
        if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
            return context.getResources().getDrawable(DrawableIds.rectangle_r2_089981);
        } else {
            return context.getResources().getDrawable(DrawableIds.rectangle_r2_f23645);
        }
    }

    public static String formatThreeDecimalsRounded(double value) {
        // Writes the shared static bg. new BigDecimal(double) keeps the exact binary value of the
        // double, so the rounding below works on that value, not on the decimal literal the caller
        // wrote.
        bg = new BigDecimal(value);
        // HALF_UP at three decimals: 1.23456 becomes 1.235 and 2.0 becomes 2.000, because setScale
        // pads with zeros.
        bg = bg.setScale(3, BigDecimal.ROUND_HALF_UP);
        // toPlainString keeps all three decimals, so 2.0 is returned as "2.000".
        return bg.toPlainString();
    }

    /**
     * 获取同现货相匹配的账户
     */
    public static ArrayList<AccountList.AccountInfo> filterAccountsByInstrument(SessionStore ssn, List<InstrumentInfoIncludeCFD.InstrumentInfoBean> instrument_type_Bean_List) {
        // Null, not an empty list, signals "no instruments"; callers have to tell a null result
        // apart from an empty one.
        if (ListUtils.isEmpty(instrument_type_Bean_List)) {
            return null;
        }
        // In mode 0 the method returns null before reading any accounts, so in that mode it never
        // matches accounts by instrument type.
        if (StockConstants.accountMode == 0) {//综合账户
            return null;

        }
        ArrayList<AccountList.AccountInfo> tempAccountList = new ArrayList<>();
        // A null account list also gives null; an existing list that matches nothing gives an
        // empty list.
        ArrayList<AccountList.AccountInfo> accounts = ssn.getRadarAccounts();// 获取股票账号列表

        if (accounts != null) {
            for (InstrumentInfoIncludeCFD.InstrumentInfoBean bean : instrument_type_Bean_List) {
                // Accounts are collected only while the result is still empty, so the first bean
                // in list order that matches any account decides the result. Beans [type 5, type
                // 7] with accounts A{5} and B{7} return only A.
                if (ListUtils.isEmpty(tempAccountList)) {
                    for (AccountList.AccountInfo info : accounts) {
                        // Accounts with status 3 are never returned; the same status is left out
                        // of the live check in updateAccountMode.
                        if (info.status == 3) {
                            continue;
                        }
                        // Throws NullPointerException if an account's instrument_types is null;
                        // the break below adds an account at most once per bean even if the type
                        // is listed twice.
                        for (Integer integer : info.instrument_types) {
                            if (bean.instrument_type == integer) {
                                tempAccountList.add(info);
                                break;
                            }
                        }
                    }
                }
            }
            return tempAccountList;
        }
        return null;

    }

    /**
     * 根据商品类型获取同当前账户模式匹配的账户：综合账户取MTD/RMD，否则取MTL/RML
     */
    public static ArrayList<AccountList.AccountInfo> filterAccountsByType(SessionStore ssn, int instrument_type) {
        // -1 marks an unknown instrument type and gives null rather than an empty list.
        if (instrument_type == -1) {
            return null;
        }
        ArrayList<AccountList.AccountInfo> tempAccountList = new ArrayList<>();
        ArrayList<AccountList.AccountInfo> accounts = ssn.getRadarAccounts();
        if (accounts != null) {
            for (AccountList.AccountInfo info : accounts) {
                // The mode is read on every pass, but it is a static value, so one call applies
                // the same pair of account types to every account.
                if (StockConstants.accountMode == 0) {//综合账户
                    // equals is called on account_type, so an account with a null type throws
                    // NullPointerException. Unlike filterAccountsByInstrument, accounts with
                    // status 3 are not skipped here.
                    if (info.account_type.equals("MTD") || info.account_type.equals("RMD")) {
                        for (Integer integer : info.instrument_types) {
                            if (instrument_type == integer) {
                                tempAccountList.add(info);
                                break;
                            }
                        }
                    }
                } else if (info.account_type.equals("MTL") || info.account_type.equals("RML")) {
                    for (Integer integer : info.instrument_types) {
                        if (instrument_type == integer) {
                            tempAccountList.add(info);
                            break;
                        }
                    }
                }
            }
            // Returns an empty list, not null, when the accounts exist but none carries the type.
            return tempAccountList;
        }
        return null;
    }

    public static ArrayList<AccountList.AccountInfo> filterRblDisplay3Accounts(SessionStore ssn, int instrument_type) {

        if (instrument_type == -1) {
            return null;
        }
        // Mode 0 gives null before the account list is read, so no RBL account is ever returned in
        // that mode.
        if (StockConstants.accountMode == 0) {
            return null;
        }
        ArrayList<AccountList.AccountInfo> tempAccountList = new ArrayList<>();
        ArrayList<AccountList.AccountInfo> accounts = ssn.getRadarAccounts();
        if (accounts != null) {

            for (AccountList.AccountInfo info : accounts) {
                // Both conditions are required: an RBL account with display_type 4 goes to
                // filterRblDisplay4Accounts instead.
                if (info.account_type.equals("RBL") && info.display_type == 3) {
                    for (Integer integer : info.instrument_types) {
                        if (instrument_type == integer) {
                            tempAccountList.add(info);
                            break;
                        }
                    }
                }
            }
            // An empty list here means RBL accounts were checked and none with display_type 3
            // lists the type.
            return tempAccountList;
        }
        return null;
    }

    /**
     * 获取RBL账户中同商品类型匹配的账户
     */
    public static ArrayList<AccountList.AccountInfo> filterRblDisplay4Accounts(SessionStore ssn, int instrument_type) {
        if (instrument_type == -1) {
            return null;
        }
        ArrayList<AccountList.AccountInfo> tempAccountList = new ArrayList<>();
        ArrayList<AccountList.AccountInfo> accounts = ssn.getRadarAccounts();
        if (accounts != null) {
            for (AccountList.AccountInfo info : accounts) {
                // The mode check sits inside the loop, so in mode 0 a non-empty account list gives
                // null but an empty account list gives an empty list.
                if (StockConstants.accountMode == 0) {//综合账户
                    return null;
                }
                // Selects the display_type 4 counterpart of filterRblDisplay3Accounts; the type
                // matching below is the same.
                if (info.account_type.equals("RBL") && info.display_type == 4) {
                    for (Integer integer : info.instrument_types) {
                        if (instrument_type == integer) {
                            tempAccountList.add(info);
                            break;
                        }
                    }
                }
            }
            return tempAccountList;
        }
        return null;
    }

    public static double roundToTwoDecimals(double value)

    {
        // Writes the shared bg field. The exact binary value of the double is rounded, so 2.675
        // (stored slightly below 2.675) gives 2.67, while 2.665 gives 2.67 as well.
        bg = new BigDecimal(value);
        // 四舍五入
        bg = bg.setScale(2, BigDecimal.ROUND_HALF_UP);
        // The result is the nearest double to the rounded decimal, so it may still print with more
        // than two digits in some contexts.
        return bg.doubleValue();
    }

    public static String formatTwoDecimalsPlain(double value)

    {
        // Same rounding as roundToTwoDecimals, returned as text with exactly two decimals: 3.1
        // gives "3.10".
        bg = new BigDecimal(value);
        // 四舍五入
        bg = bg.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bg.toPlainString();
    }

    public static String formatTwoDecimalsFromString(String strValue)

    {
        // A string input is parsed exactly, so "2.675" gives "2.68", unlike the double versions. A
        // non-numeric string throws NumberFormatException, which is not caught, and null throws
        // NullPointerException.
        bg = new BigDecimal(strValue);
        // 四舍五入
        bg = bg.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bg.toPlainString();
    }

    public static boolean isAShareCode(String stockCode) {
        // Only a leading prefix counts here, and a null code throws NullPointerException, whereas
        // the checks below use contains and accept null.
        return stockCode.startsWith("sha-") || stockCode.startsWith("sza-");
    }

    public static boolean isFxCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // Matches "fx-" anywhere in the string, not only at the start; every FX decision in this
        // class depends on this test.
        if (code.contains("fx-")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHkCode(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Contains test, so "hk-" in any position counts as a Hong Kong code.
        if (str.contains("hk-")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean containsHk(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Looser than isHkCode: any string with the letters "hk", with or without a dash and in
        // any position, returns true.
        if (str.contains("hk")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isUsCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // Gives the same result as containsUsPrefix for every input.
        if (code.contains("us-")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The market of a code is its prefix: "us-" and "hk-" shares, "sg-" Singapore shares, "op-"
     * options, "cc-" crypto coins, "sp-" spot metals, "shz-"/"szz-" indexes, "fx-" FX pairs.
     */
    public static boolean isStockSymbol(String code) {
        // isSgSymbol needs "sg-" at the start, while the US and HK tests accept the prefix
        // anywhere in the code.
        return isUsCode(code) || isHkCode(code) || isSgSymbol(code);
    }

    public static boolean isSgSymbol(String code) {
        // The null check comes before startsWith, so null gives false instead of throwing; the
        // same holds for the four checks below.
        return code != null && code.startsWith("sg-");
    }

    public static boolean isOptionSymbol(String code) {
        return code != null && code.startsWith("op-");
    }

    public static boolean isCryptoSymbol(String code) {
        return code != null && code.startsWith("cc-");
    }

    public static boolean isSpotSymbol(String code) {
        return code != null && code.startsWith("sp-");
    }

    public static boolean isIndexSymbol(String code) {
        // Only these two prefixes count as indexes; stripMarketPrefix also removes both.
        return code != null && (code.startsWith("shz-") || code.startsWith("szz-"));
    }

    /** Whether the market has trading hours to show; FX trades round the clock. */
    public static boolean hasTradingSession(String code) {
        // Every non-FX code, including null or empty, is reported as having a session, because
        // isFxCode returns false for those.
        return !isFxCode(code);
    }

    /** Whether the code trades on accounts picked by instrument type (MTL/RML, MTD/RMD): FX. */
    public static boolean usesTypedAccounts(String code) {
        return isFxCode(code);
    }

    //最原始的带US-的
    public static boolean containsUsPrefix(String str) {
        // Same result as isUsCode for every input.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.contains("us-")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 处理外汇的后缀，外汇专用
     */
    public static String appendSuffixToFxCodes(String secu_code) {
        // With an empty code list or an empty suffix, the input is returned as it is.
        if (!TextUtils.isEmpty(secu_code) && !TextUtils.isEmpty(StockConstants.fxCodeSuffix)) {
            StringBuffer stringBuffer = new StringBuffer();
            // split drops trailing empty entries, so "a,b," comes back as "a,b".
            String[] codes = secu_code.split(",");
            for (int i = 0; i < codes.length; i++) {
                // The last element gets no trailing comma. With suffix S, "fx-EURUSD,us-X" becomes
                // "fx-EURUSDS,us-X". A code that already ends with the suffix gets it a second
                // time.
                if (i == (codes.length - 1)) {
                    if (isFxCode(codes[i])) {
                        stringBuffer.append(codes[i]);
                        stringBuffer.append(StockConstants.fxCodeSuffix);
                    } else {
                        stringBuffer.append(codes[i]);
                    }
                } else {
                    if (isFxCode(codes[i])) {
                        stringBuffer.append(codes[i]);
                        stringBuffer.append(StockConstants.fxCodeSuffix);
                        stringBuffer.append(",");
                    } else {
                        stringBuffer.append(codes[i]);
                        stringBuffer.append(",");
                    }
                }
            }

            return stringBuffer.toString();
        } else {
            return secu_code;
        }
    }

    /**
     *  处理成交量
     */
    public static String formatVolumeWithUnits(long qty, Context context) {
        // The non-Chinese branch uses thousand-based units (K, M, B); the other branch uses the
        // Chinese units 万 and 亿.
        if (!AppInfo.INSTANCE.isChinese()) {       //国际站
            // Integer division drops the remainder: qty 250099 gives 2500, which shows as "2.50K"
            // here and "2500" in the Chinese branch.
            long tempQty = qty/100L;

            if (tempQty < 1000L) {
                return tempQty + "";
            } else if (tempQty < 1000000L) {
                return formatTwoDecimalsSafe((double) tempQty / 1000) + "K";
            } else if (tempQty < 1000000000L) {
                return formatTwoDecimalsSafe((double) tempQty / 1000000) + "M";
            } else {
                return formatTwoDecimalsSafe((double) tempQty / 1000000000) + "B";
            }
        } else {
            long tempQty = qty/100L;

            // Below 10000 the count is shown whole, without decimals.
            if (tempQty < 10000L) {
                return tempQty + "";
            } else if (tempQty < (1000000L)) {
                return formatTwoDecimalsSafe((double) tempQty / (10000)) + "万";
            } else if (tempQty < 100000000L) {
                return formatTwoDecimalsSafe((double) tempQty / (10000)) + "万";
            } else {
                // From 100000000 up, shown in 亿: 250000000 gives "2.50亿".
                return formatTwoDecimalsSafe(tempQty / ((double) 100000000L)) + "亿";
            }
        }
    }

    public static String formatAmountWithUnits(long amount, Context context) {

        // Same thresholds as formatVolumeWithUnits but without dividing by 100, so 123456789 gives
        // "123.46M" here and "1.23亿" in the Chinese branch.
        if (!AppInfo.INSTANCE.isChinese()) {       //国际站
            long tempAmount = amount;

            if (tempAmount < 1000L) {
                return tempAmount + "";
            } else if (tempAmount < 1000000L) {
                return formatTwoDecimalsSafe((double) tempAmount / 1000) + "K";
            } else if (tempAmount < 1000000000L) {
                return formatTwoDecimalsSafe((double) tempAmount / 1000000) + "M";
            } else {
                return formatTwoDecimalsSafe((double) tempAmount / 1000000000) + "B";
            }
        } else {

            long tempAmount = amount;

            if (tempAmount < 10000L) {
                return tempAmount + "";
            } else if (tempAmount < (1000000L)) {
                // This range and the next give the same 万 output.
                return formatTwoDecimalsSafe((double) tempAmount / (10000)) + "万";
            } else if (tempAmount < 100000000L) {
                return formatTwoDecimalsSafe((double) tempAmount / (10000)) + "万";
            } else {
                return formatTwoDecimalsSafe(tempAmount / ((double) 100000000L)) + "亿";
            }
        }
    }

    /**
     * Produces the same strings as formatAmountWithUnits for every amount; the Chinese branch
     * simply merges the two 万 ranges into one test.
     */
    public static String formatAmountWithUnitsShort(long amount, Context context) {
        if (!AppInfo.INSTANCE.isChinese()) {       //国际站
            long tempAmount = amount;
            if (tempAmount < 1000L) {
                return tempAmount + "";
            } else if (tempAmount < 1000000L) {
                return formatTwoDecimalsSafe((double) tempAmount / 1000) + "K";
            } else if (tempAmount < 1000000000L) {
                return formatTwoDecimalsSafe((double) tempAmount / 1000000) + "M";
            } else {
                return formatTwoDecimalsSafe((double) tempAmount / 1000000000) + "B";
            }
        } else {
            long tempAmount = amount;
            if (tempAmount < 10000L) {
                return tempAmount + "";
            } else if (tempAmount < 100000000L) {
                return formatTwoDecimalsSafe((double) tempAmount / (10000)) + "万";
            } else {
                return formatTwoDecimalsSafe(tempAmount / ((double) 100000000L)) + "亿";
            }
        }
    }


    public static void applyOffsetToKInfo(StockKInfoProto.StockKInfo stockKInfo,float spreadPercent, float spreadFixed) {
        // The decimal count of the open price, read before any field changes, sets the precision
        // for all four prices: open "1.0850" gives 4, so high "1.0900" with a spread of 0.0002
        // becomes "1.0898".
        int decimalPlaceCount = countDecimalPlaces(stockKInfo.getOpen());
        switch (decimalPlaceCount) {
            case 0: {
                // Float.valueOf throws NumberFormatException for a non-numeric price. The float
                // result is widened to double and then formatted, which hides float rounding noise
                // at the chosen precision.
                stockKInfo.high_ = String.valueOf(formatNoDecimals((Float.valueOf(stockKInfo.getHigh()) - spreadFixed)));
                stockKInfo.low_ = String.valueOf(formatNoDecimals((Float.valueOf(stockKInfo.getLow()) - spreadFixed)));
                stockKInfo.close_ = String.valueOf(formatNoDecimals((Float.valueOf(stockKInfo.getClose()) - spreadFixed)));
                stockKInfo.open_ = String.valueOf(formatNoDecimals(Float.valueOf(stockKInfo.getOpen()) - spreadFixed));
            }
            break;

            case 1: {
                stockKInfo.high_ = String.valueOf(formatOneDecimal((Float.valueOf(stockKInfo.getHigh()) - spreadFixed)));
                stockKInfo.low_ = String.valueOf(formatOneDecimal((Float.valueOf(stockKInfo.getLow()) - spreadFixed)));
                stockKInfo.close_ = String.valueOf(formatOneDecimal((Float.valueOf(stockKInfo.getClose()) - spreadFixed)));
                stockKInfo.open_ = String.valueOf(formatOneDecimal(Float.valueOf(stockKInfo.getOpen()) - spreadFixed));
            }
            break;
            case 2: {
                stockKInfo.high_ = String.valueOf(formatTwoDecimalsFixed((Float.valueOf(stockKInfo.getHigh()) - spreadFixed)));
                stockKInfo.low_ = String.valueOf(formatTwoDecimalsFixed((Float.valueOf(stockKInfo.getLow()) - spreadFixed)));
                stockKInfo.close_ = String.valueOf(formatTwoDecimalsFixed((Float.valueOf(stockKInfo.getClose()) - spreadFixed)));
                stockKInfo.open_ = String.valueOf(formatTwoDecimalsFixed(Float.valueOf(stockKInfo.getOpen()) - spreadFixed));
            }
            break;
            case 3: {
                stockKInfo.high_ = String.valueOf(formatThreeDecimals((Float.valueOf(stockKInfo.getHigh()) - spreadFixed)));
                stockKInfo.low_ = String.valueOf(formatThreeDecimals((Float.valueOf(stockKInfo.getLow()) - spreadFixed)));
                stockKInfo.close_ = String.valueOf(formatThreeDecimals((Float.valueOf(stockKInfo.getClose()) - spreadFixed)));
                stockKInfo.open_ = String.valueOf(formatThreeDecimals(Float.valueOf(stockKInfo.getOpen()) - spreadFixed));
            }
            break;

            case 4: {
                stockKInfo.high_ = String.valueOf(formatFourDecimals((Float.valueOf(stockKInfo.getHigh()) - spreadFixed)));
                stockKInfo.low_ = String.valueOf(formatFourDecimals((Float.valueOf(stockKInfo.getLow()) - spreadFixed)));
                stockKInfo.close_ = String.valueOf(formatFourDecimals((Float.valueOf(stockKInfo.getClose()) - spreadFixed)));
                stockKInfo.open_ = String.valueOf(formatFourDecimals(Float.valueOf(stockKInfo.getOpen()) - spreadFixed));
            }
            break;

            case 5: {
                stockKInfo.high_ = String.valueOf(formatFiveDecimals((Float.valueOf(stockKInfo.getHigh()) - spreadFixed)));
                stockKInfo.low_ = String.valueOf(formatFiveDecimals((Float.valueOf(stockKInfo.getLow()) - spreadFixed)));
                stockKInfo.close_ = String.valueOf(formatFiveDecimals((Float.valueOf(stockKInfo.getClose()) - spreadFixed)));
                stockKInfo.open_ = String.valueOf(formatFiveDecimals(Float.valueOf(stockKInfo.getOpen()) - spreadFixed));
            }
            break;

            case 6: {
                stockKInfo.high_ = String.valueOf(formatSixDecimals((Float.valueOf(stockKInfo.getHigh()) - spreadFixed)));
                stockKInfo.low_ = String.valueOf(formatSixDecimals((Float.valueOf(stockKInfo.getLow()) - spreadFixed)));
                stockKInfo.close_ = String.valueOf(formatSixDecimals((Float.valueOf(stockKInfo.getClose()) - spreadFixed)));
                stockKInfo.open_ = String.valueOf(formatSixDecimals(Float.valueOf(stockKInfo.getOpen()) - spreadFixed));
            }
            break;

            // countDecimalPlaces never returns a negative number, so this branch handles seven or
            // more decimals and cuts them to four.
            default: {
                stockKInfo.high_ = String.valueOf(formatFourDecimals((Float.valueOf(stockKInfo.getHigh()) - spreadFixed)));
                stockKInfo.low_ = String.valueOf(formatFourDecimals((Float.valueOf(stockKInfo.getLow()) - spreadFixed)));
                stockKInfo.close_ = String.valueOf(formatFourDecimals((Float.valueOf(stockKInfo.getClose()) - spreadFixed)));
                stockKInfo.open_ = String.valueOf(formatFourDecimals(Float.valueOf(stockKInfo.getOpen()) - spreadFixed));
            }
            break;
        }
    }

    public static float roundToFourDecimals(float value)

    {
        // This local bg hides the static field, so the shared bg value is left as it was.
        BigDecimal bg = new BigDecimal(value);
        // 四舍五入
        bg = bg.setScale(4, BigDecimal.ROUND_HALF_UP);
        // The result is converted back to float, so 1.23456f gives about 1.2346 within float
        // precision.
        return bg.floatValue();
    }

    public static void applyOffsetToInstInfo(StockInstInfo info,float spreadPercent, float spreadFixed) {
        // The precision comes from b1 before any field is rewritten. s1 moves up by the spread and
        // every other price moves down: with b1 "7.123", s1 "7.130" and a spread of 0.01, b1
        // becomes "7.113" and s1 "7.140".
        int decimalPlaceCount = countDecimalPlaces(info.b1);
        switch (decimalPlaceCount) {
            case 0: {
                // In this branch open is written first, while the others start with s1 and b1;
                // because the count was taken before the switch, the order of assignments does not
                // affect the result.
                info.open = String.valueOf(formatNoDecimals((Float.valueOf(info.open) - spreadFixed)));
                info.s1 = String.valueOf(formatNoDecimals((Float.valueOf(info.s1) + spreadFixed)));
                info.b1 = String.valueOf(formatNoDecimals((Float.valueOf(info.b1) - spreadFixed)));
                info.instant = String.valueOf(formatNoDecimals((Float.valueOf(info.instant) - spreadFixed)));
                info.high = String.valueOf(formatNoDecimals((Float.valueOf(info.high) - spreadFixed)));
                info.low = String.valueOf(formatNoDecimals((Float.valueOf(info.low) - spreadFixed)));
                info.close = String.valueOf(formatNoDecimals((Float.valueOf(info.close) - spreadFixed)));
            }
            break;

            case 1: {
                info.s1 = String.valueOf(formatOneDecimal((Float.valueOf(info.s1) + spreadFixed)));
                info.b1 = String.valueOf(formatOneDecimal((Float.valueOf(info.b1) - spreadFixed)));
                info.open = String.valueOf(formatOneDecimal((Float.valueOf(info.open) - spreadFixed)));
                info.instant = String.valueOf(formatOneDecimal((Float.valueOf(info.instant) - spreadFixed)));
                info.high = String.valueOf(formatOneDecimal((Float.valueOf(info.high) - spreadFixed)));
                info.low = String.valueOf(formatOneDecimal((Float.valueOf(info.low) - spreadFixed)));
                info.close = String.valueOf(formatOneDecimal((Float.valueOf(info.close) - spreadFixed)));
            }
            break;
            case 2: {
                info.s1 = String.valueOf(formatTwoDecimalsFixed((Float.valueOf(info.s1) + spreadFixed)));
                info.b1 = String.valueOf(formatTwoDecimalsFixed((Float.valueOf(info.b1) - spreadFixed)));
                info.open = String.valueOf(formatTwoDecimalsFixed((Float.valueOf(info.open) - spreadFixed)));
                info.instant = String.valueOf(formatTwoDecimalsFixed((Float.valueOf(info.instant) - spreadFixed)));
                info.high = String.valueOf(formatTwoDecimalsFixed((Float.valueOf(info.high) - spreadFixed)));
                info.low = String.valueOf(formatTwoDecimalsFixed((Float.valueOf(info.low) - spreadFixed)));
                info.close = String.valueOf(formatTwoDecimalsFixed((Float.valueOf(info.close) - spreadFixed)));
            }
            break;
            case 3: {
                info.s1 = String.valueOf(formatThreeDecimals((Float.valueOf(info.s1) + spreadFixed)));
                info.b1 = String.valueOf(formatThreeDecimals((Float.valueOf(info.b1) - spreadFixed)));
                info.open = String.valueOf(formatThreeDecimals((Float.valueOf(info.open) - spreadFixed)));
                info.instant = String.valueOf(formatThreeDecimals((Float.valueOf(info.instant) - spreadFixed)));
                info.high = String.valueOf(formatThreeDecimals((Float.valueOf(info.high) - spreadFixed)));
                info.low = String.valueOf(formatThreeDecimals((Float.valueOf(info.low) - spreadFixed)));
                info.close = String.valueOf(formatThreeDecimals((Float.valueOf(info.close) - spreadFixed)));
            }
            break;
            case 5: {
                info.s1 = String.valueOf(formatFiveDecimals((Float.valueOf(info.s1) + spreadFixed)));
                info.b1 = String.valueOf(formatFiveDecimals((Float.valueOf(info.b1) - spreadFixed)));
                info.open = String.valueOf(formatFiveDecimals((Float.valueOf(info.open) - spreadFixed)));
                info.instant = String.valueOf(formatFiveDecimals((Float.valueOf(info.instant) - spreadFixed)));
                info.high = String.valueOf(formatFiveDecimals((Float.valueOf(info.high) - spreadFixed)));
                info.low = String.valueOf(formatFiveDecimals((Float.valueOf(info.low) - spreadFixed)));
                info.close = String.valueOf(formatFiveDecimals((Float.valueOf(info.close) - spreadFixed)));
            }
            break;

            case 6: {
                info.s1 = String.valueOf(formatSixDecimals((Float.valueOf(info.s1) + spreadFixed)));
                info.b1 = String.valueOf(formatSixDecimals((Float.valueOf(info.b1) - spreadFixed)));
                info.open = String.valueOf(formatSixDecimals((Float.valueOf(info.open) - spreadFixed)));
                info.instant = String.valueOf(formatSixDecimals((Float.valueOf(info.instant) - spreadFixed)));
                info.high = String.valueOf(formatSixDecimals((Float.valueOf(info.high) - spreadFixed)));
                info.low = String.valueOf(formatSixDecimals((Float.valueOf(info.low) - spreadFixed)));
                info.close = String.valueOf(formatSixDecimals((Float.valueOf(info.close) - spreadFixed)));
            }
            break;

            // There is no case 4, so four-decimal prices also end up here, formatted to four
            // decimals like seven or more.
            default: {
                info.s1 = String.valueOf(formatFourDecimals((Float.valueOf(info.s1) + spreadFixed)));
                info.b1 = String.valueOf(formatFourDecimals((Float.valueOf(info.b1) - spreadFixed)));
                info.open = String.valueOf(formatFourDecimals((Float.valueOf(info.open) - spreadFixed)));
                info.instant = String.valueOf(formatFourDecimals((Float.valueOf(info.instant) - spreadFixed)));
                info.high = String.valueOf(formatFourDecimals((Float.valueOf(info.high) - spreadFixed)));
                info.low = String.valueOf(formatFourDecimals((Float.valueOf(info.low) - spreadFixed)));
                info.close = String.valueOf(formatFourDecimals((Float.valueOf(info.close) - spreadFixed)));
            }
            break;
        }
    }

    public static String roundStringToThreeDecimals(String value) {
        String roundValue = value;
        try {
            // Parsing goes through a double, so the binary value is rounded: "2.675" at three
            // decimals stays 2.675, but very long inputs lose precision first.
            BigDecimal bg = new BigDecimal(Double.valueOf(value));
            bg = bg.setScale(3, BigDecimal.ROUND_HALF_UP);
            roundValue = bg.toString();
        } catch (Exception e) {

        }
        // On any failure, including a non-numeric or null input (Double.valueOf throws, and the
        // exception is caught), the original value is returned unchanged.
        return roundValue;

    }

    public static StockInfoBean toStockInfoBean(StockInstInfo info) {
        if (info == null) return null;
        StockInfoBean stockInfoBean = new StockInfoBean();
        String secuCode = "";
        // replace removes every occurrence of the suffix, not just a trailing one, and a null
        // secu_code throws NullPointerException.
        secuCode = info.secu_code.replace(StockConstants.fxCodeSuffix, "");
        stockInfoBean.secuCode = secuCode;
        stockInfoBean.open = info.open;
        stockInfoBean.close = info.close;
        // For FX the book sides are crossed: ask comes from b1 and bid from s1, while other codes
        // map s1 to ask and b1 to bid.
        if (isFxCode(secuCode)) {
            stockInfoBean.ask = info.b1;
            stockInfoBean.bid = info.s1;
        } else {
            stockInfoBean.ask = info.s1;
            stockInfoBean.bid = info.b1;
        }
        stockInfoBean.chgQty = info.chg_qty;
        stockInfoBean.chgRate = info.chg_rate;
        stockInfoBean.quotetime = info.pub_time;
        stockInfoBean.instant = info.instant;
        stockInfoBean.ch_name = info.ch_name;
        stockInfoBean.is_open = info.is_open;
        stockInfoBean.trading_stat = info.trading_stat;
        stockInfoBean.susp = info.susp;
        return stockInfoBean;
    }

    public static String stripMarketPrefix(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // The checks run in this order and only the first prefix found is removed (every
        // occurrence of it). Codes with "sg-", "op-", "cc-" or "sp-" are not stripped.
        if (str.contains("sha-")) {
            return str.replace("sha-", "");

        }
        if (str.contains("sza-")) {
            return str.replace("sza-", "");

        }
        if (str.contains("shz-")) {
            return str.replace("shz-", "");

        }
        if (str.contains("us-")) {
            return str.replace("us-", "");

        }
        if (str.contains("hk-")) {
            return str.replace("hk-", "");

        }
        if (str.contains("szz-")) {
            return str.replace("szz-", "");

        }
        if (str.contains("szj-")) {
            return str.replace("szj-", "");

        }
        if (str.contains("shj-")) {
            return str.replace("shj-", "");

        }
        if (str.contains("ofz-")) {
            return str.replace("ofz-", "");

        }
        if (str.contains("shb-")) {
            return str.replace("shb-", "");

        }
        if (str.contains("szb-")) {
            return str.replace("szb-", "");

        }
        if (str.contains("cha-")) {
            return str.replace("cha-", "");
        }
        if (str.contains("cza-")) {
            return str.replace("cza-", "");
        }
        // "fx-EURUSD" becomes "EURUSD"; the metal and USD checks further down rely on this
        // stripped form.
        if (str.contains("fx-")) {
            return str.replace("fx-", "");
        }
        if (str.contains("usf-")) {
            return str.replace("usf-", "");
        }
        if (str.contains("usb-")) {
            return str.replace("usb-", "");
        }
        // Null and empty input are returned as given, so callers receive null back for null.
        return str;
    }


    /**
     * 根据账户列表更新账户模式：列表为空为2，存在已入金的实盘账户为1，
     * 否则包含有MTD、RMD为0（综合），都没有则为2
     */
    public static void updateAccountMode(ArrayList<AccountList.AccountInfo> accounts) {
        // An empty or null list sets mode 2 and returns before the loop.
        if (ListUtils.isEmpty(accounts)) {
            StockConstants.accountMode = 2;
            return;
        }
        // Starts at 0 so that the MTD/RMD test below can keep it there when no live funded account
        // is found.
        StockConstants.accountMode = 0;
        boolean tempflg = false;
        for (AccountList.AccountInfo accountInfo : accounts) {
            // Any live, funded account not in status 3 sets mode 1, and later accounts cannot undo
            // it. An MTL account that is live, funded and in status 1 gives 1.
            if (accountInfo.live && accountInfo.funded && accountInfo.status != 3) {
                StockConstants.accountMode = 1;
            }
            // equals on account_type throws NullPointerException for an account whose type is
            // null.
            if (accountInfo.account_type.equals("MTD") || accountInfo.account_type.equals("RMD")) {
                tempflg = true;
            }
        }
        // Mode 0 survives only if some account is MTD or RMD. A list with one unfunded MTL account
        // ends at 2, and one with an MTD demo account ends at 0.
        if (StockConstants.accountMode == 0 && !tempflg) {
            StockConstants.accountMode = 2;
        }

    }

    public static double getPriceTick(String preClose) {

        // An empty or null reference price gets the default four-decimal tick, 0.0001.
        if (TextUtils.isEmpty(preClose)) {
            return 0.0001;
        }
        // The tick follows the digits written after the point, trailing zeros included: "12.35"
        // gives 0.01 and "1.0850" gives 0.0001.
        int i = preClose.indexOf(".");
        String tickString = "";
        // A point at index 0, such as ".5", fails this test and gets a tick of 1, just like a
        // value with no point.
        if (i > 0) {
            int len = preClose.length();
            int decimalPlaceCount = len - 1 - i;
            switch (decimalPlaceCount) {
                case 1:
                    tickString = String.valueOf(0.1d);
                    break;
                case 2:
                    tickString = String.valueOf(0.01d);
                    break;
                case 3:
                    tickString = String.valueOf(0.001d);
                    break;
                // There is no case 4, so four decimals (and zero, or seven and more) fall to the
                // default 0.0001.
                case 5:
                    tickString = String.valueOf(0.00001d);
                    break;
                case 6:
                    tickString = String.valueOf(0.000001d);
                    break;
                default:
                    tickString = String.valueOf(0.0001d);
                    break;
            }
        } else {
            // Whole-number prices such as "100" step by 1.
            tickString = "1";
        }


        // The tick goes through a string built by String.valueOf, which may use exponent form such
        // as "1.0E-5"; Double.valueOf parses that form back to the same number.
        return Double.valueOf(tickString);
    }


    public static DecimalFormat setDotDecimalSeparator(DecimalFormat df) {
        // Starts from the default locale's symbols, so grouping and other characters stay
        // locale-specific; only the decimal separator is forced to '.'.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        // The passed DecimalFormat is changed in place, and the same instance is returned so the
        // call can be chained.
        df.setDecimalFormatSymbols(symbols);
        return df;
    }

    public static int countDecimalPlaces(String value) {
        // Null or empty gives 0.
        if (TextUtils.isEmpty(value)) {
            return 0;
        } else {
            int indexPoint = value.indexOf(".");
            // A point at index 0, or no point at all, counts as 0 decimals.
            if (indexPoint > 0) {
                // Counts every character after the point, trailing zeros included: "1.0850" gives
                // 4 and "3.10" gives 2.
                return value.length() - 1 - indexPoint;
            }
            return 0;
        }
    }

    /**
     * 展示下单结果对话框
     */
    public static void showOrderResultDialog(Activity context, PlaceOrderResult result) {

        // Nothing is shown for a finishing or destroyed Activity, so a late order callback does
        // not try to show a dialog on a dead window.
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        // A result without a message shows nothing at all, even if it has a title or location.
        if (result == null || TextUtils.isEmpty(result.msg)) {
            return;
        }
        Dialog dialog;
        // A non-empty location gives two buttons: one opens the location and one dismisses the
        // dialog. Without a location there is a single dismissing button.
        if (!TextUtils.isEmpty(result.location)) {
            dialog = new TradeDialog.Builder(context).setTitle(result.title).
                    setMessage(result.msg).setCancelable(false).setPositiveButton(context.getString(StringIds.dialog_get_more), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Checked again inside the click handler, although the branch above has
                    // already ensured a non-empty location; the click only opens the URL and does
                    // not dismiss the dialog.
                    if (!TextUtils.isEmpty(result.location)) {
                        Navigator.openUrl(result.location, context);
                    }
                }
            }).setNegativeButton(context.getString(StringIds.more_page_exit_dialog_nag), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }).create();
        } else {
            dialog = new TradeDialog.Builder(context).setTitle(result.title).
                    setMessage(result.msg).setCancelable(false).setPositiveButton(context.getString(StringIds.infoup_success_page_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }).create();
        }
        // Set on the built dialog after the builder's setCancelable(false); Android's Dialog turns
        // cancelable back on when outside-touch cancelling is enabled, so an outside tap closes
        // it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static String formatFiveDecimals(double value) {
        // Locale.ENGLISH keeps '.' as the decimal separator on every device; %.5f rounds half up
        // and pads, so 1.2 gives "1.20000".
        return String.format(Locale.ENGLISH, "%.5f", value);
    }

    /**
     * Four-decimal text; this is also the fallback precision in both applyOffset methods.
     */
    public static String formatFourDecimals(double value) {
        return String.format(Locale.ENGLISH, "%.4f", value);
    }

    /**
     * One decimal: 2.25 gives "2.3" under the formatter's half-up rounding.
     */
    public static String formatOneDecimal(double value) {
        return String.format(Locale.ENGLISH, "%.1f", value);
    }

    public static String formatSixDecimals(double value) {
        return String.format(Locale.ENGLISH, "%.6f", value);
    }

    public static String formatThreeDecimals(double value) {
        return String.format(Locale.ENGLISH, "%.3f", value);
    }

    /**
     * Same output as formatTwoDecimalsFixed and formatTwoDecimalsSafe for every double.
     */
    public static String formatTwoDecimals(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    /**
     * 处理浮点类型转成string类型保留两位小数的方法
     */
    public static String formatTwoDecimalsSafe(double value) {
        // For a double argument this format call does not throw, so the empty-string fallback
        // below is not reached by ordinary values.
        try {
            return String.format(Locale.ENGLISH, "%.2f", value);
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * 带+或者-的格式化，一般在涨幅上使用居多
     */
    public static String formatSignedTwoDecimals(double value) {
        // Only strictly positive values get "+", so 0.001 shows as "+0.00" while 0 shows as
        // "0.00"; negative values keep the formatter's own "-".
        if(value > 0.00){
            return "+"+String.format(Locale.ENGLISH, "%.2f", value);
        }
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    public static String formatPercent(String value){
        try{
            // A fraction is turned into a percentage: "0.0523" gives "5.23%".
            Double doubleValue = Double.valueOf(value) * 100;
            return String.format(Locale.ENGLISH, "%.2f", doubleValue)+"%";
        }catch (Exception e){

        }
        // A non-numeric input is returned unchanged, and null comes back as null because the
        // NullPointerException from Double.valueOf is caught.
        return value;
    }

    public static String formatTwoDecimalsFixed(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    public static String formatNoDecimals(double value) {
        // No decimals; the formatter rounds half up, so 2.5 gives "3".
        return String.format(Locale.ENGLISH, "%.0f", value);
    }

    public static String roundStringToTwoDecimals(String value) {
        String roundValue = value;
        try {
            // Same path as roundStringToThreeDecimals, at two decimals: "3.14159" gives "3.14".
            BigDecimal bg = new BigDecimal(Double.valueOf(value));
            bg = bg.setScale(2, BigDecimal.ROUND_HALF_UP);
            roundValue = bg.toString();
        } catch (Exception e) {

        }

        // Returns the input unchanged on a parse failure, or null for null.
        return roundValue;
    }

    /**
     * 根据背景色值 设置  数据颜色左右颜色
     */
    public static String wrapWithChgColor(String value) {
        // Preference 0 wraps the value in the first literal color and any other value in the
        // second; wrapWithReversedChgColor uses the same two literals the other way round.
        if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
            return "<font color=" + "#f23645" + ">" + value + "</font>";
        } else {
            // The tag is plain text, and value is inserted without escaping, so the caller has to
            // render it as HTML to get the color.
            return "<font color=" + "#089981" + ">" + value + "</font>";
        }
    }

    public static int getBuyIconRes(Context ctx) {
        // The icon depends on two inputs: the site language picks the plain or _en resource set,
        // and the preference picks between the green and red names.
        int user_setting = AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0);
        // For preference 0 the buy icon is the green one, while getSellIconRes returns the red
        // sell icon, so buy and sell always use opposite names.
        if(AppInfo.INSTANCE.isChinese()){
            if (user_setting == 0) {
                return DrawableIds.account_buy_green;
            } else {
                return DrawableIds.account_buy_red;
            }
        }else{
            if (user_setting == 0) {
                return DrawableIds.account_buy_green_en;
            } else {
                return DrawableIds.account_buy_red_en;
            }
        }

    }

    public static int getSellIconRes(Context ctx) {
        int user_setting = AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0);
        if(AppInfo.INSTANCE.isChinese()){
            if (user_setting == 0) {
                // The mapping is opposite to getBuyIconRes: preference 0 gives the red sell icon.
                return DrawableIds.account_sell_red;
            } else {
                return DrawableIds.account_sell_green;
            }
        }else{
            if (user_setting == 0) {
                return DrawableIds.account_sell_red_en;
            } else {
                return DrawableIds.account_sell_green_en;
            }
        }
    }

    /**
     * 根据背景色值 设置  数据颜色左右颜色
     */
    public static String wrapWithReversedChgColor(String value) {
        // The reverse of wrapWithChgColor, for values that should show the opposite direction's
        // color.
        if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
            return "<font color=" + "#089981" + ">" + value + "</font>";
        } else {
            return "<font color=" + "#f23645" + ">" + value + "</font>";
        }
    }

    /**
     * 根据用户设置选择颜色反转
     */
    public static int getReversedChgColor(Context context) {
        // Preference 0 gives the red color here, the opposite of getStockChgColor.
        if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
            return context.getResources().getColor(ColorIds.cfd_user_color_stock_chg_red);
        } else {
            return context.getResources().getColor(ColorIds.cfd_user_color_stock_chg_green);
        }
    }

    /**
     * 根据用户设置选择买入卖出按钮drawable
     */
    public static Drawable getRightDeepDrawable(Context context) {
        // The right-hand drawables use the opposite color of the matching left-hand ones, so buy
        // and sell buttons differ for both preference values.
        if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
            return context.getResources().getDrawable(DrawableIds.rectangle_r2_red_right_deep);
        } else {
            return context.getResources().getDrawable(DrawableIds.rectangle_r2_green_right_deep);
        }
    }

    /**
     * 根据用户设置选择按钮不可点击时drawable
     */
    public static Drawable getRightLightDrawable(Context context) {
        if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
            return context.getResources().getDrawable(DrawableIds.rectangle_r2_red_right_light);
        } else {
            return context.getResources().getDrawable(DrawableIds.rectangle_r2_green_right_light);
        }
    }

    /**
     * 根据用户设置选择 折线图背景渐变色drawable
     */
    public static Drawable getLineChartBgReversedDrawable(Context context) {
        if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
            // Mirrors getLineChartBgDrawable with the two resources swapped.
            return context.getResources().getDrawable(DrawableIds.line_chart_bg_red);
        } else {
            return context.getResources().getDrawable(DrawableIds.line_chart_bg_green);
        }
    }

    /**
     * 根据用户设置选择折线图最高价最低价tag背景drawable
     */
    public static Drawable getRectangleReversedDrawable(Context context) {
        if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
            // Mirrors getRectangleDrawable with the two resources swapped.
            return context.getResources().getDrawable(DrawableIds.rectangle_r2_f23645);
        } else {
            return context.getResources().getDrawable(DrawableIds.rectangle_r2_089981);
        }
    }

    /** Symbols traded on margin with a leverage (FX and metals): the order screens show the lever, not financing. */
    public static boolean isLeverSymbol(String symbol) {
        // Only isFxCode is tested, so metals count as lever symbols only when their code contains
        // "fx-".
        return isFxCode(symbol);
    }

    /** Currency pairs: their profit is shown without a rate of return. */
    public static boolean isNoRateSymbol(String symbol) {
        // An FX code whose stripped form starts with XAU or XAG is excluded; every other FX code
        // counts.
        return isFxCode(symbol) && !isAbsoluteEarnSymbol(symbol);
    }

    /** Metals (gold, silver): their profit is shown as an amount only. */
    public static boolean isAbsoluteEarnSymbol(String symbol) {
        // The prefix is stripped first so the startsWith tests see the bare code: "fx-XAUUSD"
        // becomes "XAUUSD" and matches.
        String code = stripMarketPrefix(symbol);
        // The null check only matters for a null symbol, which stripMarketPrefix returns
        // unchanged; isFxCode is already false then.
        return isFxCode(symbol) && code != null && (code.startsWith("XAU") || code.startsWith("XAG"));
    }

    /** The symbol's profit comes in USD without a conversion: US shares and pairs quoted in USD. */
    public static boolean isSettledInUsd(String symbol) {
        String code = stripMarketPrefix(symbol);
        // Any code that contains "us-", or whose stripped form ends in USD, qualifies: "fx-EURUSD"
        // is true and "fx-USDJPY" is false. This includes a metal such as "fx-XAUUSD".
        return isUsCode(symbol) || (code != null && code.endsWith("USD"));
    }

    /** Whether the SL/TP dialog estimates the profit: for the symbol groups the radar config names. */
    public static boolean supportsProfitEstimate(Context context, String symbol) {
        // The key is chosen in order: "metal" for XAU/XAG FX codes, "fx" for other FX codes, and
        // "stock" for everything else. The result is then whether StockConstants.estProfitGroup
        // contains that key, and a null group gives false.
        return StockConstants.estProfitGroup != null
                && StockConstants.estProfitGroup.contains(isAbsoluteEarnSymbol(symbol) ? "metal" : isFxCode(symbol) ? "fx" : "stock");
    }

    /** Pairs quoted in USD (EURUSD): a buy is priced at the ask (s1). */
    public static boolean isAskQuotedSymbol(String symbol) {
        String code = stripMarketPrefix(symbol);
        // Also true for "fx-XAUUSD", since only the end of the stripped code is checked.
        return isFxCode(symbol) && code != null && code.endsWith("USD");
    }

    /** Shares and other CFDs: a buy is priced at the bid side (b1). */
    public static boolean isBidQuotedSymbol(String symbol) {
        // True for every non-empty code without "fx-", including index, option and crypto codes;
        // null or empty gives false.
        return !TextUtils.isEmpty(symbol) && !isFxCode(symbol);
    }

    /** Pairs with USD first (USDJPY): quoted the other way round. */
    public static boolean isInverseQuotedSymbol(String symbol) {
        String code = stripMarketPrefix(symbol);
        // A pair can be both ask-quoted and inverse-quoted only if its stripped code both starts
        // and ends with USD.
        return isFxCode(symbol) && code != null && code.startsWith("USD");
    }

    /**
     * The nearest stop price the minimum stop distance allows: price plus (up) or minus the
     * distance, rounded to as many decimals as reference has. "1.0850", 0.001, true gives 1.086.
     */
    public static float calcStopPrice(String price, float distance, boolean up, String reference) {
        // A non-numeric price throws NumberFormatException and null throws NullPointerException;
        // neither is caught.
        BigDecimal p = new BigDecimal(price);
        // Going through Float.toString gives the float's short decimal form, so 0.001f adds
        // exactly 0.001 instead of the float's longer binary expansion.
        BigDecimal d = new BigDecimal(Float.toString(distance));
        BigDecimal stop = up ? p.add(d) : p.subtract(d);
        // A reference with no decimal point gives scale 0, so the stop is rounded to a whole
        // number; the float return can carry small binary error at the chosen scale.
        return stop.setScale(countDecimalPlaces(reference), BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
