/*
 * Draws a filled label box with centered text for the chart's highlighted entry. refreshContent
 * must run before draw. It stores the content bounds and chart, creates the two paints on first
 * use, styles them from the theme, and caches the font metrics, half stroke width and alignment.
 * draw reads that cached state, sizes the box from the label width, and places it inside the
 * content area. It then paints the box and text and clips the canvas with the box.
 */
package unnamed;

import com.lanlaren.app.R;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

public class MarkerView implements ChartMarker {

    public final int markerHeight;
    public Resources resources;
    public MarkerAlignment alignment;

    public ChartSeries chart;
    public final RectF contentRect = new RectF();

    public Paint textPaint, backgroundPaint;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final RectF markerRect = new RectF(0f, 0f, 0f, 0f);

    public float halfStroke = 0.0f;

    public MarkerView(int markerHeight, Resources resources) {
        this.markerHeight = markerHeight;
        this.resources = resources;
    }

    @Override
    public void refreshContent(RectF contentRect, ChartSeries chart) {
        this.contentRect.set(contentRect);
        this.chart = chart;

        ChartTheme theme = chart.getChartTheme();

        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        textPaint.setColor(resources.getColor(R.color.white));
        textPaint.setTextSize(theme.getTextSize());
        textPaint.getFontMetrics(fontMetrics);

        if (backgroundPaint == null) {
            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setStyle(Paint.Style.FILL);
        }

        backgroundPaint.setStrokeWidth(theme.getStrokeWidth());
        backgroundPaint.setColor(resources.getColor(R.color.color_navigation_bar));
        // Half the stroke is used to inset the box, so a stroke drawn on its edge stays within the
        // computed bounds.
        halfStroke = backgroundPaint.getStrokeWidth() / 2f;

        alignment = theme.getMarkerAlignment();
    }

    @Override
    public void draw(Canvas canvas, float x, float y) {
        // The comparisons are strict, so an x exactly on the left or right edge draws nothing.
        if (!(contentRect.left < x && x < contentRect.right))
            return;

        DataPoint dataPoint = chart.getHighlightEntry();

        if (dataPoint == null) return;

        String text = dataPoint.getLabel();
        float textWidth = textPaint.measureText(text);

        // Adds 50 px of horizontal padding in total, 25 on each side once centered.
        textWidth += 50;

        float marginX = textWidth / 2;
        float startX = x - marginX;

        // Keep the marker inside the content area, preferring the right edge when it doesn't fit.
        if (startX < contentRect.left) {
            startX = contentRect.left;
        }
        // Example: content spans 0 to 300, the label measures 100 so textWidth is 150, and x is
        // 280. startX starts at 205, which exceeds 300 - 150 = 150, so it becomes 150.
        if (startX > contentRect.right - textWidth) {
            startX = contentRect.right - textWidth;
        }

        markerRect.left = startX + halfStroke;

        if (alignment == MarkerAlignment.TOP) {
            markerRect.top = contentRect.top + halfStroke;
        } else if (alignment == MarkerAlignment.BOTTOM) {
            markerRect.top = contentRect.bottom - markerHeight + halfStroke;
        } else {
            // With neither TOP nor BOTTOM alignment, a touch in the top third of the content puts
            // the box at the bottom, so the box does not cover the point; otherwise the box goes
            // at the top.
            if (y < contentRect.top + (contentRect.height() / 3)) {
                markerRect.top = contentRect.bottom - markerHeight + halfStroke;
            } else {
                markerRect.top = contentRect.top + halfStroke;
            }
        }

        // Left is startX + halfStroke and right is startX + textWidth - halfStroke, so the box
        // spans textWidth including the stroke; the bottom uses markerHeight the same way.
        markerRect.right = markerRect.left + textWidth - halfStroke * 2f;
        markerRect.bottom = markerRect.top + markerHeight - halfStroke * 2f;

        canvas.drawRect(markerRect, backgroundPaint);

        float centerX = markerRect.left + (markerRect.width() / 2f);
        // Centers the text vertically on the baseline. fontMetrics.top is negative and bottom
        // positive: with top -20, bottom 5 and a box from 0 to 40, the baseline is (40 + 20 - 5) /
        // 2 = 27.5.
        float centerY = (markerRect.top + markerRect.bottom - fontMetrics.top - fontMetrics.bottom) / 2f;
        canvas.drawText(text, centerX, centerY, textPaint);

        NumberStringUtils.clipRegion(canvas, markerRect, Region.Op.XOR);
    }
}
