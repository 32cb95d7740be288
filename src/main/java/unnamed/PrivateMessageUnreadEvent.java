package unnamed;

import com.lanlaren.app.model.setting.PrivateMessageUnread;

/**
 * Posted with the private-message unread state that MainActivity shows as the service tab's badge.
 */
public class PrivateMessageUnreadEvent {
    public final PrivateMessageUnread unread;

    public PrivateMessageUnreadEvent(PrivateMessageUnread unread) {
        this.unread = unread;
    }
}
