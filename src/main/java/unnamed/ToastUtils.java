/*
 * Shows a message briefly as a short-duration toast in the given context.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** A short toast. */
public class ToastUtils {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
