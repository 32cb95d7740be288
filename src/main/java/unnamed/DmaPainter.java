/*
 * Draws the points from from to to as filled bars of getBearsMain, passing the theme's two bears
 * colours as the two fills.
 */
package unnamed;

import android.graphics.Canvas;

/** Draws bear power as bars around zero. */
public class DmaPainter extends LayerPainter {
    @Override
    public void draw(Canvas canvas, int from, int to) {
        series.drawValueBars(canvas, ChartSeries.fillPaint(theme.getBearsSubColor()), ChartSeries.fillPaint(theme.getBearsColor()), from, to, DataPoint::getBearsMain);
    }
}
