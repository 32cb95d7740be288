package com.lanlaren.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ColorIds;

/**
 * A row of text tabs (order types, chart periods). One tab is selected at a time; selecting one,
 * by a tap or by setSelect, highlights it and tells the listener.
 */
public class TabSwitchLayout extends LinearLayout {

    public interface TabSwitchListener {
        void onTabSwitch(int index, View view);
    }

    private final ArrayList<TextView> tabs = new ArrayList<>();
    private TabSwitchListener tabSwitchListener;
    private int selected = -1;
    /** The landscape chart's many periods: each tab takes its text's width instead of an equal share. */
    private boolean isLSFx;

    public TabSwitchLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setIsLSFx(boolean isLSFx) {
        this.isLSFx = isLSFx;
    }

    public void setTabSwitchListener(TabSwitchListener listener) {
        this.tabSwitchListener = listener;
    }

    /** Replaces the tabs with one per title; none is selected until setSelect or a tap. */
    public void setData(ArrayList<String> titles) {
        removeAllViews();
        tabs.clear();
        selected = -1;
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            tab.setPadding(isLSFx ? pad : 0, pad, isLSFx ? pad : 0, pad); // the equal shares leave no room for side padding
            tab.setTextColor(getResources().getColor(ColorIds.color_m1));
            tab.setOnClickListener(v -> setSelect(index));
            addView(tab, isLSFx ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(tab);
        }
    }

    /** Selects the tab at index (out of range: nothing) and tells the listener. */
    public void setSelect(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        if (selected >= 0 && selected < tabs.size()) {
            tabs.get(selected).setTextColor(getResources().getColor(ColorIds.color_m1));
        }
        selected = index;
        tabs.get(index).setTextColor(getResources().getColor(ColorIds.color_n1));
        if (tabSwitchListener != null) {
            tabSwitchListener.onTabSwitch(index, tabs.get(index));
        }
    }

}
