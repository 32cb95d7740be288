/*
 * Static helpers used across the app. They cover display-unit conversion, localized year-month
 * text, a 500 ms click debounce, network state queries, order-insensitive list comparison,
 * stat-pixel URL building, MD5 hex digests, currency icon loading through Glide, touch-area
 * expansion and month lengths. Most methods are independent and read only their arguments,
 * platform services or app singletons. lastClickTime is the one piece of mutable state, and every
 * isFastClick caller shares it. The two stat URL builders pick the production or test template
 * from AppConfig's server index each time they are called.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

import com.lanlaren.app.MyApplication;
import com.lanlaren.app.model.account.VoiceCaptcha;
import com.lanlaren.app.model.pay.BankFieldBean;
import com.bumptech.glide.Glide;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class CommonUtils {

    public static int dipToPx(Context context, float dipValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dip at
        // density 2.75 gives 27.5 + 0.5, truncated to 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int pxToDip(Context context, float pxValue) {
        // Same rounding as dipToPx in reverse: 28 px at density 2.75 gives 10.18 + 0.5, truncated
        // to 10.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font-size setting, so text sizes follow accessibility
        // scaling while dip conversions do not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns the value of the first bean whose field equals argName exactly, passing it back as
     * is. A null or empty list, or no match, gives the empty string.
     */
    public static String getFieldValue(ArrayList<BankFieldBean> result, String argName) {
        String retV = "";
        if (!ListUtils.isEmpty(result)) {
            for (BankFieldBean model : result) {
                if (!TextUtils.isEmpty(model.getField()) && model.getField().equals(argName)) {
                    return model.getValue();
                }
            }
        }
        return retV;
    }

    public static String wrapBlueFont(String value) {
        // The result is HTML markup, so it only shows as colored text when passed through an
        // HTML-aware setter; value is inserted verbatim.
        return "<font color=#0b72fd>" + value + "</font>";
    }

    /**
     * 格式化时间为截年月
     */
    public static String formatYearMonth(Context context, String yearMonth) {
        if (TextUtils.isEmpty(yearMonth)) {
            return "";
        }
        // Expects a "year-month..." string: only the parts before and after the first '-' are
        // used. Input with no '-' or a non-numeric month lands in the catch and yields "".
        try {
            String year = yearMonth.split("-")[0];
            String month = yearMonth.split("-")[1];
            if (AppInfo.INSTANCE.isChinese()) {
                // Integer.valueOf drops a leading zero, so a month part of "05" is shown as 5
                // between the localized year and month suffixes.
                return year + context.getString(StringIds.year_str) + Integer.valueOf(month) + context.getString(StringIds.month_str);
            }
            switch (Integer.valueOf(month)) {
                case 1:
                    return context.getString(StringIds.month_1) + " " + year;
                case 2:
                    return context.getString(StringIds.month_2) + " " + year;
                case 3:
                    return context.getString(StringIds.month_3) + " " + year;
                case 4:
                    return context.getString(StringIds.month_4) + " " + year;
                case 5:
                    return context.getString(StringIds.month_5) + " " + year;
                case 6:
                    return context.getString(StringIds.month_6) + " " + year;
                case 7:
                    return context.getString(StringIds.month_7) + " " + year;
                case 8:
                    return context.getString(StringIds.month_8) + " " + year;
                case 9:
                    return context.getString(StringIds.month_9) + " " + year;
                case 10:
                    return context.getString(StringIds.month_10) + " " + year;
                case 11:
                    return context.getString(StringIds.month_11) + " " + year;
                case 12:
                    return context.getString(StringIds.month_12) + " " + year;
            }

            // Reached when the month parses but lies outside 1..12.
            return "";
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * One value for the whole process, so an accepted click on any screen starts the 500 ms window
     * for every other caller.
     */
    public static long lastClickTime;

    /**
     * Returns true when less than 500 ms have passed since the last accepted click. Only accepted
     * clicks move lastClickTime. Example: accept at 1000, tap at 1300 returns true, tap at 1600 is
     * 600 ms later so it returns false and stores 1600.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD >= 500) {
            lastClickTime = time;
            return false;
        } else {
            return true;
        }
    }

    public static int getDrawableId(Context context, String name) {
        try {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when no drawable has that name, and the catch also returns
            // 0, so callers test for 0 rather than catching.
            return resources.getIdentifier(name, "drawable",context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * networkID is a ConnectivityManager TYPE_* constant. The result is null when the platform
     * reports no info for that type.
     */
    public static NetworkInfo.State getNetworkState(Context context, int networkID) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getNetworkInfo(networkID);

        if (networkInfo == null) {
            return null;
        }

        return networkInfo.getState();
    }

    /**
     * 判断Wifi当前是否已经连接上
     */
    public static boolean isWifiConnected(Context context) {

        if (context == null) {
            return false;
        } else {
            return getNetworkState(context, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED;
        }
    }

    /**
     * Treats null and an empty list as equal and ignores element order.
     */
    public static <E> boolean listEquals(List<E> list1, List<E> list2) {
        if (list1 == list2) {
            return true;
        }

        // 如果其中一个为null，另外一个不为null且size==0，这时还是相等的
        if (list1 == null && list2 != null && list2.size() == 0) {
            return true;
        } else if (list2 == null && list1 != null && list1.size() == 0) {
            return true;
        }

        // 如果其中一个为null但另外一个不为null且size!=0，返回false
        if (list1 == null && list2 != null && list2.size() > 0) {
            return false;
        } else if (list2 == null && list1 != null && list1.size() > 0) {
            return false;
        }

        // Both lists are non-null here: the identity check covers both null, and every case with
        // exactly one null returned above.
        if (list1.size() != list2.size()) {
            return false;
        }

        // Equal size plus list1 containing every element of list2 counts as equal, so [a, b] and
        // [b, a] compare true.
        if (!list1.containsAll(list2)) {
            return false;
        }

        return true;
    }

    /**
     * Each template takes, in order, pos, uid, device id, channel, app version, device model, OS
     * release and language code. The WithData variants add the encoded data as a ninth argument.
     */
    public static String statUrl = "https://stat.appserver.example/page.gif?pos=%s&login_uid=%s&device_id=%s&channel=%s&appversion=%s&d_model=%s&d_version=%s&sys_lan=%s&apptype=roc";

    public static String testStatUrl = "https://teststat.testserver.example/page.gif?pos=%s&login_uid=%s&device_id=%s&channel=%s&appversion=%s&d_model=%s&d_version=%s&sys_lan=%s&apptype=roc";

    public static String statUrlWithData = "https://stat.appserver.example/page.gif?pos=%s&login_uid=%s&device_id=%s&channel=%s&appversion=%s&d_model=%s&d_version=%s&sys_lan=%s&apptype=roc&data=%s";

    public static String testStatUrlWithData = "https://teststat.testserver.example/page.gif?pos=%s&login_uid=%s&device_id=%s&channel=%s&appversion=%s&d_model=%s&d_version=%s&sys_lan=%s&apptype=roc&data=%s";

    public static String quotesStatUrl = "https://quotes.testserver.example/https://testquotes.testserver.example" + statUrlWithData + "/" + testStatUrlWithData;

    /**
     * 根据地址，生成地址链接
     */
    public static String buildPageStatUrl(String uid, String pos) {
        // Server index 0 uses the production template and any other index the test one. Spaces are
        // removed from the model name, so "A B" is sent as "AB".
        if (AppConfig.INSTANCE.getServerIndex() == 0) {
            return String.format(statUrl, pos, uid, AppConfig.INSTANCE.getDeviceId(), AppConfig.INSTANCE.getChannel(), AppConfig.INSTANCE.getAppVersion(),
                    Build.MODEL != null ? Build.MODEL.replace(" ", "") : "",
                    Build.VERSION.RELEASE, AppInfo.INSTANCE.getLanguageCode());

        } else {
            return String.format(testStatUrl, pos, uid, AppConfig.INSTANCE.getDeviceId(), AppConfig.INSTANCE.getChannel(), AppConfig.INSTANCE.getAppVersion(),
                    Build.MODEL != null ? Build.MODEL.replace(" ", "") : "",
                    Build.VERSION.RELEASE, AppInfo.INSTANCE.getLanguageCode());

        }
    }

    /**
     * 根据地址，生成地址链接
     */
    public static String buildPageStatUrlWithData(String uid, String pos, String data) {
        if (AppConfig.INSTANCE.getServerIndex() == 0) {
            return String.format(statUrlWithData, pos, uid, AppConfig.INSTANCE.getDeviceId(), AppConfig.INSTANCE.getChannel(), AppConfig.INSTANCE.getAppVersion(),
                    Build.MODEL != null ? Build.MODEL.replace(" ", "") : "",
                    Build.VERSION.RELEASE, AppInfo.INSTANCE.getLanguageCode(), Uri.encode(data));

        } else {
            return String.format(testStatUrlWithData, pos, uid, AppConfig.INSTANCE.getDeviceId(), AppConfig.INSTANCE.getChannel(), AppConfig.INSTANCE.getAppVersion(),
                    Build.MODEL != null ? Build.MODEL.replace(" ", "") : "",
                    Build.VERSION.RELEASE, AppInfo.INSTANCE.getLanguageCode(), Uri.encode(data));

        }
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes. A null argument raises an
     * exception inside the try, which is rethrown wrapped in RuntimeException.
     */
    public static String md5(String strs) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(strs.getBytes("UTF-8"));
            StringBuilder ret = new StringBuilder();
            for (byte b : bytes) {
                // toHexString sign-extends negative bytes: -1 gives "ffffffff", so only the last
                // two characters are kept. 10 gives "a", which is padded to "0a".
                String bt = Integer.toHexString(b);
                if (bt.length() == 1) {
                    ret.append('0').append(bt.charAt(bt.length() - 1));
                } else {
                    ret.append(bt.substring(bt.length() - 2));
                }
            }
            return ret.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String buildStatementUrl(String segmentId, String type) {
        // Returns null when either part is empty. Otherwise the result is the base URL plus
        // /api/v1/statement/{type}/{segmentId}.
        if (TextUtils.isEmpty(segmentId) || TextUtils.isEmpty(type)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(ServerConfig.INSTANCE.getBaseUrl(MyApplication.getInstance(), false)).append("/api/v1/statement/").append(type).append("/").append(segmentId);
        return sb.toString();
    }

    /**
     * 是否支持语音验证码
     */
    public static boolean isVoiceCaptchaSupported(String strs, VoiceCaptcha voiceCaptcha) {
        if (TextUtils.isEmpty(strs) || voiceCaptcha == null) {
            return false;
        }

        if (!voiceCaptcha.getEnabled()) {
            return false;
        }

        // The region code is the text before the first '-', so "XX-123" checks "XX" against the
        // supported list with an exact match. Text without '-' returns false.
        int index = strs.indexOf("-");
        if(index == -1){
            return false;
        }
        String regin = strs.substring(0, index);

        if (voiceCaptcha.getSupported_regions() != null && voiceCaptcha.getSupported_regions().contains(regin)) {
            return true;
        }

        return false;
    }

    public static int countPriorResponses(Response response) {
        // Counts this response plus each one reachable through priorResponse: a plain response
        // gives 1, and one that followed a single redirect or retry gives 2.
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }

    public static boolean isZeroNumber(String data) {
        // True when every character is '0' or '.': "0.00" is true and "0.01" is false. An empty
        // string is true, and null throws.
        char[] values = data.toCharArray();
        for (char value : values) {
            if ('0' != value && '.' != value) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllZero(String... strs) {
        // Uses the same test as isZeroNumber across all arguments, but null or empty ones are
        // skipped. No arguments, or only empty ones, returns true.
        for (String str : strs) {
            if (!TextUtils.isEmpty(str)) {
                char[] values = str.toCharArray();
                for (char value : values) {
                    if ('0' != value && '.' != value) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 加载货币标志
     */
    public static void loadImage(Context context, String currencyCode, ImageView iv, String url) {
        try {
            // The first two letters of the currency code, lowercased, name a bundled drawable, so
            // "USD" looks for "us". A bundled drawable wins over the URL.
            if (!TextUtils.isEmpty(currencyCode) && currencyCode.length() > 1) {
                int resId = getDrawableId(context, currencyCode.substring(0, 2).toLowerCase());
                if (resId != 0) {
                    Drawable drawable = context.getDrawable(resId);
                    Glide.with(context).load(drawable).into(iv);
                } else if (!TextUtils.isEmpty(url)) {
                    Glide.with(context).load(url).placeholder(DrawableIds.currency_place).error(DrawableIds.currency_place).into(iv);
                }
            } else if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).placeholder(DrawableIds.currency_place).error(DrawableIds.currency_place).into(iv);
            }
        } catch (Exception e) {

        }
    }

    public static void expandTouchArea(final View view, final int extraSize) {
        // The parent must be a View. Posting to it defers reading the hit rect until after layout.
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                // Grows the hit rect by extraSize pixels on every side, so a 40×40 view with
                // extraSize 10 responds to a 60×60 area.
                rect.top -= extraSize;
                rect.bottom += extraSize;
                rect.left -= extraSize;
                rect.right += extraSize;
                // A parent holds one TouchDelegate, so expanding a second child of the same parent
                // replaces this one.
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    public static int daysInMonth(int year, int month) {

        int days = 0;
        // Months outside 1..12 fall through every case and return 0.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                // Gregorian leap rule: 2024 and 2000 give 29, 1900 gives 28.
                days = ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0) ? 29 : 28;
                break;
        }
        return days;
    }

}
