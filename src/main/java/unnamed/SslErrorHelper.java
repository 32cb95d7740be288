package unnamed;

import android.app.Activity;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

/** What a web page with a certificate error does: it is not loaded. */
public class SslErrorHelper {

    public static void handle(Activity activity, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
