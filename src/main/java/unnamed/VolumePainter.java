/*
 * Draws RSI 6, 12 and 24 as three lines over the entries from..to, with two horizontal lines
 * across the whole bounds at the theme's over-buy and over-sell levels.
 */
package unnamed;

import android.graphics.Canvas;

/** Draws RSI 6, 12 and 24, with the over-buy and over-sell levels. */
public class VolumePainter extends LayerPainter {
    @Override
    public void draw(Canvas canvas, int from, int to) {
        // The level lines are drawn first, so the three value lines paint over them where they
        // cross.
        android.graphics.Paint level = ChartSeries.linePaint(theme.getGridColor(), theme.getStrokeWidth());
        canvas.drawLine(bounds.left, series.yOf(theme.getRsiOverBuy()), bounds.right, series.yOf(theme.getRsiOverBuy()), level);
        canvas.drawLine(bounds.left, series.yOf(theme.getRsiOverSell()), bounds.right, series.yOf(theme.getRsiOverSell()), level);
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getRsi1LineColor(), theme.getRsiLineWidth()), from, to, DataPoint::getRsi6);
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getRsi2LineColor(), theme.getRsiLineWidth()), from, to, DataPoint::getRsi12);
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getRsi3LineColor(), theme.getRsiLineWidth()), from, to, DataPoint::getRsi24);
    }
}
