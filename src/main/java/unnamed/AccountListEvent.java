package unnamed;

/**
 * Posted (sticky) after the account list has been loaded and stored in the session.
 */
public class AccountListEvent {
    public final boolean refresh;
    /** True when the number of accounts differs from the one stored before. */
    public final boolean countChanged;

    public AccountListEvent(boolean refresh) {
        this(refresh, false);
    }

    public AccountListEvent(boolean refresh, boolean countChanged) {
        this.refresh = refresh;
        this.countChanged = countChanged;
    }
}
