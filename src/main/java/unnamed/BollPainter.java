/*
 * Draws two lines over the points from..to: the special K main values and the secondary values,
 * each in its own theme color.
 */
package unnamed;

import android.graphics.Canvas;

/** Draws special K: its line and its signal. */
public class BollPainter extends LayerPainter {
    @Override
    public void draw(Canvas canvas, int from, int to) {
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getSpecialKColor(), theme.getStrokeWidth()), from, to, DataPoint::getSpecialKMain);
        // Uses the same stroke width as the line above; only the color and the value getter
        // differ.
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getSpecialKSignalColor(), theme.getStrokeWidth()), from, to, DataPoint::getSpecialKSecondary);
    }
}
