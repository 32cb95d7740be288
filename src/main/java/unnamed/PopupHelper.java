package unnamed;

import android.view.View;

/** Sizing of pop-ups shown under a view. */
public class PopupHelper {

    /** A pop-up's content is at least as wide as the view it drops from. */
    public static void fixWidth(View anchor, View contentView) {
        contentView.setMinimumWidth(anchor.getWidth());
    }
}
