package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the update prompt remembers, kept in the app's default preferences (AppPreferences): the
 * last version offered, how often the prompt was closed since, and when it was last closed.
 */
public class UpdatePreferences {

    private static final String KEY_VERSION = "update_version";
    private static final String KEY_CANCEL_COUNT = "update_cancel_count";
    private static final String KEY_LAST_SHOW_TIME = "update_last_show_time";

    private static SharedPreferences prefs() {
        return AppPreferences.INSTANCE.getPreferences();
    }

    public static String getSavedVersion(Context context) {
        return prefs().getString(KEY_VERSION, "");
    }

    public static void saveVersion(Context context, String version) {
        prefs().edit().putString(KEY_VERSION, version).apply();
    }

    public static void resetCancelCount(Context context) {
        prefs().edit().putInt(KEY_CANCEL_COUNT, 0).apply();
    }

    public static long getLastShowTime(Context context) {
        return prefs().getLong(KEY_LAST_SHOW_TIME, 0L);
    }

    /**
     * Closing the prompt counts one more cancel and stamps the time, from which the next showing
     * is at least a day away.
     */
    public static void setDialogClosed(Context context, boolean closed) {
        if (!closed) return;
        SharedPreferences p = prefs();
        p.edit()
                .putInt(KEY_CANCEL_COUNT, p.getInt(KEY_CANCEL_COUNT, 0) + 1)
                .putLong(KEY_LAST_SHOW_TIME, System.currentTimeMillis())
                .apply();
    }
}
