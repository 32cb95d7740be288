package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/**
 * The drawing state of one chart view: theme, entries, the shown index range (zoom and scroll),
 * the highlighted entry and the axis that transformPoints maps through. SeriesCapabilities draws
 * the K-line with its layers, MinuteChartRender the time line.
 */
public abstract class ChartSeries implements ChartModel {

    /** Maps one entry to the value a painter draws for it. */
    public interface ValueReader {
        float read(DataPoint point);
    }

    public ChartTheme theme = new ChartTheme();
    public StockChartData entrySet = new StockChartData();
    public final RectF viewRect = new RectF();

    /** Bars shown at zoom 1. */
    public int baseCount = 60;
    public float defaultZoom = 1f;
    public float zoom = 1f;
    /** How many bars the right edge stands before the newest bar. */
    public float scrollOffset;
    public float scaleFactor = 1f;
    public boolean scrollEnabled = true;
    public boolean scaleEnabled;

    public int highlightIndex = -1;
    public float highlightX, highlightY;

    /** The axis transformPoints maps through: an area and the value range drawn in it. */
    public final RectF axisRect = new RectF();
    public float axisMin, axisMax = 1f;

    public abstract void render(Canvas canvas);

    public ChartTheme getChartTheme() {
        return theme;
    }

    public void setChartTheme(ChartTheme theme) {
        this.theme = theme;
    }

    public StockChartData getEntrySet() {
        return entrySet;
    }

    public void setEntrySet(StockChartData entrySet) {
        this.entrySet = entrySet;
    }

    public List<DataPoint> entries() {
        return entrySet.getEntries();
    }

    @Override
    public boolean isModeEnabled(int mode) {
        return entrySet.isShowIndicator();
    }

    public void setViewRect(float width, float height) {
        viewRect.set(0, 0, width, height);
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public float getDefaultZoom() {
        return defaultZoom;
    }

    public void setZoom(float zoom) {
        this.zoom = Math.max(0.25f, Math.min(4f, zoom));
        setScrollOffset(scrollOffset);
    }

    public void setScrollOffset(float offset) {
        float max = Math.max(0, entries().size() - getVisibleCount());
        scrollOffset = Math.max(0, Math.min(max, offset));
    }

    /** Scrolls by a number of bars, positive towards the oldest. */
    public void scrollBy(float bars) {
        if (scrollEnabled) setScrollOffset(scrollOffset + bars);
    }

    public int getVisibleCount() {
        return Math.max(1, Math.round(baseCount / zoom));
    }

    /** The first shown index. */
    public int getFirstIndex() {
        return Math.max(0, getLastIndex() - getVisibleCount());
    }

    /** One past the last shown index. */
    public int getLastIndex() {
        return Math.max(0, entries().size() - Math.round(scrollOffset));
    }

    /** True while the newest bar is on screen: live updates and polling go on. */
    public boolean shouldLoadMore() {
        return Math.round(scrollOffset) == 0;
    }

    /** True when the oldest held bar is on screen. */
    public boolean isAtLeftEdge() {
        return getFirstIndex() == 0;
    }

    public float getBarWidth() {
        return viewRect.width() / getVisibleCount();
    }

    public float xOf(float index) {
        return viewRect.left + (index - getFirstIndex()) * getBarWidth();
    }

    public float yOf(float value) {
        float range = axisMax - axisMin;
        if (range == 0) return axisRect.centerY();
        return axisRect.bottom - (value - axisMin) / range * axisRect.height();
    }

    public float valueAtY(float y) {
        return axisMin + (axisRect.bottom - y) / Math.max(1f, axisRect.height()) * (axisMax - axisMin);
    }

    /** Makes transformPoints map values of [min, max] into area. */
    public void setAxis(RectF area, float min, float max) {
        axisRect.set(area);
        axisMin = min;
        axisMax = max;
    }

    /** (index, value) pairs to pixels, in place. */
    public void transformPoints(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = xOf(points[i]);
            points[i + 1] = yOf(points[i + 1]);
        }
    }

    /** The index slots of xs and the value slots of ys to pixels, in place; either may be null. */
    public void transformAxisPoints(float[] xs, float[] ys) {
        if (xs != null) {
            for (int i = 0; i < xs.length; i += 2) xs[i] = xOf(xs[i]);
        }
        if (ys != null) {
            for (int i = 1; i < ys.length; i += 2) ys[i] = yOf(ys[i]);
        }
    }

    public boolean hasHighlight() {
        return highlightIndex >= 0 && highlightIndex < entries().size();
    }

    public DataPoint getHighlightEntry() {
        return hasHighlight() ? entries().get(highlightIndex) : null;
    }

    public void resetHighlight() {
        highlightIndex = -1;
    }

    /** Highlights the entry under x; returns its index or -1. */
    public int highlightAt(float x, float y) {
        if (entries().isEmpty()) return -1;
        int index = getFirstIndex() + (int) ((x - viewRect.left) / getBarWidth());
        index = Math.max(getFirstIndex(), Math.min(getLastIndex() - 1, index));
        highlightIndex = index;
        highlightX = xOf(index + 0.5f);
        highlightY = Math.max(viewRect.top, Math.min(viewRect.bottom, y));
        return index;
    }

    /** Joins the non-zero values of [from, to) through the current axis. */
    public void drawValueLine(Canvas canvas, Paint paint, int from, int to, ValueReader reader) {
        float lastX = 0, lastY = 0;
        boolean started = false;
        for (int i = from; i < to; i++) {
            float v = reader.read(entries().get(i));
            if (v == 0 || Float.isNaN(v)) {
                started = false;
                continue;
            }
            float x = xOf(i + 0.5f), y = yOf(v);
            if (started) canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
            started = true;
        }
    }

    /** Bars from the zero line (or the axis bottom when 0 is out of range) to each value of [from, to). */
    public void drawValueBars(Canvas canvas, Paint up, Paint down, int from, int to, ValueReader reader) {
        float base = yOf(Math.max(axisMin, Math.min(axisMax, 0)));
        float half = getBarWidth() * 0.4f;
        for (int i = from; i < to; i++) {
            float v = reader.read(entries().get(i));
            if (Float.isNaN(v)) continue;
            float x = xOf(i + 0.5f), y = yOf(v);
            canvas.drawRect(x - half, Math.min(y, base), x + half, Math.max(y, base), v >= 0 ? up : down);
        }
    }

    public static Paint linePaint(int color, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        return paint;
    }

    public static Paint fillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }
}
