/*
 * Draws each shown entry's getBullsMain as a bar from zero, in bullsColor when the value is at or
 * above zero and in bullsSubColor when it is below.
 */
package unnamed;

import android.graphics.Canvas;

/** Draws bull power as bars around zero. */
public class CciPainter extends LayerPainter {
    @Override
    public void draw(Canvas canvas, int from, int to) {
        series.drawValueBars(canvas, ChartSeries.fillPaint(theme.getBullsColor()), ChartSeries.fillPaint(theme.getBullsSubColor()), from, to, DataPoint::getBullsMain);
    }
}
