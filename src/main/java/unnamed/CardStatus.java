package unnamed;

/**
 * States of the bank's card (RocCardListItem.status) that end MainActivity's card polling.
 */
public enum CardStatus {
    OPENED("opened"),
    INACTIVE("inactive"),
    NOT_APPLIED("not_applied");

    public final String value;

    CardStatus(String value) {
        this.value = value;
    }
}
