package unnamed;

/**
 * Posted when the prepaid card settings closed the card.
 */
public class CardClosedEvent {
}
