/*
 * Shared setup for layers that paint whole series. configure stores the series, its theme and the
 * area; drawSeries hands the visible range to the subclass's draw inside a clip. There is no
 * background or per-point work.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

/** Base of the layer painters that draw whole series through ChartSeries' line and bar helpers. */
public abstract class LayerPainter implements Renderer {
    public ChartSeries series;
    public ChartTheme theme;
    public final RectF bounds = new RectF();

    @Override
    public void configure(RectF bounds, ChartSeries series) {
        this.series = series;
        this.theme = series.getChartTheme();
        this.bounds.set(bounds);
    }

    @Override
    public void drawBackground(Canvas canvas) {
    }

    @Override
    public void computePoints(int offset, int total, int index) {
    }

    @Override
    public void drawSeries(Canvas canvas, int offset, int total, float minValue, float maxValue) {
        // Saving and restoring around the clip keeps anything drawn past the area off the canvas
        // and returns the canvas to its earlier state.
        canvas.save();
        canvas.clipRect(bounds);
        draw(canvas, offset, total);
        canvas.restore();
    }

    public abstract void draw(Canvas canvas, int from, int to);
}
