/*
 * Encodes the text once, at construction, into bytes in the given charset (UTF-8 unless one is
 * passed) and writes those same bytes as the request body.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** A JSON text body. */
public class StringBody implements RequestContent, WritableBody {

    private final byte[] bytes;
    private final Charset charset;

    public StringBody(String text) {
        this(text, StandardCharsets.UTF_8);
    }

    public StringBody(String text, Charset charset) {
        this.charset = charset;
        this.bytes = text.getBytes(charset);
    }

    @Override
    public String contentType() {
        // The charset's own name is appended, e.g. UTF-8 gives "application/json; charset=UTF-8".
        return "application/json; charset=" + charset.name();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
    }
}
