/*
 * Draws a list of prices as one polyline. setChartData stores the prices and the trend, and
 * refreshChart invalidates the view. onDraw scales the non-null prices to the view and strokes
 * them in the trend's colour.
 */
package com.lanlaren.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import unnamed.StockUtils;

/**
 * A stock's sparkline: the prices of its day as one line across the view, scaled between their
 * lowest and highest value. The trend picks the colour: 1 rising (the rise colour), 2 falling (the
 * fall colour), anything else flat (grey).
 */
public class StockLineChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Float[] data;
    private int trend;

    public StockLineChart(Context context) {
        this(context, null);
    }

    public StockLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is two density-independent pixels; onDraw also uses it as top and bottom
        // padding so the line is not cut at the edges.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setChartData(Float[] data, int trend) {
        this.data = data;
        this.trend = trend;
    }

    public void refreshChart() {
        invalidate();
    }

    public Float[] getChartData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.length < 2) return;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Float v : data) {
            if (v == null) continue;
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        // This is still true only when every price is null.
        if (min > max) return;
        // Flat prices would divide by zero; with a range of 1 they all sit on the bottom of the
        // drawing area.
        float range = max - min == 0 ? 1 : max - min;
        // Null prices are skipped but still take a slot, so the line bridges the gap; for example,
        // width 300 with 4 prices gives a step of 100.
        float stepX = (float) getWidth() / (data.length - 1);
        float pad = paint.getStrokeWidth();
        float h = getHeight() - 2 * pad;
        path.reset();
        boolean first = true;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) continue;
            float x = i * stepX;
            // For example, with min 10, max 20, h 100 and pad 2, a price of 15 gives y 52, 20
            // gives 2 (the top) and 10 gives 102.
            float y = pad + h - (data[i] - min) / range * h;
            if (first) path.moveTo(x, y); else path.lineTo(x, y);
            first = false;
        }
        paint.setColor(trend == 1 ? StockUtils.getStockChgColor(getContext())
                : trend == 2 ? StockUtils.getReversedChgColor(getContext()) : Color.GRAY);
        canvas.drawPath(path, paint);
    }
}
