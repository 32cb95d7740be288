package unnamed;

import android.graphics.Bitmap;

public class ShareImageUtils {

    /** WeChat refuses share thumbnails over 32 KB. */
    private static final int MAX_THUMB_BYTES = 32 * 1024;
    private static final int THUMB_SIZE = 150;

    /**
     * The bitmap as a JPEG share thumbnail: scaled to fit THUMB_SIZE px and compressed until it is
     * under 32 KB. recycle releases the given bitmap afterwards.
     */
    public static byte[] compressThumb(Bitmap bitmap, boolean recycle) {
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        byte[] bytes = BitmapUtil.compressBitmap(thumb, MAX_THUMB_BYTES, 10);
        if (thumb != bitmap) thumb.recycle();
        if (recycle) bitmap.recycle();
        return bytes;
    }
}
