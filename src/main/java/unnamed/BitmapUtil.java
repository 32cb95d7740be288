package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * JPEG bytes of the bitmap, from quality 100 down in steps of 10 until they fit in maxBytes,
     * but never below minQuality: the result can stay larger than maxBytes.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxBytes, int minQuality) {
        int quality = 100;
        byte[] bytes = encode(bitmap, quality);
        while (bytes.length > maxBytes && quality - 10 >= minQuality) {
            quality -= 10;
            bytes = encode(bitmap, quality);
        }
        return bytes;
    }

    /**
     * Decodes encoded image bytes at the largest power-of-two reduction that still keeps the image
     * at least reqWidth x reqHeight.
     */
    public static Bitmap decodeSampled(byte[] bytes, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static byte[] encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
