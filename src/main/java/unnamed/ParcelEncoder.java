/*
 * Puts the items, converted with toParcelable, and a long count into a Bundle under keys "c" and
 * "d". It then writes that Bundle into a pooled Parcel and returns the marshalled bytes.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

public final class ParcelEncoder {
    public byte[] encode(final List<ParcelItem> bt, final long beatsUntilNextEmbossCheckpoint) {
        final Bundle b = new Bundle();
        b.putParcelableArrayList("c", ListUtil.mapToArrayList(bt, ParcelItem::toParcelable));
        b.putLong("d", beatsUntilNextEmbossCheckpoint);
        final Parcel p = Parcel.obtain();
        p.writeBundle(b);
        final byte[] data = p.marshall();
        p.recycle();
        return data;
    }
}
