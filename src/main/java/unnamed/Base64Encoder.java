package unnamed;

import android.util.Base64;

/** Bytes as Base64 text on one line, as the web pages read and send them (images, files). */
public class Base64Encoder {
    public static String encode(byte[] bytes) {
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** The bytes of a page's Base64 text (a data: URL's prefix, if any, is skipped). */
    public static byte[] decode(String text) {
        return Base64.decode(text.substring(text.indexOf(',') + 1), Base64.DEFAULT);
    }
}
