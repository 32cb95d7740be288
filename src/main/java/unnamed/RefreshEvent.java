package unnamed;

/**
 * Posted by the watch list after the favourites changed, so that screens showing them reload.
 */
public class RefreshEvent {
    public final boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
