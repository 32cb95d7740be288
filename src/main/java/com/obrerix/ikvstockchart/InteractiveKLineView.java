package com.obrerix.ikvstockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import unnamed.ChartSeries;
import unnamed.DataPoint;
import unnamed.KLineHandler;
import unnamed.SeriesCapabilities;
import unnamed.StockChartData;

/**
 * The chart view: draws its render and turns touches into highlight, scroll, zoom and the
 * KLineHandler's events (see KLineHandler for which gesture calls what). A long press highlights
 * the bar under the finger and the highlight follows the finger until a tap clears it; a drag
 * scrolls, and reaching the oldest bar asks for an older page once until refreshComplete.
 */
public class InteractiveKLineView extends View {
    public final ChartSeries render;
    public KLineHandler kLineHandler;
    public boolean enableLeftRefresh = true;
    public boolean enableRightRefresh = true;
    public boolean highlightEnabled = true;
    public boolean refreshing;
    public boolean highlighting;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    public InteractiveKLineView(Context context) {
        this(context, new SeriesCapabilities());
    }

    public InteractiveKLineView(Context context, ChartSeries render) {
        super(context);
        this.render = render;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (render.hasHighlight()) {
                    render.resetHighlight();
                    if (kLineHandler != null) kLineHandler.onReset();
                }
                if (kLineHandler != null) kLineHandler.onTouchMove(e, e.getX(), e.getY());
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (!highlightEnabled) return;
                highlighting = true;
                if (kLineHandler != null) kLineHandler.onLongPress(e, e.getX(), e.getY());
                int index = render.highlightAt(e.getX(), e.getY());
                if (index >= 0 && kLineHandler != null) {
                    kLineHandler.onMarkerClick(render.getHighlightEntry(), index, e.getX(), e.getY());
                }
                invalidate();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (highlighting) return false;
                scrollByPixels(distanceX);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!render.scaleEnabled) return false;
                render.setZoom(render.zoom * detector.getScaleFactor());
                if (kLineHandler != null) kLineHandler.onChanged();
                invalidate();
                return true;
            }
        });
    }

    /** Scrolls by a drag of dx pixels (positive: the finger moved left, towards the newest bars). */
    public void scrollByPixels(float dx) {
        boolean wasAtRight = render.shouldLoadMore();
        render.scrollBy(-dx / render.getBarWidth());
        if (kLineHandler != null) kLineHandler.onScale(dx);
        if (render.isAtLeftEdge() && enableLeftRefresh && !refreshing && !render.entries().isEmpty() && dx < 0) {
            refreshing = true;
            if (kLineHandler != null) kLineHandler.onDataLoad();
        } else if (wasAtRight && dx > 0 && enableRightRefresh && kLineHandler != null) {
            kLineHandler.onChanged();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (highlighting && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (render.highlightAt(event.getX(), event.getY()) >= 0 && kLineHandler != null) {
                kLineHandler.onEntrySelected(render.getHighlightEntry());
            }
            invalidate();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            highlighting = false;
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        render.setViewRect(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render.setViewRect(getWidth(), getHeight());
        render.render(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (kLineHandler != null) kLineHandler.onDetach();
    }

    public ChartSeries getRender() {
        return render;
    }

    public void setKLineHandler(KLineHandler kLineHandler) {
        this.kLineHandler = kLineHandler;
    }

    /** Called once the layers and marker views are registered on the render. */
    public void prepare() {
        if (render instanceof SeriesCapabilities) ((SeriesCapabilities) render).prepare();
    }

    public void setEntrySet(StockChartData entrySet) {
        render.setEntrySet(entrySet);
    }

    /** The entries changed: keep the scroll position in range and redraw. */
    public void notifyDataSetChanged() {
        render.setScrollOffset(render.scrollOffset);
        if (render.highlightIndex >= render.entries().size()) render.resetHighlight();
        invalidate();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void redraw() {
        invalidate();
    }

    /** A requested page arrived (or was refused); hasData false also clears the highlight. */
    public void refreshComplete(boolean hasData) {
        refreshing = false;
        if (!hasData) render.resetHighlight();
        invalidate();
    }

    public void cancelRefresh() {
        refreshing = false;
    }

    public void setLastPrice(float lastPrice) {
        if (render instanceof SeriesCapabilities) ((SeriesCapabilities) render).setLastPrice(lastPrice);
    }

    public void setEnableLeftRefresh(boolean enable) {
        enableLeftRefresh = enable;
    }

    /** A drag towards the newest bar while it is on screen reports onChanged (the screen refreshes its newest bars). */
    public void setEnableRightRefresh(boolean enable) {
        enableRightRefresh = enable;
    }

    public void setHighlightEnabled(boolean enable) {
        highlightEnabled = enable;
        if (!enable) render.resetHighlight();
    }

    public DataPoint getLastEntry() {
        return render.entries().isEmpty() ? null : render.entries().get(render.entries().size() - 1);
    }
}
