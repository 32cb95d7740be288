package unnamed;

import android.graphics.Canvas;

/** Draws the close as a line: the price that an indicator layer's markers stand against. */
public class BasePainter extends LayerPainter {
    @Override
    public void draw(Canvas canvas, int from, int to) {
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getNeutralColor(), theme.getStrokeWidth()), from, to, DataPoint::getClose);
    }
}
