/*
 * Describes how far a seek may move away from the requested position so that it can land on a
 * nearby sync point. resolveSeekPositionUs builds a window of toleranceBeforeUs before and
 * toleranceAfterUs after the position. It picks whichever of two candidate sync positions falls
 * inside that window, preferring the nearer one. The static presets cover an exact seek, the
 * closest sync point, the previous one and the next one.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class SeekParameters {
  public static final SeekParameters EXACT;
  public static final SeekParameters CLOSEST_SYNC;
  public static final SeekParameters PREVIOUS_SYNC;
  public static final SeekParameters NEXT_SYNC;
  public static final SeekParameters DEFAULT;
  public final long toleranceBeforeUs;
  public final long toleranceAfterUs;

  public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
    // Negative tolerances throw IllegalArgumentException, so the window never inverts.
    Assertions.checkArgument(toleranceBeforeUs >= 0L);
    Assertions.checkArgument(toleranceAfterUs >= 0L);
    this.toleranceBeforeUs = toleranceBeforeUs;
    this.toleranceAfterUs = toleranceAfterUs;
  }

  public long resolveSeekPositionUs(long positionUs, long firstSyncUs, long secondSyncUs) {
    // With both tolerances at zero, the requested position is returned as is and the sync
    // positions are ignored.
    if (this.toleranceBeforeUs == 0L && this.toleranceAfterUs == 0L) {
      return positionUs;
    } else {
      // Overflow clamps to the long limits, so a Long.MAX_VALUE tolerance makes that side of the
      // window unbounded.
      long minPositionUs = Util.subtractWithOverflowDefault(positionUs, this.toleranceBeforeUs, Long.MIN_VALUE);
      long maxPositionUs = Util.addWithOverflowDefault(positionUs, this.toleranceAfterUs, Long.MAX_VALUE);

      boolean isFirstSyncPositionReachable = minPositionUs <= firstSyncUs && firstSyncUs <= maxPositionUs;
      boolean isSecondSyncPositionReachable = minPositionUs <= secondSyncUs && secondSyncUs <= maxPositionUs;
      if (isFirstSyncPositionReachable && isSecondSyncPositionReachable) {
        // On equal distance the first sync wins. For example, position 5000 with syncs 4000 and
        // 6000 gives 4000.
        return Math.abs(firstSyncUs - positionUs) <= Math.abs(secondSyncUs - positionUs) ? firstSyncUs : secondSyncUs;
      } else if (isFirstSyncPositionReachable) {
        return firstSyncUs;
      } else {
        // For example, position 5000 with tolerances of 1000 each gives the window 4000 to 6000;
        // syncs at 3000 and 5800 give 5800, and with neither sync inside the window the result is
        // 4000.
        return isSecondSyncPositionReachable ? secondSyncUs : minPositionUs;
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o != null && SeekParameters.class == o.getClass()) {
      SeekParameters other = (SeekParameters) o;
      return this.toleranceBeforeUs == other.toleranceBeforeUs && this.toleranceAfterUs == other.toleranceAfterUs;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Each tolerance is cast to int, keeping its low 32 bits, which still gives equal objects
    // equal hashes.
    return (int) this.toleranceBeforeUs * 31 + (int) this.toleranceAfterUs;
  }

  static {
    EXACT = new SeekParameters(0L, 0L);
    // Unbounded on both sides, so any sync position is reachable and the nearer one is chosen.
    CLOSEST_SYNC = new SeekParameters(Long.MAX_VALUE, Long.MAX_VALUE);
    PREVIOUS_SYNC = new SeekParameters(Long.MAX_VALUE, 0L);
    NEXT_SYNC = new SeekParameters(0L, Long.MAX_VALUE);
    DEFAULT = EXACT;
  }
}
