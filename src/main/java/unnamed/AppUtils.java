/*
 * Static helpers that look at the device and its installation. They check whether Google Play
 * installed the app, whether a network is connected, and which file path lies behind a file or
 * media-store URI. Each helper returns false or null rather than throwing when it cannot tell.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

public class AppUtils {

    /** True when the app was installed from Google Play. */
    public static boolean isGooglePlayChannel(Context context) {
        String installer;
        try {
            // API 30 and above read the installer through getInstallSourceInfo; older versions use
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= 30) {
                installer = context.getPackageManager()
                        .getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception e) {
            return false;
        }
        // com.android.vending is the Play Store's package name; a null installer (for example, a
        // sideloaded app) gives false.
        return "com.android.vending".equals(installer);
    }

    public static void logDebug(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    /** True when the phone is connected to a network. */
    public static boolean isNetworkConnected(Context context) {
        // A null context or a missing service leads to false rather than an exception.
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The file path of a file:// or media-store content:// address, null when it has none. */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // This reads the media store's DATA column. A provider without that column, or a URI with
        // no row, ends in null.
        String[] column = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // Failures are logged and fall through to null.
            e.printStackTrace();
        }
        return null;
    }
}
