/*
 * Pairs a body's content type with its raw bytes; asString decodes the bytes as UTF-8 whatever the
 * content type says.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** A response's body: its type and bytes. */
public class ByteContent {

    public final String contentType;
    public final byte[] bytes;

    public ByteContent(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public String asString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
