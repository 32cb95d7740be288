package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;

import java.util.Locale;

/** Number formats and small drawing helpers of the chart widget. */
public final class NumberStringUtils {
    private NumberStringUtils() {
    }

    /** A theme sized for the display: 10 sp text, 1 dp lines. */
    public static ChartTheme obtainTheme(Context ctx, AttributeSet attrs, int defStyleAttr) {
        ChartTheme theme = new ChartTheme();
        float sp = ctx.getResources().getDisplayMetrics().scaledDensity;
        float dp = ctx.getResources().getDisplayMetrics().density;
        theme.setTextSize(10 * sp);
        theme.setAxisTextSize(10 * sp);
        theme.setValueTextSize(10 * sp);
        theme.setStrokeWidth(dp);
        return theme;
    }

    public static int dpToPx(Context ctx, float dp) {
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }

    /**
     * Keeps later drawing out of rect (or inside it, for INTERSECT). Canvas takes only INTERSECT and
     * DIFFERENCE since API 28; the other operations are applied as DIFFERENCE.
     */
    public static void clipRegion(Canvas canvas, android.graphics.RectF rect, Region.Op op) {
        if (op == Region.Op.INTERSECT) {
            canvas.clipRect(rect);
        } else {
            canvas.clipOutRect(rect);
        }
    }

    /** A DecimalFormat pattern with the decimals of number, from 2 to 5: "12.345" gives "0.000". */
    public static String toDecimalPattern(String number) {
        int dot = number.indexOf('.');
        int decimals = dot < 0 || number.contains("E") ? 0 : number.length() - dot - 1;
        decimals = Math.max(2, Math.min(5, decimals));
        StringBuilder pattern = new StringBuilder("0.");
        for (int i = 0; i < decimals; i++) pattern.append('0');
        return pattern.toString();
    }

    /** 1234567 gives "1.23M". */
    public static String withUnits(float value) {
        float abs = Math.abs(value);
        if (abs >= 1e9f) return String.format(Locale.US, "%.2fB", value / 1e9f);
        if (abs >= 1e6f) return String.format(Locale.US, "%.2fM", value / 1e6f);
        if (abs >= 1e3f) return String.format(Locale.US, "%.2fK", value / 1e3f);
        return String.format(Locale.US, "%.0f", value);
    }
}
