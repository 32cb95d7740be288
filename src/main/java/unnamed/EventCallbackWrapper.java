/*
 * Adapts an EventCallback to EventCallbackStub. onEvent forwards its four arguments unchanged, and
 * the listener id is the callback's identity hash, so wrappers around the same callback report the
 * same id.
 */
package unnamed;

import android.os.Bundle;

/**
 * Allows the client to set registered events callback.
 *
 */
public final class EventCallbackWrapper extends EventCallbackStub {

  public final EventCallback callback;

  public EventCallbackWrapper(EventCallback callback) {
    this.callback = callback;
  }

  @Override
  public final int getListenerId() {
    return System.identityHashCode(callback);
  }

  @Override
  public final void onEvent(String name, String params, Bundle bundle, long prevScreenViewNameCounter) {
    callback.onEvent(name, params, bundle, prevScreenViewNameCounter);
  }
}
