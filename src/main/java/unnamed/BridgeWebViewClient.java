package unnamed;

import android.webkit.WebViewClient;

import com.lanlaren.app.util.bridge.BridgeWebView;

/** The client of a BridgeWebView; it keeps the web view it serves. */
public class BridgeWebViewClient extends WebViewClient {

    protected BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
