package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * One painter of a chart layer. For each draw the render calls configure with the layer's area,
 * drawBackground, computePoints for every shown index in [offset, total), then drawSeries with the
 * layer's value range.
 */
public interface Renderer {
    void configure(RectF bounds, ChartSeries series);

    void drawBackground(Canvas canvas);

    void computePoints(int offset, int total, int index);

    void drawSeries(Canvas canvas, int offset, int total, float minValue, float maxValue);
}
