/*
 * Supplies a pull-to-refresh header made of one centred TextView, which the refresh layout updates
 * on every state change.
 */
package com.lanlaren.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/** The pull-to-refresh header: one line that follows the refresh state. */
public class RefreshClassicsHeader extends SimpleComponent implements RefreshHeader {

    private final TextView title;

    public RefreshClassicsHeader(Context context) {
        this(context, null);
    }

    public RefreshClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        // Converts 16 density-independent pixels to pixels; at a density of 2.0 this gives 32 px
        // above and below the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        title.setPadding(0, padding, 0, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // An ellipsis shows while refreshing or once released, and a down arrow in every other
        // state. The text stays empty until the first state change arrives.
        title.setText(newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased ? "…" : "↓");
    }
}
