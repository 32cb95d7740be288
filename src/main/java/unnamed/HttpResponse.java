package unnamed;

/** A response: status code, headers and body. */
public class HttpResponse {

    public final int code;
    public final HeaderMap headers;
    public final ByteContent body;

    public HttpResponse(Builder builder) {
        this.code = builder.code;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public static class Builder {
        /** A response built in the client (a decrypted answer) is a success unless set. */
        public int code = 200;
        public HeaderMap headers = new HeaderMap();
        public ByteContent body;
    }
}
