/*
 * Callback that receives a bridge request together with a response and an error object.
 */
package unnamed;

public interface BridgeCallback {
    void onResult(BridgeRequest bridgeRequest, BridgeResponse webJsRBridgeResponse, BridgeError bridgeError);
}
