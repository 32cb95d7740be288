/*
 * Renders the intraday chart from index 0 with scrolling off. The view splits into a price area
 * and a volume area (the bottom quarter). Close and average-price lines share one price axis that
 * is centred on the previous close when there is one. Volume bars are coloured by their move from
 * the prior close. Time labels are spread evenly under the price area, and a crosshair marks the
 * highlighted point.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The time-line render: the price and average-price lines over the session's points (maxCount of
 * them across the width), the previous close, volume bars below and the session's time labels.
 */
public class MinuteChartRender extends ChartSeries {
    /**
     * Slots across the width; with more points than this, getVisibleCount uses the point count
     * instead.
     */
    public int maxCount = 242;
    public final RectF priceRect = new RectF();
    public final RectF volumeRect = new RectF();

    public MinuteChartRender() {
        // The whole session always fits, so there is nothing to scroll.
        scrollEnabled = false;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getVisibleCount() {
        // Example: 100 points with maxCount 242 gives 242 slots, so the line fills only the left
        // part.
        return Math.max(maxCount, entries().size());
    }

    @Override
    public int getFirstIndex() {
        return 0;
    }

    @Override
    public int getLastIndex() {
        // Exclusive end, so every entry is drawn.
        return entries().size();
    }

    @Override
    public void render(Canvas canvas) {
        float text = theme.getTextSize();
        float volumeHeight = viewRect.height() / 4;
        // Leaves one text height above, and 1.5 text heights above the volume area for the time
        // labels.
        priceRect.set(viewRect.left, viewRect.top + text, viewRect.right, viewRect.bottom - volumeHeight - text * 1.5f);
        volumeRect.set(viewRect.left, viewRect.bottom - volumeHeight, viewRect.right, viewRect.bottom);
        Paint grid = linePaint(theme.getGridColor(), theme.getStrokeWidth());
        canvas.drawRect(priceRect, grid);
        int to = entries().size();
        float preClose = entrySet.preClose;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        // Starting at 1 keeps the volume axis from having a zero span when every volume is 0.
        long maxVolume = 1;
        for (DataPoint p : entries()) {
            min = Math.min(min, p.getClose());
            max = Math.max(max, p.getClose());
            maxVolume = Math.max(maxVolume, p.getVolume());
        }
        // Only the grid frame is drawn for an empty set; min and max would still be infinite here.
        if (to == 0) return;
        if (preClose > 0) {
            // symmetric around the previous close, so rises and falls read at the same scale
            float span = Math.max(Math.abs(max - preClose), Math.abs(preClose - min)) * scaleFactor + 0.0001f;
            min = preClose - span;
            max = preClose + span;
        }
        setAxis(priceRect, min, max);
        if (preClose > 0) canvas.drawLine(priceRect.left, yOf(preClose), priceRect.right, yOf(preClose), grid);
        drawValueLine(canvas, linePaint(theme.getMa1Color(), theme.getStrokeWidth()), 0, to, DataPoint::getClose);
        drawValueLine(canvas, linePaint(theme.getMa2Color(), theme.getStrokeWidth()), 0, to, DataPoint::getAvgPrice);
        setAxis(volumeRect, 0, maxVolume);
        Paint up = fillPaint(theme.getIncreaseColor()), down = fillPaint(theme.getDecreaseColor());
        for (int i = 0; i < to; i++) {
            DataPoint p = entries().get(i);
            // The first bar compares with the previous close, or with itself (and so takes the up
            // colour) when there is none.
            float previous = i == 0 ? (preClose > 0 ? preClose : p.getClose()) : entries().get(i - 1).getClose();
            float x = xOf(i + 0.5f);
            canvas.drawRect(x - getBarWidth() * 0.4f, yOf(p.getVolume()), x + getBarWidth() * 0.4f, volumeRect.bottom, p.getClose() >= previous ? up : down);
        }
        Paint labels = new Paint(Paint.ANTI_ALIAS_FLAG);
        labels.setTextSize(theme.getAxisTextSize());
        labels.setColor(theme.getSecondaryTextColor());
        int n = entrySet.timeLabels.size();
        for (int i = 0; i < n; i++) {
            labels.setTextAlign(i == 0 ? Paint.Align.LEFT : i == n - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            // Example: 3 labels sit at the left edge, the middle and the right edge.
            float x = n == 1 ? priceRect.left : priceRect.left + priceRect.width() * i / (n - 1);
            canvas.drawText(entrySet.timeLabels.get(i), x, priceRect.bottom + text * 1.2f, labels);
        }
        if (hasHighlight()) {
            // The volume axis was set last, so the price axis must be restored before placing the
            // crosshair's y.
            setAxis(priceRect, min, max);
            Paint cross = linePaint(theme.getCrossLineColor(), theme.getStrokeWidth());
            float y = yOf(entries().get(highlightIndex).getClose());
            canvas.drawLine(highlightX, viewRect.top, highlightX, viewRect.bottom, cross);
            canvas.drawLine(priceRect.left, y, priceRect.right, y, cross);
        }
    }
}
