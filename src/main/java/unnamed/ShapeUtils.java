package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Rounded plain-colour backgrounds for views; radii are in dp.
 */
public class ShapeUtils {

    public static void setRoundBackground(View view, int colorRes, float radiusDp) {
        setRound(view, ContextCompat.getColor(view.getContext(), colorRes), radiusDp);
    }

    /** The colour as Color.parseColor reads it ("#RRGGBB" or "#AARRGGBB"); throws on a bad string. */
    public static void setRoundBackgroundColor(View view, String color, float radiusDp) {
        setRound(view, Color.parseColor(color), radiusDp);
    }

    private static void setRound(View view, int color, float radiusDp) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
        view.setBackground(shape);
    }
}
