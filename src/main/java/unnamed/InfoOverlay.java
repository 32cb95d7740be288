/*
 * A chart marker that labels the value at the pointer's height. refreshContent must run first to
 * take the area, the series and the theme's colours. draw then turns y into a value and paints a
 * filled box with white text at that height, kept inside the area.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The value under the highlighted point, in a box on the theme's label side of the area; with
 * units (K, M, B) when built for a volume-like layer.
 */
public class InfoOverlay implements ChartMarker {
    /**
     * Height of the box in pixels, used for both centring and clamping it.
     */
    public final int markerHeight;
    public final Resources resources;
    public final boolean withUnits;
    public ChartSeries chart;
    public final RectF contentRect = new RectF();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InfoOverlay(int markerHeight, Resources resources) {
        this(markerHeight, resources, false);
    }

    public InfoOverlay(int markerHeight, Resources resources, boolean withUnits) {
        this.markerHeight = markerHeight;
        this.resources = resources;
        this.withUnits = withUnits;
    }

    @Override
    public void refreshContent(RectF contentRect, ChartSeries chart) {
        this.contentRect.set(contentRect);
        this.chart = chart;
        ChartTheme theme = chart.getChartTheme();
        textPaint.setTextSize(theme.getTextSize());
        textPaint.setColor(0xFFFFFFFF);
        boxPaint.setColor(theme.getMarkerColor());
    }

    @Override
    public void draw(Canvas canvas, float x, float y) {
        // A pointer above or below the area draws nothing.
        if (y < contentRect.top || y > contentRect.bottom) return;
        float value = chart.valueAtY(y);
        String text = withUnits ? NumberStringUtils.withUnits(value) : String.format(java.util.Locale.US, "%.2f", value);
        // Ten pixels of padding on each side of the text.
        float width = textPaint.measureText(text) + 20;
        boolean left = chart.getChartTheme().getLabelAlign() == AxisPosition.LEFT;
        float startX = left ? contentRect.left : contentRect.right - width;
        // Centres the box on y and clamps it to the area: with an area from 0 to 300 and a height
        // of 40, y=10 gives top 0 and y=295 gives top 260.
        float top = Math.max(contentRect.top, Math.min(contentRect.bottom - markerHeight, y - markerHeight / 2f));
        canvas.drawRect(startX, top, startX + width, top + markerHeight, boxPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Baseline that centres the text vertically in the box; fm.top is negative and fm.bottom
        // positive.
        canvas.drawText(text, startX + 10, top + (markerHeight - fm.top - fm.bottom) / 2f, textPaint);
    }
}
