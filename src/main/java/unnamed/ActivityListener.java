/*
 * Declares a single callback that is handed an Activity instance.
 */
package unnamed;

import android.app.Activity;

public interface ActivityListener {
    void onActivityReady(final Activity activity);
}
