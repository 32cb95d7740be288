package com.lanlaren.app.util.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.BridgeDefaultHandler;
import unnamed.JsCallback;
import unnamed.JsHandler;

/**
 * The web view that the bank's pages run in, with JavaScript on and a bridge to native handlers:
 * a page calls {@code window.bano_bridge.callHandler(name, data, callbackId)}; the handler
 * registered under name (or the default handler) runs on the main thread, and its answer comes
 * back to the page as {@code window.bano_bridge_callback(callbackId, answer)}.
 */
public class BridgeWebView extends WebView {

    private final Map<String, JsHandler> handlers = new HashMap<>();
    private JsHandler defaultHandler = new BridgeDefaultHandler();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "bano_bridge");
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(JsHandler handler) {
        defaultHandler = handler;
    }

    /** The page's call (on the bridge's thread): handed to its handler on the main thread. */
    @JavascriptInterface
    public void callHandler(final String name, final String data, final String callbackId) {
        main.post(() -> {
            JsHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
            handler.handle(data, answerTo(callbackId));
        });
    }

    private JsCallback answerTo(final String callbackId) {
        return data -> main.post(() -> evaluateJavascript("window.bano_bridge_callback("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(data) + ")", null));
    }
}
