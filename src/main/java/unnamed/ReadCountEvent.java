package unnamed;

/**
 * Posted when a card was read: its id and its new read count, for the lists that show the card.
 */
public class ReadCountEvent {
    public final String cardId;
    public final int readCount;

    public ReadCountEvent(String cardId, int readCount) {
        this.cardId = cardId;
        this.readCount = readCount;
    }
}
