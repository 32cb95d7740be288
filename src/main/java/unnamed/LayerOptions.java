/*
 * Frame and range labels for one chart layer, drawn after configure copies the area and takes
 * colours from the series' theme. drawBackground draws the top border plus any style's guide line
 * at a value placed through the series. drawSeries writes the range's maximum at the top and its
 * minimum at the bottom. The style flags are independent, so more than one can be on.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws a layer's frame line and its value labels (top and bottom of the range), on the theme's
 * label side. MA style adds the zero line (MACD), volume style the middle line of RSI's 0 to 100
 * range, and volume-index style writes the labels with units (K, M, B).
 */
public class LayerOptions implements Renderer {
    public boolean maStyle, volumeStyle, volIndexStyle;
    public ChartSeries series;
    public final RectF bounds = new RectF();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setMaStyle(boolean maStyle) {
        this.maStyle = maStyle;
    }

    public void setVolumeStyle(boolean volumeStyle) {
        this.volumeStyle = volumeStyle;
    }

    public void setVolIndexStyle(boolean volIndexStyle) {
        this.volIndexStyle = volIndexStyle;
    }

    @Override
    public void configure(RectF bounds, ChartSeries series) {
        this.series = series;
        this.bounds.set(bounds);
        ChartTheme theme = series.getChartTheme();
        // Colours and sizes are read only here, so a theme change shows after the next configure.
        linePaint.setColor(theme.getGridColor());
        linePaint.setStrokeWidth(theme.getStrokeWidth());
        textPaint.setColor(theme.getSecondaryTextColor());
        textPaint.setTextSize(theme.getAxisTextSize());
    }

    @Override
    public void drawBackground(Canvas canvas) {
        canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, linePaint);
        if (maStyle) {
            canvas.drawLine(bounds.left, series.yOf(0), bounds.right, series.yOf(0), linePaint);
        }
        if (volumeStyle) {
            // The line is drawn wherever yOf(50) falls and is not clipped to the area.
            canvas.drawLine(bounds.left, series.yOf(50), bounds.right, series.yOf(50), linePaint);
        }
    }

    @Override
    public void computePoints(int offset, int total, int index) {
    }

    @Override
    public void drawSeries(Canvas canvas, int offset, int total, float minValue, float maxValue) {
        boolean left = series.getChartTheme().getLabelAlign() == AxisPosition.LEFT;
        textPaint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
        // Inset 4 pixels from the label side; the matching text alignment makes right-side labels
        // end at that point.
        float x = left ? bounds.left + 4 : bounds.right - 4;
        // The top label's baseline sits one text size below the top so the glyphs stay inside the
        // area; the bottom label sits 4 pixels above the bottom.
        canvas.drawText(format(maxValue), x, bounds.top + textPaint.getTextSize(), textPaint);
        canvas.drawText(format(minValue), x, bounds.bottom - 4, textPaint);
    }

    public String format(float value) {
        // Other values always show two decimals with a dot, for example 12.3456 as 12.35, whatever
        // the device's locale.
        if (!volIndexStyle) return String.format(java.util.Locale.US, "%.2f", value);
        return NumberStringUtils.withUnits(value);
    }
}
