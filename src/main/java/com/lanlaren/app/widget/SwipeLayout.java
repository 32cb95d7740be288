/*
 * Slides every child left together by an offset between 0 and the menu's measured width. The menu
 * is laid out just past the right edge. onInterceptTouchEvent takes the gesture once the sideways
 * movement passes the touch slop, and onTouchEvent then follows the finger. On release the row
 * settles open or closed with a 200 ms animation. onLayout reapplies the offset for the current
 * status, so a re-laid-out row keeps its look.
 */
package com.lanlaren.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row whose first child (the content) slides left to reveal the second child (the right
 * menu) at its right edge. A drag past half the menu's width opens it; the listener hears the
 * drag start and end and the status a drag leaves it in.
 */
public class SwipeLayout extends FrameLayout {

    public enum Status { Open, Close }

    public interface OnSwipeStatusListener {
        void onSwipeStatusChanged(Status status);

        void onSwipeStart();

        void onSwipeEnd();
    }

    private Status status = Status.Close;
    private OnSwipeStatusListener listener;
    /**
     * Stays -1 until an adapter sets it; the row itself never reads it.
     */
    private int position = -1;
    private float downX;
    private float startOffset;
    private boolean dragging;
    private final int touchSlop;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Status getStatus() {
        return status;
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = getMenu();
        if (menu != null) {
            int width = right - left;
            // The menu is placed right of the content, off-screen at offset 0, keeping its own top
            // and bottom.
            menu.layout(width, menu.getTop(), width + menu.getMeasuredWidth(), menu.getBottom());
        }
        setOffset(status == Status.Open ? menuWidth() : 0);
    }

    /** Shows the given status (the adapters restore a row's status with it, unheard). */
    public void setStatus(Status status, boolean smooth) {
        this.status = status;
        if (smooth) {
            animateOffset(status == Status.Open ? menuWidth() : 0);
        } else {
            setOffset(status == Status.Open ? menuWidth() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // An open row's drag starts from the full menu width, so dragging to the right closes
            // it.
            startOffset = status == Status.Open ? menuWidth() : 0;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            startDrag();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = status == Status.Open ? menuWidth() : 0;
                // Returning true on down keeps the following moves coming here when no child took
                // the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) startDrag();
                if (dragging) {
                    // Moving the finger left raises the offset. For example, with menu 200, start
                    // 0 and downX 300, a finger at 180 gives 120; the result is clamped to 0..200.
                    setOffset(Math.max(0, Math.min(menuWidth(), startOffset + downX - ev.getX())));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) listener.onSwipeEnd();
                    // With a menu of 200, an offset above 100 opens the row, and exactly 100
                    // closes it.
                    Status settled = offset() > menuWidth() / 2f ? Status.Open : Status.Close;
                    // This is compared before setStatus changes status, so the listener hears only
                    // a real change.
                    boolean changed = settled != status;
                    setStatus(settled, true);
                    if (changed && listener != null) listener.onSwipeStatusChanged(settled);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag() {
        dragging = true;
        // Stops the parent from taking the gesture back, for example for a vertical scroll.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (listener != null) listener.onSwipeStart();
    }

    private View getMenu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = getMenu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    private float offset() {
        // The offset is read back from the content's translation, which is negative while the row
        // is open.
        return getChildCount() == 0 ? 0 : -getChildAt(0).getTranslationX();
    }

    private void setOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(-offset);
        }
    }

    private void animateOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationX(-offset).setDuration(200).start();
        }
    }
}
