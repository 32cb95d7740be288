/*
 * Draws a stock chart's K-line view. layout() stacks the visible indicator layers up from the
 * bottom of viewRect and leaves the space above them to the price area. render() then draws the
 * price area (grid, candles, shown MA lines, range labels, last price line), each visible layer
 * through its renderers, and the marker views at the highlight. Paints are made by prepare() on
 * the first render, and the price range comes from mainRange().
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The K-line render: candles and the shown MA lines in the price area, the last price line, the
 * visible indicator layers below it, and the marker views at the highlighted bar.
 */
public class SeriesCapabilities extends ChartSeries {
    public final List<ChartLayer> layers = new ArrayList<>();
    public final List<ChartMarker> markers = new ArrayList<>();
    public final RectF mainRect = new RectF();
    public float lastPrice;
    public Paint gridPaint, textPaint;

    public void addLayer(ChartLayer layer) {
        // A layer already in the list is ignored, so it is laid out and drawn once.
        if (!layers.contains(layer)) layers.add(layer);
    }

    public void removeLayer(ChartLayer layer) {
        layers.remove(layer);
    }

    public void addMarkerView(ChartMarker marker) {
        // Unlike layers, markers are not checked for duplicates.
        markers.add(marker);
    }

    public void setLastPrice(float lastPrice) {
        this.lastPrice = lastPrice;
    }

    /** Sets up the paints once every layer and marker view is registered. */
    public void prepare() {
        // render() treats a null gridPaint as "not prepared yet" and re-applies the grid colour on
        // every frame.
        gridPaint = linePaint(theme.getGridColor(), theme.getStrokeWidth());
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void layout() {
        float bottom = viewRect.bottom;
        // Walks from the last layer up, so the last one added sits lowest. With bottom 500 and two
        // layers of height 100, padding 10 and spacing 5, the last gets 400..500, the first
        // 285..385, and the cursor ends at 270.
        for (int i = layers.size() - 1; i >= 0; i--) {
            ChartLayer layer = layers.get(i);
            if (!layer.isVisible()) continue;
            layer.getRect().set(viewRect.left, bottom - layer.height, viewRect.right, bottom);
            bottom -= layer.height + layer.paddingTop + layer.spacing;
        }
        // The top and bottom margins of 1.5 text sizes leave room for the max label above the
        // price area and the min label below it.
        mainRect.set(viewRect.left, viewRect.top + theme.getTextSize() * 1.5f, viewRect.right, Math.max(viewRect.top + theme.getTextSize(), bottom - theme.getTextSize() * 1.5f));
    }

    @Override
    public void render(Canvas canvas) {
        if (gridPaint == null) prepare();
        gridPaint.setColor(theme.getGridColor());
        // Layout runs on every frame, so changes to layer visibility or to viewRect take effect at
        // once.
        layout();
        int from = getFirstIndex(), to = getLastIndex();
        drawMain(canvas, from, to);
        for (ChartLayer layer : layers) {
            // An empty window (to <= from) draws no layers.
            if (!layer.isVisible() || to <= from) continue;
            float[] range = layer.range(entries(), from, to);
            // Each layer sets its own value axis before its renderers map values.
            setAxis(layer.getRect(), range[0], range[1]);
            for (Renderer renderer : layer.renderers) {
                renderer.configure(layer.getRect(), this);
                renderer.drawBackground(canvas);
                // computePoints is called once per visible index, before drawSeries.
                for (int i = from; i < to; i++) renderer.computePoints(from, to, i);
                renderer.drawSeries(canvas, from, to, range[0], range[1]);
            }
        }
        if (hasHighlight()) {
            float[] range = mainRange(from, to);
            // The axis still belongs to the last layer drawn, so the price axis is restored before
            // markers map the highlight.
            setAxis(mainRect, range[0], range[1]);
            canvas.save();
            for (ChartMarker marker : markers) {
                marker.refreshContent(mainRect, this);
                marker.draw(canvas, highlightX, highlightY);
            }
            canvas.restore();
        }
    }

    public float[] mainRange(int from, int to) {
        // The max starts at -Float.MAX_VALUE, because Float.MIN_VALUE is positive.
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = from; i < to; i++) {
            DataPoint p = entries().get(i);
            min = Math.min(min, p.getLow());
            max = Math.max(max, p.getHigh());
            for (int m = 1; m <= 6; m++) {
                float v = maValue(p, m);
                // A zero MA value is left out of the range.
                if (maShown(m) && v != 0) {
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
            }
        }
        // With no bars in the window, the range falls back to 0..1.
        if (min > max) return new float[]{0, 1};
        // The 5% pad plus a tiny constant keeps a flat range from having zero height. For low 10
        // and high 12 the pad is 0.1001, giving 9.8999..12.1001.
        float pad = (max - min) * 0.05f + 0.0001f;
        return new float[]{min - pad, max + pad};
    }

    public static float maValue(DataPoint p, int m) {
        switch (m) {
            case 1: return p.getMa1();
            case 2: return p.getMa2();
            case 3: return p.getMa3();
            case 4: return p.getMa4();
            case 5: return p.getMa5();
            // Any m outside 1..5 reads MA6.
            default: return p.getMa6();
        }
    }

    public boolean maShown(int m) {
        switch (m) {
            case 1: return theme.isMa1Visible();
            case 2: return theme.isMa2Visible();
            case 3: return theme.isMa3Visible();
            case 4: return theme.isMa4Visible();
            case 5: return theme.isMa5Visible();
            default: return theme.isMa6Visible();
        }
    }

    public int maColor(int m) {
        switch (m) {
            case 1: return theme.getMa1Color();
            case 2: return theme.getMa2Color();
            case 3: return theme.getMa3Color();
            case 4: return theme.getMa4Color();
            case 5: return theme.getMa5Color();
            default: return theme.getMa6Color();
        }
    }

    public void drawMain(Canvas canvas, int from, int to) {
        for (int i = 0; i <= 4; i++) {
            // Five lines split the price area into quarters, and they are drawn even with no bars.
            float y = mainRect.top + mainRect.height() * i / 4;
            canvas.drawLine(mainRect.left, y, mainRect.right, y, gridPaint);
        }
        if (to <= from) return;
        float[] range = mainRange(from, to);
        setAxis(mainRect, range[0], range[1]);
        Paint up = fillPaint(theme.getIncreaseColor()), down = fillPaint(theme.getDecreaseColor());
        // A candle body is 80% of the bar width.
        float half = getBarWidth() * 0.4f;
        for (int i = from; i < to; i++) {
            DataPoint p = entries().get(i);
            Paint paint = p.getClose() >= p.getOpen() ? up : down;
            // A non-zero point colour overrides the open/close rule: the decrease colour selects
            // the down paint, any other colour the up paint.
            if (p.getColor() != 0) paint = p.getColor() == theme.getDecreaseColor() ? down : up;
            float x = xOf(i + 0.5f);
            paint.setStrokeWidth(theme.getStrokeWidth());
            canvas.drawLine(x, yOf(p.getHigh()), x, yOf(p.getLow()), paint);
            float top = yOf(Math.max(p.getOpen(), p.getClose())), bottom = yOf(Math.min(p.getOpen(), p.getClose()));
            // The body is at least 1 px tall, so a bar with open equal to close still shows.
            canvas.drawRect(x - half, top, x + half, Math.max(bottom, top + 1), paint);
        }
        for (int m = 1; m <= 6; m++) {
            if (!maShown(m)) continue;
            final int ma = m;
            drawValueLine(canvas, linePaint(maColor(m), theme.getStrokeWidth()), from, to, p -> maValue(p, ma));
        }
        textPaint.setColor(theme.getSecondaryTextColor());
        textPaint.setTextSize(theme.getAxisTextSize());
        boolean left = theme.getLabelAlign() == AxisPosition.LEFT;
        textPaint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float labelX = left ? mainRect.left + 4 : mainRect.right - 4;
        // The US locale keeps '.' as the decimal mark.
        canvas.drawText(String.format(java.util.Locale.US, "%.2f", range[1]), labelX, mainRect.top - 4, textPaint);
        canvas.drawText(String.format(java.util.Locale.US, "%.2f", range[0]), labelX, mainRect.bottom + theme.getAxisTextSize(), textPaint);
        // A last price of zero or below draws no line.
        if (lastPrice > 0) {
            float y = yOf(lastPrice);
            canvas.drawLine(mainRect.left, y, mainRect.right, y, linePaint(theme.getMarkerColor(), theme.getStrokeWidth()));
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        // from is a valid index here, because the empty window returned early above.
        String firstLabel = entries().get(from).getLabel();
        if (firstLabel != null) canvas.drawText(firstLabel, mainRect.left + 4, mainRect.bottom + theme.getAxisTextSize() * 1.4f, textPaint);
    }
}
