/*
 * Holds one track's samples as parallel arrays indexed by sample number: offsets, sizes, times in
 * microseconds and flags. It also finds the nearest sync sample at or before, or at or after, a
 * given time. The constructor requires equal array lengths and marks the final sample's flags.
 */
package unnamed;

public final class TrackSampleTable {
    public final Track track;
    public final long[] offsets;
    public final int[] sizes;
    public final int maximumSize;
    public final long[] timesUs;
    public final int[] flags;
    public final long durationUs;
    public final int sampleCount;

    public TrackSampleTable(Track track, long[] offsets, int[] sizes, int maximumSize, long[] timesUs, int[] flags, long durationUs) {
        // Every array must have one entry per sample; a mismatch throws from Preconditions2.
        Preconditions2.checkArgument(sizes.length == timesUs.length);
        Preconditions2.checkArgument(offsets.length == timesUs.length);
        Preconditions2.checkArgument(flags.length == timesUs.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maximumSize = maximumSize;
        this.timesUs = timesUs;
        this.flags = flags;
        this.durationUs = durationUs;
        this.sampleCount = offsets.length;
        if (flags.length > 0) {
            // Sets bit 29 on the final sample in the caller's own flags array, since the array is
            // kept without copying.
            flags[flags.length - 1] |= 536870912;
        }

    }

    public int getSyncIndexAtOrBefore(long timeUs) {
        // The search walks back from the floor index to the first sample whose flags have bit 0
        // set. For times 0, 10 and 20 with flags 1, 0 and 0, time 15 returns 0; a result of -1
        // means no such sample exists.
        for(int index = CommonUtils.binarySearchFloor(this.timesUs, timeUs, true, false); index >= 0; --index) {
            if ((this.flags[index] & 1) != 0) {
                return index;
            }
        }

        return -1;
    }

    public int getSyncIndexAtOrAfter(long timeUs) {
        // The scan runs forward to the end; if no sample at or after the ceiling index has bit 0
        // set, it returns -1.
        for(int index = CommonUtils.binarySearchCeil(this.timesUs, timeUs, true, false); index < this.timesUs.length; ++index) {
            if ((this.flags[index] & 1) != 0) {
                return index;
            }
        }

        return -1;
    }
}
