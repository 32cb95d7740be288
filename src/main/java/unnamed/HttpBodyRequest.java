/*
 * A request that carries content as well as the address, method and headers. Its builder takes the
 * body as a public field and keeps the builder's type through headers().
 */
package unnamed;

/** A request with a body. */
public class HttpBodyRequest extends HttpRequest {

    public final RequestContent body;

    public HttpBodyRequest(Builder builder) {
        super(builder);
        // Taken from the builder when the request is built, so a builder whose body was never set
        // gives a null body.
        this.body = builder.body;
    }

    public static class Builder extends HttpRequest.Builder {
        public RequestContent body;

        public Builder(RequestUrl url, int method) {
            super(url, method);
        }

        /**
         * Overridden only to return this builder type, so a chain through headers() still yields a
         * body Builder.
         */
        @Override
        public Builder headers(HeaderMap headers) {
            super.headers(headers);
            return this;
        }
    }

    /** A builder for an address given as a RequestUrl. */
    public static class UrlBuilder extends Builder {
        public UrlBuilder(RequestUrl url, int method) {
            super(url, method);
        }
    }
}
