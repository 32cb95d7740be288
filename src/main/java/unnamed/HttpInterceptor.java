package unnamed;

import java.io.IOException;
import java.security.GeneralSecurityException;
import org.json.JSONException;

/** Sees each request that ApiClient sends, and its response, and may change either. */
public interface HttpInterceptor {
    HttpResponse intercept(InterceptorChain chain) throws IOException, GeneralSecurityException, JSONException;
}
