/*
 * Holds a MessagePack string value as raw bytes in RawValueBase's data. Equality compares those
 * bytes with any BaseListener that reports being a string, and the hash is taken from the same
 * bytes. write emits a raw-string header followed by the bytes unchanged.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

import org.msgpack.core.MessagePacker;

public class RawStringValue extends RawValueBase implements EditProfileView {
    public RawStringValue(String string) {
        super(string);
    }

    public RawStringValue(byte[] bytes) {
        super(bytes);
    }

    @Override
    public EditProfileView asValue() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof BaseListener)) {
            return false;
        } else {
            BaseListener other = (BaseListener)o;
            if (!other.isString()) {
                return false;
            } else {
                // A peer of the same class is compared by its data directly. Other string values
                // are first converted through asValue().toByteArray(), so equal bytes match
                // whatever the concrete type.
                return other instanceof RawStringValue ? Arrays.equals(this.data, ((RawValueBase)other).data) : Arrays.equals(this.data, other.asValue().toByteArray());
            }
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public void write(MessagePacker packer) throws IOException {
        // The header carries the byte length, not the character count.
        packer.packRawStringHeader(this.data.length);
        packer.writePayload(this.data);
    }

    @Override
    public dpc getValueType() {
        return dpc.STRING;
    }
}
