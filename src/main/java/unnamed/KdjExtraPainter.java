/*
 * Paints three band lines over the visible range, each with its own theme colour and width, from
 * the upper, middle and lower values of the points.
 */
package unnamed;

import android.graphics.Canvas;

/** Draws the Bollinger bands: upper, middle and lower. */
public class KdjExtraPainter extends LayerPainter {
    /**
     * from and to are the offset and total that drawSeries passes on, already clipped to the
     * layer's bounds.
     */
    @Override
    public void draw(Canvas canvas, int from, int to) {
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getBollUpperLineColor(), theme.getBollUpperLineWidth()), from, to, DataPoint::getBollUpper);
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getBollMiddleLineColor(), theme.getBollMiddleLineWidth()), from, to, DataPoint::getBollMiddle);
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getBollLowerLineColor(), theme.getBollLowerLineWidth()), from, to, DataPoint::getBollLower);
    }
}
