package unnamed;

import android.os.Build;
import android.view.WindowManager;

/**
 * Display-cutout settings of a window.
 */
public class CutoutUtils {

    /**
     * Sets the window's layoutInDisplayCutoutMode (1 = short edges); before API 28 windows have
     * no cutout mode and the attributes are left as they are.
     */
    public static void applyCutoutMode(WindowManager.LayoutParams attributes, int mode) {
        if (Build.VERSION.SDK_INT >= 28) {
            attributes.layoutInDisplayCutoutMode = mode;
        }
    }
}
