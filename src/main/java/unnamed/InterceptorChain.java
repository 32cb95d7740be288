package unnamed;

import java.io.IOException;

/** The rest of the way of a request: the next interceptors, then the network. */
public interface InterceptorChain {
    HttpResponse proceed(HttpRequest request) throws IOException;
}
