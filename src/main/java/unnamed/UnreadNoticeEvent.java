package unnamed;

import com.lanlaren.app.model.inbox.UnReadNoticeResult;

/**
 * Posted (sticky) with the unread-notice result of MainActivity's notice poll.
 */
public class UnreadNoticeEvent {
    public final UnReadNoticeResult result;

    public UnreadNoticeEvent(UnReadNoticeResult result) {
        this.result = result;
    }
}
