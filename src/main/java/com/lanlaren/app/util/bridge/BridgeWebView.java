package com.lanlaren.app.util.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view that the bank's pages run in, with JavaScript on. */
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
