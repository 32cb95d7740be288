package unnamed;

/** The request methods by number, as the requests carry them. */
public final class HttpMethods {
    public static final int GET = 1;
    public static final int POST = 2;

    private HttpMethods() {}

    public static String methodName(int method) {
        return method == POST ? "POST" : "GET";
    }
}
