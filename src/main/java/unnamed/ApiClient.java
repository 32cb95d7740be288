/*
 * Runs every request through a copy of the registered interceptors, taken when execute() is
 * called, starting from the first. send() turns the request into an OkHttp call and copies the
 * status, headers and whole body into an HttpResponse. One shared client holds the interceptor
 * list, and that list is guarded by the instance lock. The OkHttp client waits at most 30 s to
 * connect and 30 s to read.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The HTTP client (over OkHttp): each request passes the interceptors, then goes out. */
public class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();

    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    /**
     * This list is read and written only while holding this instance's lock.
     */
    private final List<HttpInterceptor> interceptors = new ArrayList<>();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** Adds an interceptor once (by its class). */
    public synchronized void addInterceptor(HttpInterceptor interceptor) {
        for (HttpInterceptor i : interceptors) {
            // Interceptors are compared by class only. A second instance of a class already
            // present is dropped, even if it is configured differently.
            if (i.getClass() == interceptor.getClass()) return;
        }
        interceptors.add(interceptor);
    }

    public HttpResponse execute(HttpRequest request) throws IOException {
        List<HttpInterceptor> snapshot;
        synchronized (this) {
            // The copy lets a request go through the chain without holding the lock. An
            // interceptor added later affects only later requests.
            snapshot = new ArrayList<>(interceptors);
        }
        return new DefaultInterceptorChain(this, snapshot, 0, request).proceed(request);
    }

    HttpResponse send(HttpRequest request) throws IOException {
        Request.Builder out = new Request.Builder().url(request.url.toUrlString(true));
        for (Map.Entry<String, List<String>> e : request.headers.asMap().entrySet()) {
            for (String v : e.getValue()) out.addHeader(e.getKey(), v);
        }
        RequestBody body = null;
        if (request instanceof HttpBodyRequest && ((HttpBodyRequest) request).body != null) {
            RequestContent content = ((HttpBodyRequest) request).body;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ((WritableBody) content).writeTo(bytes);
            body = RequestBody.create(bytes.toByteArray(), MediaType.parse(content.contentType()));
        } else if (request.method == HttpMethods.POST) {
            // OkHttp rejects a POST without a body, so a POST with no content gets an empty one.
            body = RequestBody.create(new byte[0], null);
        }
        out.method(HttpMethods.methodName(request.method), body);
        // try-with-resources closes the OkHttp response. bytes() has already read the whole body
        // into memory, so the HttpResponse stays usable after the close.
        try (Response response = http.newCall(out.build()).execute()) {
            HttpResponse.Builder in = new HttpResponse.Builder();
            in.code = response.code();
            for (String name : response.headers().names()) {
                for (String v : response.headers(name)) in.headers.add(name, v);
            }
            // A body with no Content-Type gets an empty type string, not null.
            MediaType type = response.body().contentType();
            in.body = new ByteContent(type == null ? "" : type.toString(), response.body().bytes());
            return new HttpResponse(in);
        }
    }
}
