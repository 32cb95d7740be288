/*
 * Draws no background or series of its own. In drawSeries it shows the overlay only when an
 * overlay is set, a highlight exists, and the highlight point lies inside the bounds copied in
 * configure.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

/** Puts its overlay's value label on a layer when the highlighted point lies in that layer. */
public class ChartDecorator implements Renderer {
    public InfoOverlay overlay;
    public ChartSeries series;
    public final RectF bounds = new RectF();

    public void setOverlay(InfoOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void configure(RectF bounds, ChartSeries series) {
        this.series = series;
        // bounds is copied, not kept, so later changes to the caller's RectF do not move this area
        // until configure runs again.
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
        if (overlay == null || !series.hasHighlight() || !bounds.contains(series.highlightX, series.highlightY)) return;
        overlay.refreshContent(bounds, series);
        overlay.draw(canvas, series.highlightX, series.highlightY);
    }
}
