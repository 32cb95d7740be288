package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Camera photos store their orientation in EXIF; these turn it into an upright bitmap.
 */
public class ExifUtils {

    /** The clockwise rotation (0, 90, 180 or 270) that the image's EXIF orientation asks for. */
    public static int getRotationDegrees(InputStream in) throws IOException {
        ExifInterface exif = new ExifInterface(in);
        return exif.getRotationDegrees();
    }

    /** The bitmap turned by degrees; the same bitmap when there is nothing to turn. */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (bitmap == null || degrees % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
