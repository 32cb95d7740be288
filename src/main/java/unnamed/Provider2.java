/*
 * Supplies a Result on each call to get.
 */
package unnamed;

public interface Provider2 {
    Result get();
}
