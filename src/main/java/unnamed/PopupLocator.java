package unnamed;

import android.view.View;

/** Where a popup goes beside its anchor view. */
public class PopupLocator {

    /**
     * The window position of content shown under the anchor, or above it when the space under the
     * anchor on the screen is too small: {x, y, 1 if shown under the anchor else 0}. x aligns the
     * content's left edge with the anchor's.
     */
    public static int[] calculatePopupPosition(View anchor, View content) {
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        int below = anchorLocation[1] + anchor.getHeight();
        if (screenHeight - below >= content.getMeasuredHeight()) {
            return new int[]{anchorLocation[0], below, 1};
        }
        return new int[]{anchorLocation[0], anchorLocation[1] - content.getMeasuredHeight(), 0};
    }
}
