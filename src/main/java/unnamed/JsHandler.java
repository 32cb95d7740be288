package unnamed;

/**
 * Native code a web page calls by name through the JS bridge (BridgeWebView.registerHandler).
 */
public interface JsHandler {
    void handle(String data, JsCallback callback);
}
