package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the pages where the user sets the bank password and the security code.
 */
public class SecurityNavigator {

    /** Opens password setting; transfer is the route to open once it is done (may be empty). */
    public static void openPasswordSetting(Activity activity, SessionStore store, String transfer) {
        if (activity.isFinishing()) return;
        ARouter.getInstance().build("/app/bano_pwd_set")
                .withString("transfer", transfer)
                .navigation(activity);
    }

    /**
     * Opens security code setting for a user whose security_code_status asks for it; force is set
     * when the user must set the code before going on.
     */
    public static void openSecurityCodeSetting(Activity activity, SessionStore store, boolean force) {
        if (activity.isFinishing()) return;
        ARouter.getInstance().build("/app/bano_pwd_set")
                .withInt("type_ui", force ? 1 : 0)
                .navigation(activity);
    }
}
