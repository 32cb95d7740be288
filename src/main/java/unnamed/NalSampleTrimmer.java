/*
 * Parses a buffer into NAL units with NalParser and computes where a sample can be cut so that
 * trailing units accepted by isKeepable fall past the cut. Every parse first records the last unit
 * of type 1 in pendingPrimary, which isKeepable needs to judge units of type 6 and 3; readFrom
 * only updates that record, and clear drops it.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.List;

public final class NalSampleTrimmer {

  public NalParser.NalSample pendingPrimary;

  public void readFrom(ByteBuffer data) {
    List<NalParser.NalUnit> nalUnits = NalParser.parseUnits(data);
    capturePrimary(nalUnits);
  }

  public void clear() {
    pendingPrimary = null;
  }

  /**
   * Returns the position in the buffer where the sample should be truncated.
   *
   * @param data The buffer to process.
   */
  public int findEndPosition(ByteBuffer data, boolean copyFullBuffer) {
    List<NalParser.NalUnit> nalUnits = NalParser.parseUnits(data);
    // Run before the backward scan, so a type 1 unit in this same buffer is used when judging the
    // units after it; a buffer without one keeps the earlier value.
    capturePrimary(nalUnits);
    // Read the NAL units backwards
    int keepPos = nalUnits.size() - 1;
    int seiCount = 0;
    while (keepPos >= 0) {
      NalParser.NalUnit nalUnit = nalUnits.get(keepPos);
      if (!isKeepable(nalUnit, copyFullBuffer)) {
        break;
      }
      if (nalUnit.type == 6 || nalUnit.type == 3) {
        seiCount++;
      }
      keepPos--;
    }
    // More than one type 6 or 3 unit in the trailing run, or a cut unit at index 7 or later, keeps
    // the whole buffer: with ten units and only the last accepted, keepPos is 8 and 9 >= 8 returns
    // data.limit().
    if (seiCount > 1 || keepPos + 1 >= 8) {
      return data.limit();
    }
    // Otherwise the sample ends at the limit of the last unit isKeepable rejected; if every unit
    // was accepted, keepPos is -1 and the buffer's current position is returned.
    return keepPos >= 0 ? nalUnits.get(keepPos).data.limit() : data.position();
  }

  public final boolean isKeepable(NalParser.NalUnit nalUnit, boolean copyFullBuffer) {
    if (nalUnit.type == 2 || nalUnit.type == 15) {
      return true;
    }
    if (!copyFullBuffer && nalUnit.type == 3) {
      return false;
    }
    if ((nalUnit.type == 6 || nalUnit.type == 3) && pendingPrimary != null) {
      NalParser.ParsedSlice parsedSlice = NalParser.ParsedSlice.parse(pendingPrimary, nalUnit);
      return parsedSlice != null && !parsedSlice.isReferenced();
    }
    return false;
  }

  public final void capturePrimary(List<NalParser.NalUnit> nalUnits) {
    for (int i = 0; i < nalUnits.size(); i++) {
      NalParser.NalUnit nalUnit = nalUnits.get(i);
      if (nalUnit.type == 1) {
        pendingPrimary = NalParser.NalSample.fromUnit(nalUnit);
      }
    }
  }
}
