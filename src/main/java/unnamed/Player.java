/*
 * Contract for a player: readiness, position, seeking, release and posting Runnables.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Player {
   boolean isReady();

   long getCurrentPosition();

   void seekTo(long position);

   void release();

   void post(@NonNull Runnable runnable);
}
