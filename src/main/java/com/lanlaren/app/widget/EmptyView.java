package com.lanlaren.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import unnamed.LayoutResources;

/**
 * The "nothing (more) here" view under a list (the empty_view layout), shown on demand.
 */
public class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutResources.empty_view, this, true);
        setVisibility(GONE);
    }

    public void setEmptyVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
