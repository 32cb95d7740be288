package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the app's pages by their route: a path ("/app/...") or a URI whose path is a route
 * ("rocbank://gate/app/...?key=value", the query filling the page's @Autowired fields); an http(s)
 * address opens in the app's web page ("/app/web").
 */
public class AppRouter {

    public static void navigate(String url, Context context) {
        if (TextUtils.isEmpty(url)) return;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            ARouter.getInstance().build("/app/web").withString("url", url).navigation(context);
        } else {
            ARouter.getInstance().build(uri).navigation(context);
        }
    }

    /** Opens the login page; register asks it to start with registration. */
    public static void startLogin(boolean register) {
        ARouter.getInstance().build("/app/login").withInt("page", register ? 1 : 0).navigation();
    }
}
