package unnamed;

public interface Availability {

  /** Returns whether this is available. */
  boolean isAvailable();

}
