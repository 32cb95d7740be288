package unnamed;

/** A request that ApiCall sends through ApiClient. */
public class ApiRequest extends HttpBodyRequest {

    public ApiRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends HttpBodyRequest.Builder {
        public Builder(RequestUrl url, int method) {
            super(url, method);
        }
    }
}
