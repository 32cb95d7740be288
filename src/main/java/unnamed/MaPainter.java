package unnamed;

import android.graphics.Canvas;

/** Draws MACD: the histogram in the up/down colours, DIF and DEA as lines. */
public class MaPainter extends LayerPainter {
    @Override
    public void draw(Canvas canvas, int from, int to) {
        series.drawValueBars(canvas, ChartSeries.fillPaint(theme.getMacdUpColor()), ChartSeries.fillPaint(theme.getMacdDownColor()), from, to, DataPoint::getMacd);
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getMacdLineColor(), theme.getMacdLineWidth()), from, to, DataPoint::getMacdDif);
        series.drawValueLine(canvas, ChartSeries.linePaint(theme.getMacdSignalLineColor(), theme.getMacdSignalLineWidth()), from, to, DataPoint::getMacdDea);
    }
}
