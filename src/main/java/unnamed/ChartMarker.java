package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

/** Drawn over the chart at the highlighted point: refreshContent with the area, then draw at the point. */
public interface ChartMarker {
    void refreshContent(RectF contentRect, ChartSeries chart);

    void draw(Canvas canvas, float x, float y);
}
