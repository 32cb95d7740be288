package unnamed;

import com.lanlaren.app.model.pay.BanoFriendBean;

/**
 * Posted when a friend is chosen as the payee.
 */
public class FriendSelectEvent {
    public final BanoFriendBean friend;

    public FriendSelectEvent(BanoFriendBean friend) {
        this.friend = friend;
    }
}
