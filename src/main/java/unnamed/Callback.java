package unnamed;

/**
 * A simple interface representing a callback with no inputs.
 */
public interface Callback {
   void run();
}
