package unnamed;

/** A bus event of a type (e.g. 13: the user passed the check before the card's details are shown). */
public class BusEvent {
    public final int type;

    public BusEvent(int type) {
        this.type = type;
    }
}
