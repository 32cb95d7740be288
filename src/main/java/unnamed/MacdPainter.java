/*
 * Draws the KDJ sub-chart for points from to to as three lines, K, D and J, each in its theme
 * colour at the shared stroke width; later lines paint over earlier ones.
 */
package unnamed;

import android.graphics.Canvas;

/** Draws KDJ: the K, D and J lines. */
public class MacdPainter extends LayerPainter {
    @Override
    public void draw(Canvas canvas, int from, int to) {
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getKdjKColor(), theme.getStrokeWidth()), from, to, DataPoint::getKdjK);
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getKdjDColor(), theme.getStrokeWidth()), from, to, DataPoint::getKdjD);
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getKdjJColor(), theme.getStrokeWidth()), from, to, DataPoint::getKdjJ);
    }
}
