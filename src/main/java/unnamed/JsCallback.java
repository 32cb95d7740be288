package unnamed;

/**
 * The answer to one call a web page made through the JS bridge: call(data) hands data to the
 * page's callback for that call.
 */
public interface JsCallback {
    void call(String data);
}
