/*
 * Draws a crosshair at a highlighted point. refreshContent must run before draw: it stores the
 * chart, copies the content area and takes the line color and stroke width from the chart's theme.
 * draw then puts a vertical line through x and a horizontal one through y.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** The cross lines through the highlighted point: the vertical one over the whole view, the horizontal one across the area. */
public class CrosshairView implements ChartMarker {
    public final int markerHeight;
    public final Resources resources;
    public ChartSeries chart;
    public final RectF contentRect = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrosshairView(int markerHeight, Resources resources) {
        this.markerHeight = markerHeight;
        this.resources = resources;
    }

    @Override
    public void refreshContent(RectF contentRect, ChartSeries chart) {
        this.contentRect.set(contentRect);
        this.chart = chart;
        paint.setColor(chart.getChartTheme().getCrossLineColor());
        paint.setStrokeWidth(chart.getChartTheme().getStrokeWidth());
    }

    @Override
    public void draw(Canvas canvas, float x, float y) {
        canvas.drawLine(x, chart.viewRect.top, x, chart.viewRect.bottom, paint);
        // The horizontal line is dropped when y lies outside the content area; with a bottom of
        // 400, a y of 500 draws only the vertical line.
        if (y >= contentRect.top && y <= contentRect.bottom) {
            canvas.drawLine(contentRect.left, y, contentRect.right, y, paint);
        }
    }
}
