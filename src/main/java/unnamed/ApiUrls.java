package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.lanlaren.app.MyApplication;

/** The app's server addresses. */
public class ApiUrls {

    public static class Provider {
        /**
         * The address a page loads from: a path ("/h5/..." or "h5/...") on the app's server; an
         * address with a scheme (http, https, file) stays as it is.
         */
        public static String resolve(String url) {
            if (TextUtils.isEmpty(url) || !TextUtils.isEmpty(Uri.parse(url).getScheme())) {
                return url;
            }
            return ServerConfig.INSTANCE.getBaseUrl(MyApplication.getInstance(), false)
                    + (url.startsWith("/") ? url : "/" + url);
        }
    }
}
