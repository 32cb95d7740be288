/*
 * Draws a stock chart's frame, grid, bottom labels and y-axis values onto a Canvas. configure must
 * run first: it stores the chart, creates or restyles the paints, copies the content rect, builds
 * extendedRect widened on the right by theme.G(), and sets gridSpacing. drawAxes also rebuilds
 * decimalFormat from the first data entry, and the next drawYAxisLabels formats its labels with
 * it. pointBuffer is scratch space that both drawing methods pass to chart.o and chart.t and then
 * read back.
 */
package unnamed;

import com.lanlaren.app.R;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import java.text.DecimalFormat;

public class AxisRenderer3 implements ChartRenderer {
    /**
     * Filled from labelPaint in configure, but drawYAxisLabels uses it to place labels drawn with
     * valuePaint.
     */
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * 内容区域
     */
    public final RectF contentRect = new RectF();
    /**
     * Slot 1 is read after chart.o runs and slot 0 then holds the label baseline; drawAxes uses
     * slot 0 for the x position after chart.t.
     */
    public final float[] pointBuffer = new float[2];
    // 在内容区域右侧加上额外宽度后的矩形
    public final RectF extendedRect = new RectF();
    /**
     * 绘制文字的各种工具
     */
    public Paint valuePaint;
    public Paint labelPaint;
    public Paint axisPaint;
    public Paint gridPaint;
    //数值
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");
    public int padding;
    public SharedPreferences preferences;
    public ChartView chart;
    /**
     * One quarter of the content height, so five rows at top + 0..4 spacings run from the top edge
     * to the bottom edge; for example, a height of 200 gives 50.
     */
    public float gridSpacing;
    public float translateY;
    public float translateX;
    public AxisPosition axisPosition;
    public Paint nameTextPaint;//股票名称绘制画笔
    public boolean showRsi;
    public boolean showMacd;
    public boolean rsiMacdControl;

    /**
     * 测量文字的宽度。例如 2000.00 这样，需要知道非常精确的宽度，以确定边框
     */
    public static int measureTextWidth(Paint labelPaint, String text) {
        // Each glyph width is rounded up before summing, so the result is never below the true
        // width; for example, widths 6.2 and 6.1 give 7 + 7 = 14. Null or empty text gives 0.
        int width = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            labelPaint.getTextWidths(text, widths);
            for (int i = 0; i < len; i++) {
                width += (int) Math.ceil(widths[i]);
            }
        }
        return width;
    }

    @Override
    public void onIndexChanged(int start, int stop, int step) {

    }

    /**
     * 绘制 y 轴字符
     */
    @Override
    public void drawYAxisLabels(Canvas canvas) {
        // Five labels match gridSpacing = height / 4, placing the first on the top edge and the
        // last on the bottom edge.
        final int count = 5;
        for (int ix = 0; ix < count; ++ix) {
            // 定位
            float y = contentRect.top + ix * gridSpacing;
            pointBuffer[1] = y;
            // 把位置转换为数值
            chart.o(pointBuffer);

            // The label text comes from pointBuffer[1] as chart.o leaves it, formatted with the
            // decimalFormat drawAxes last set.
            final String label = decimalFormat.format(pointBuffer[1]);
            // 在底部和顶部的数字，需要特别处理
            if (ix == 0) {
                // 顶部
                pointBuffer[0] = y - fontMetrics.top;
            } else if (ix == count - 1) {
                // 底部
                pointBuffer[0] = y - fontMetrics.bottom;
            } else {
                // fontMetrics.top is negative, so y - top moves the top label's baseline down
                // inside the rect. y - bottom lifts the bottom label above the edge. Middle labels
                // sit just below their grid line.
                pointBuffer[0] = y + fontMetrics.bottom;
            }

            // 绘制右边坐标
            // 额外的绘制空间 + y 轴原始位置
            float xPos = extendedRect.right - contentRect.width();
            // The spare width is extendedRect.right - contentRect.width(). If the label fits in
            // it, the right-aligned text is centred in the gap: with right 1060, width 1000 and a
            // 40px label, x = 1060 - (60 - 40) / 2 = 1050, so the text spans 1010 to 1050.
            // Otherwise x falls back to 3px past the content width.
            if ((xPos > 0) && xPos > measureTextWidth(valuePaint, label)) {
                xPos = extendedRect.right - (xPos - measureTextWidth(valuePaint, label)) / 2;
            } else {
                xPos = contentRect.width() + 3;
            }
            // The LEFT position overrides the result above.
            if (axisPosition == AxisPosition.LEFT) {
                xPos = extendedRect.left + 5;
            }
            // 绘制 y 轴刻度值
            canvas.drawText(label, xPos, pointBuffer[0], valuePaint);
        }
    }

    @Override
    public void configure(RectF rect, Chart chart) {
        // The cast throws ClassCastException if the Chart is not a ChartView.
        this.chart = (ChartView) chart;
        ChartTheme theme = chart.l();
        preferences = theme.U0(this.chart.f());
        padding = dpToPx(8);
        // Each paint is created only on the first call; later calls restyle the same objects, so
        // configure can be called again to reapply the theme.
        if (nameTextPaint == null) {
            nameTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        nameTextPaint.setTextSize(theme.f1());
        nameTextPaint.setColor(this.chart.f().getResources().getColor(R.color.color_stock_name_black0));

        if (labelPaint == null) {
            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        labelPaint.setTextSize(theme.f1());
        labelPaint.setColor(theme.e1());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.getFontMetrics(fontMetrics);
        labelPaint.setTypeface(theme.v(this.chart.f()));//设置字体

        if (valuePaint == null) {
            valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        valuePaint.setTextSize(theme.k1());
        valuePaint.setColor(theme.j1());
        axisPosition = theme.i1();
        valuePaint.setTypeface(theme.v(this.chart.f()));//设置字体
        // Only RIGHT sets the alignment; the centring in drawYAxisLabels depends on it.
        if (axisPosition == AxisPosition.RIGHT) {
            valuePaint.setTextAlign(Paint.Align.RIGHT);
        }

        // Stroke style is set only on creation, while width and colour below are refreshed on
        // every call.
        if (axisPaint == null) {
            axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            axisPaint.setStyle(Paint.Style.STROKE);
        }

        if (gridPaint == null) {
            gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridPaint.setStyle(Paint.Style.STROKE);
        }

        axisPaint.setStrokeWidth(theme.f());
        axisPaint.setColor(theme.e());
        gridPaint.setStrokeWidth(theme.B());
        gridPaint.setColor(theme.A());

        // 配置矩形
        contentRect.set(rect);
        // 增加矩形的宽度。
        extendedRect.set(rect.left, rect.top, rect.right + chart.l().G(), rect.bottom);

        // 绘制水平网格的时候的间隔距离
        gridSpacing = contentRect.height() / 4;
    }

    /**
     * 绘制边框、网格线和 X 轴刻度
     */
    @Override
    public void drawAxes(Canvas canvas, int startIndex, int stopIndex, float translateX, float translateY) {
        // Stored on each draw but not read elsewhere here.
        this.translateY = translateY;
        this.translateX = translateX;
        StockChartData data = chart.g();
        ChartTheme theme = chart.l();
        canvas.drawRect(contentRect, axisPaint);//画一个框
        // With no entries, the previous format (0.00 at first) stays. Otherwise the pattern comes
        // from n() of the first entry, or from k() when n() is empty.
        if (chart.g() != null && chart.g().h() != null && chart.g().h().size() > 0) {
            String minNBBI = ((ChartEntry) chart.g().h().get(0)).n();//最小变动单位
            if (TextUtils.isEmpty(minNBBI)) {
                String decimalLen = NumberStringUtils.c(((ChartEntry) chart.g().h().get(0)).k() + "");
                decimalFormat = new DecimalFormat(decimalLen + "");
            } else {
                String decimalLen = NumberStringUtils.c("" + minNBBI);
                decimalFormat = new DecimalFormat(decimalLen + "");
            }
        }

        // 根据索引画水平线
        int horizontalLineCount = 3;
        float y;
        for (int ix = 0; ix < horizontalLineCount; ++ix) {
            // Only the three inner lines at 1 to 3 spacings are drawn; the drawRect above supplies
            // the top and bottom edges.
            y = contentRect.top + (ix + 1) * gridSpacing;
            canvas.drawLine(contentRect.left, y, contentRect.right, y, gridPaint);
        }

        // These are read on every draw, so a changed preference shows on the next frame.
        showRsi = preferences.getBoolean("rsi_show", false);
        showMacd = preferences.getBoolean("macd_show", false);
        rsiMacdControl = preferences.getBoolean("rsi_macd_control_btn", false);

        if ((showRsi || showMacd) && !rsiMacdControl) {
            canvas.drawLine(extendedRect.left, extendedRect.bottom + 5 + chart.l().f1(), extendedRect.right, extendedRect.bottom + 5 + chart.l().f1(), gridPaint);
        }

        // This comes after the frame and grid are drawn, so they still appear when there is no
        // data.
        if (data == null || data.h() == null) {
            return;
        }
        // Draw Bottom Labels
        canvas.save();
        // The clip extends below the content by theme.g1(), so the bottom labels show while
        // nothing spills past the sides.
        canvas.clipRect(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom + theme.g1());
        // For example, d0() = -2 gives a step of |−14| + 2 = 16; zero or a positive value gives
        // 10.
        int far = this.chart.d0() < 0 ? Math.abs(this.chart.d0() * 7) + 2 : 10;
        data.h().size();
        // The loop walks back from stopIndex in steps of far. With start 0, stop 50 and far 10, it
        // visits ix 40, 30, 20 and 10, and skips 0 because the index must be greater than
        // startIndex.
        for (int verticalIndex = 1; verticalIndex <= (stopIndex - startIndex) / far; verticalIndex++) {
            int ix = stopIndex - verticalIndex * far;
            if (ix > startIndex) {//startIndex为数据表上面的索引
                pointBuffer[0] = 0.5f + ix;
                this.chart.t(pointBuffer);
                // 得到 X 轴上的刻度，注意此处的影响；
                canvas.drawText(((ChartEntry) data.h().get(ix)).i0(),
                        pointBuffer[0],
                        contentRect.bottom + this.chart.l().f1(),
                        labelPaint);//底部坐标文字

                // 只在内容区域内绘制竖线
                if (pointBuffer[0] < contentRect.left || pointBuffer[0] > contentRect.right) {

                } else {
                    // A label is drawn even off-range, but the vertical line is drawn only when
                    // its x lies within the content bounds.
                    canvas.drawLine(pointBuffer[0], contentRect.top,
                            pointBuffer[0], contentRect.bottom, gridPaint);//竖线
                }
            }
        }
        // Pairs with the save above so the clip does not affect later drawing.
        canvas.restore();
    }

    public int dpToPx(float dp) {
        // Needs chart, so this is valid only after configure has set it.
        float scale = this.chart.f().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; for example, 5dp at density 1.5 gives 7.5 + 0.5,
        // which becomes 8.
        return (int) (dp * scale + 0.5f);
    }
}
