package unnamed;

import android.graphics.Canvas;

/** Draws the volume bars, rising bars in the increase colour and falling ones in the decrease colour. */
public class VolIndexPainter extends LayerPainter {
    @Override
    public void draw(Canvas canvas, int from, int to) {
        android.graphics.Paint up = ChartSeries.fillPaint(theme.getIncreaseColor());
        android.graphics.Paint down = ChartSeries.fillPaint(theme.getDecreaseColor());
        float half = series.getBarWidth() * 0.4f;
        for (int i = from; i < to; i++) {
            DataPoint p = series.entries().get(i);
            float x = series.xOf(i + 0.5f);
            canvas.drawRect(x - half, series.yOf(p.getVolume()), x + half, bounds.bottom, p.getClose() >= p.getOpen() ? up : down);
        }
    }
}
