package unnamed;

import android.util.Base64;

/** Bytes as Base64 text on one line, as the web pages read them (image thumbnails). */
public class Base64Encoder {
    public static String encode(byte[] bytes) {
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
