/*
 * Stand-in for com.ms.banner.Banner (the banner library, which no registry here serves), with only
 * the members the app calls: the pages come from setPages (one view per item, made by the
 * holder), start shows the first, and while auto play is on the banner pages through them every
 * delay.
 */
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int DELAY_MS = 3000;

    private List<?> pages = new ArrayList<>();
    private BannerViewHolder<Object> holder;
    private boolean isAutoPlay = true;
    private boolean isStart;
    private boolean isPrepare;
    private int currentItem;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                setCurrentItem((currentItem + 1) % getChildCount());
            }
            postDelayed(this, DELAY_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> Banner setPages(List<T> datas, BannerViewHolder<T> creator) {
        this.pages = datas == null ? new ArrayList<T>() : datas;
        this.holder = (BannerViewHolder<Object>) creator;
        return this;
    }

    /** Makes the pages' views and shows the first; starts paging when auto play is on. */
    public Banner start() {
        stopAutoPlay();
        removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            addView(holder.createView(getContext(), i, pages.get(i)));
        }
        setCurrentItem(0);
        isPrepare = true;
        if (isAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public boolean isPrepare() {
        return isPrepare;
    }

    public boolean isStart() {
        return isStart;
    }

    public void startAutoPlay() {
        removeCallbacks(next);
        postDelayed(next, DELAY_MS);
        isStart = true;
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
        isStart = false;
    }


    private void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == item ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
