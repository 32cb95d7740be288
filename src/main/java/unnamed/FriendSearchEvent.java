package unnamed;

/**
 * Posted (sticky) by the payee search box; an empty key returns the friends list to all friends.
 */
public class FriendSearchEvent {
    public final String searchKey;

    public FriendSearchEvent(String searchKey) {
        this.searchKey = searchKey;
    }
}
