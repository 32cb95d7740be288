package unnamed;

import android.content.Context;
import android.os.Build;

public class AppUtils {

    /** True when the app was installed from Google Play. */
    public static boolean isGooglePlayChannel(Context context) {
        String installer;
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                installer = context.getPackageManager()
                        .getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception e) {
            return false;
        }
        return "com.android.vending".equals(installer);
    }
}
