/*
 * ApiClient whose listener registration and unregistration both throw
 * UnsupportedOperationException with one shared message.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ConnectionlessClientStub extends ApiClient {
    public final String message;

    public ConnectionlessClientStub(String packageName) {
        // The packageName argument is not stored.
        message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }

    @Override
    public final void registerConnectionFailedListener(@NonNull ApiClient.ConnectionFailedListener failedListener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final void unregisterConnectionFailedListener(@NonNull ApiClient.ConnectionFailedListener failedListener) {
        throw new UnsupportedOperationException(message);
    }
}
