package unnamed;

import android.content.Context;
import android.util.TypedValue;

public class ColorResolver {

    /** The color that the context's theme gives the attribute attrResId (0 when it gives none). */
    public static int resolveColor(Context context, int attrResId) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrResId, value, true)) {
            return 0;
        }
        if (value.resourceId != 0) {
            return context.getResources().getColor(value.resourceId, context.getTheme());
        }
        return value.data;
    }
}
