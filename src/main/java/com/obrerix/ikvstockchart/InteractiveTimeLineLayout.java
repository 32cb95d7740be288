/*
 * Wraps a single InteractiveKLineView drawn by a MinuteChartRender and passes the handler, colours
 * and refresh calls on to it. Both edge refreshes are turned off in the constructor, so drags on
 * the time line never ask the handler for an older page or report onChanged at the newest bar;
 * pinch zoom still reports onChanged.
 */
package com.obrerix.ikvstockchart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.KLineHandler;
import unnamed.MinuteChartRender;
import unnamed.NumberStringUtils;

/** Hosts the time-line view: an InteractiveKLineView drawing through a MinuteChartRender. */
public class InteractiveTimeLineLayout extends FrameLayout {
    public final InteractiveKLineView timeLineView;
    public int centerTextUpColor, centerTextDownColor;

    public InteractiveTimeLineLayout(Context context) {
        this(context, null);
    }

    public InteractiveTimeLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        timeLineView = new InteractiveKLineView(context, new MinuteChartRender());
        timeLineView.getRender().setChartTheme(NumberStringUtils.obtainTheme(context, attrs, 0));
        timeLineView.setEnableLeftRefresh(false);
        timeLineView.setEnableRightRefresh(false);
        addView(timeLineView);
    }

    public InteractiveKLineView gettimeLineView() {
        return timeLineView;
    }

    /** The rise and fall colours of the time line's price (the theme's increase and decrease colours). */
    public void setCenterTextMarketViewUpColor(int color) {
        // The field keeps the colour, while the render's chart theme receives it for drawing.
        centerTextUpColor = color;
        timeLineView.getRender().getChartTheme().setIncreaseColor(color);
    }

    public void setCenterTextMarketViewDownColor(int color) {
        centerTextDownColor = color;
        timeLineView.getRender().getChartTheme().setDecreaseColor(color);
    }

    public void setKLineHandler(KLineHandler handler) {
        timeLineView.setKLineHandler(handler);
    }

    /**
     * Clamps the scroll offset, clears a highlight beyond the last entry and redraws.
     */
    public void refreshChart() {
        timeLineView.refresh();
    }
}
