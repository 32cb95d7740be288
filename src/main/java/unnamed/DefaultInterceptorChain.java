/*
 * Passes a request down a list of interceptors: proceed hands the interceptor at index a new chain
 * pointing at index + 1, and past the end the client sends the request itself. Every chain made
 * this way shares the client and list; only index and request change.
 */
package unnamed;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;
import org.json.JSONException;

/** ApiClient's chain: the interceptors from index on, then the client's network call. */
public class DefaultInterceptorChain implements InterceptorChain {

    public final HttpRequest request;
    private final List<HttpInterceptor> interceptors;
    private final int index;
    private final ApiClient client;

    DefaultInterceptorChain(ApiClient client, List<HttpInterceptor> interceptors, int index, HttpRequest request) {
        this.client = client;
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    @Override
    public HttpResponse proceed(HttpRequest request) throws IOException {
        if (index >= interceptors.size()) {
            return client.send(request);
        }
        try {
            // The argument, not the field request, is what moves on, so an interceptor can pass a
            // changed request to the next step.
            return interceptors.get(index).intercept(new DefaultInterceptorChain(client, interceptors, index + 1, request));
        } catch (GeneralSecurityException | JSONException e) {
            // Checked security and JSON errors from an interceptor leave as IOException, the only
            // checked exception proceed declares.
            throw new IOException(e);
        }
    }
}
