package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lanlaren.app.model.AppStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The app stores that the update info offers and that are installed on this device.
 */
public class AppStoreUtils {

    /** The offered stores that are installed, in the server's order. */
    public static List<AppStore> stores = new ArrayList<>();
    /** Whether the last check found at least one installed store. */
    public static boolean storeAvailable;

    /**
     * Keeps those of the offered stores that are installed. Returns false when no store is offered.
     */
    public static boolean checkAppStores(Activity activity, List<AppStore> offered) {
        stores = new ArrayList<>();
        if (offered == null || offered.isEmpty()) {
            storeAvailable = false;
            return false;
        }
        PackageManager pm = activity.getPackageManager();
        for (AppStore store : offered) {
            try {
                pm.getPackageInfo(store.getPackage_name(), 0);
                stores.add(store);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        storeAvailable = !stores.isEmpty();
        return true;
    }

    /** Opens the app's page (packageName) in the given store app. */
    public static void openAppStore(Activity activity, String packageName, AppStore store) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage(store.getPackage_name());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
