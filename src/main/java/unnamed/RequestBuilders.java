package unnamed;

/** Builders for ApiRequest. */
public final class RequestBuilders {

    private RequestBuilders() {}

    /** A POST to url. */
    public static ApiRequest.Builder forUrl(String url) {
        return new ApiRequest.Builder(new RequestUrl(new RequestUrl.Builder(url)), HttpMethods.POST);
    }
}
