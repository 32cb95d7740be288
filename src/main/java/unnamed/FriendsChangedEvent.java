package unnamed;

/**
 * Posted when the friends list changed elsewhere (a friend added), so the lists reload.
 */
public class FriendsChangedEvent {
}
