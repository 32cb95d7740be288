package unnamed;

/**
 * Keeps the id of the account the app works with: the first account of the last loaded list, or
 * null when that list is empty.
 */
public class AccountTracker {

    private static String accountId;

    public static void setAccountId(String id) {
        accountId = id;
    }
}
