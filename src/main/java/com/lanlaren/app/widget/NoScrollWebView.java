/*
 * Reports each scroll change of the bridge web view to one listener, passing only the new vertical
 * position.
 */
package com.lanlaren.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlaren.app.util.bridge.BridgeWebView;

/** A BridgeWebView that tells a listener how far down its content is scrolled. */
public class NoScrollWebView extends BridgeWebView {

    public interface OnScrollListener {
        void onScrollChanged(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // The super call keeps WebView's own scroll handling; the listener then gets top, the new
        // scrollY in pixels, and nothing is sent when no listener is set.
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(top);
        }
    }
}
