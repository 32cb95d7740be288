package unnamed;

/**
 * Answers a page's call to a handler name that nothing registered: a JSON error naming no handler.
 */
public class BridgeDefaultHandler implements JsHandler {
    @Override
    public void handle(String data, JsCallback callback) {
        if (callback != null) {
            callback.call("{\"code\":404,\"msg\":\"no such handler\"}");
        }
    }
}
