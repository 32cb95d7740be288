package com.lanlaren.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView over a page that scrolls itself (a list under a header): a downward drag goes to the
 * page while its list is not at its top (OnInterceptTouchListener.isListAtTop), else the scroll view
 * takes it as usual.
 */
public class ScrollViewSuperExtend extends ScrollView {

    /** The page under the scroll view. */
    public interface OnInterceptTouchListener {
        /** True when the page's list shows its first row at its top (or has none). */
        boolean isListAtTop();

        /** The page has become the scroll view's listener. */
        default void onScrollListenerAttached() {
        }
    }

    private OnInterceptTouchListener mOnInterceptTouchListener;
    private float downY;

    public ScrollViewSuperExtend(Context context) {
        super(context);
    }

    public ScrollViewSuperExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnInterceptTouchListener getmOnInterceptTouchListener() {
        return mOnInterceptTouchListener;
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        mOnInterceptTouchListener = listener;
        if (listener != null) {
            listener.onScrollListenerAttached();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mOnInterceptTouchListener != null
                && ev.getY() > downY && !mOnInterceptTouchListener.isListAtTop()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
