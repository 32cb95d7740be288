/*
 * Draws a rounded Material shape corner as a circular arc whose radius is the product of the last
 * two arguments.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class ArcShape extends CornerTreatment {

    public float arcOffset = -1.0f;

    @Override
    public void getCornerPath(@NonNull ShapePath c, float angleCurl, float pageRadius,
                        float triangleHeight) {
        // The radius is triangleHeight scaled by pageRadius; for example, 8 and 0.5 give 4, so the
        // arc sits in an 8 by 8 box.
        float origin1 = triangleHeight * pageRadius;
        c.reset(0, origin1, 180, 180 - angleCurl);
        c.addArc(0, 0, 2 * origin1, 2 * origin1, 180, angleCurl);
    }




}
