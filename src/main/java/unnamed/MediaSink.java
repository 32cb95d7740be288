/*
 * Declares a start, flush, shutdown and release lifecycle, plus calls that queue codec input
 * buffers by index and apply parameter bundles.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;

public interface MediaSink {

  void start();

  void queueInputBuffer(
      int index, int offset, MediaCodec.CryptoInfo info, long presentationTimeUs, int state);

  void queueSecureInputBuffer(
      int index, int offset, int statePrefixBytes, long presentationTimeUs, int state);

  void setParameters(Bundle params);

  void release();

  void flush();

  void shutdown();
}
