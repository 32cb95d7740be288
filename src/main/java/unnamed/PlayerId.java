/*
 * Tags a player with a session string and, on SDK 31 and above, holds a log session id that can be
 * set once. Below SDK 31, api31 is null, so both accessors fail their checkNotNull assertion. The
 * accessors lock the PlayerId itself, not the lock field. UNSET is one shared instance with an
 * empty tag.
 */
package unnamed;

import android.media.metrics.LogSessionId;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.Objects;

public final class PlayerId {

  public static final PlayerId UNSET = new PlayerId("");


  public final String sessionTag;
  public final LogSessionIdApi31 api31;
  public final Object lock;

  public PlayerId(String sessionTag) {
    this.sessionTag = sessionTag;
    api31 = Util.SDK_INT >= 31 ? new LogSessionIdApi31() : null;
    lock = new Object();

  }

  public synchronized LogSessionId getLogSessionId() {
    return Assertions.checkNotNull(api31).logSessionId;
  }

  public synchronized void setLogSessionId(LogSessionId logSessionId) {
    Assertions.checkNotNull(api31).setLogSessionId(logSessionId);
  }

  /** Holds the log session id on API 31 and above; it can only be set once. */
  public static final class LogSessionIdApi31 {
    public LogSessionId logSessionId;

    public LogSessionIdApi31() {
      logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public void setLogSessionId(LogSessionId logSessionId) {
      Assertions.checkState(this.logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE));
      this.logSessionId = logSessionId;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PlayerId)) {
      return false;
    }
    PlayerId playerId = (PlayerId) o;
    // Each instance creates its own lock object and api31 holder, so two separate PlayerIds are
    // never equal, even with the same tag.
    return Objects.equals(sessionTag, playerId.sessionTag)
        && Objects.equals(api31, playerId.api31)
        && Objects.equals(lock, playerId.lock);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sessionTag, api31, lock);
  }
}
