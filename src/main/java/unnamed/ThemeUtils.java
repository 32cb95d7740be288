package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

public class ThemeUtils {

    /**
     * The theme the context currently shows: 0 for the light (day) theme, 1 for the dark (night)
     * theme.
     */
    public static int getThemeMode(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
    }

    /** The resource a theme attribute names in the context's theme, 0 when the theme has none. */
    public static int resolveResourceId(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }
}
