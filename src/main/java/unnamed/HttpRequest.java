/*
 * A request whose fields are fixed once it is built from a mutable Builder. The builder sets the
 * address and method when it is created, and its headers can be replaced before the request is
 * built.
 */
package unnamed;

/** A request without a body: its address, method and headers. */
public class HttpRequest {

    public final RequestUrl url;
    public final RequestUrl.Query query;
    public final int method;
    public final HeaderMap headers;

    public HttpRequest(Builder builder) {
        this.url = builder.url;
        // The query is read from the address, so a null address throws here.
        this.query = builder.url.query;
        this.method = builder.method;
        this.headers = builder.headers;
    }

    public static class Builder {
        public final RequestUrl url;
        public final int method;
        /**
         * Starts as an empty map, so headers are never null unless headers() is given null.
         */
        public HeaderMap headers = new HeaderMap();

        public Builder(RequestUrl url, int method) {
            this.url = url;
            this.method = method;
        }

        public Builder headers(HeaderMap headers) {
            this.headers = headers;
            return this;
        }
    }
}
