package unnamed;

/**
 * Holds a set of boolean flags.
 *
 */
public class BooleanFlags {

  public boolean flagA;

  public boolean flagB;

  /** Create a new set of boolean flags. */
  public BooleanFlags(boolean flagA) {
    // This constructor leaves flagB at the Java default, false.
    this.flagA = flagA;
  }

  /** Create a new set of boolean flags. */
  public BooleanFlags(boolean flagA, boolean flagB) {
    this.flagA = flagA;
    this.flagB = flagB;
  }
}
