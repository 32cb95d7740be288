/*
 * A marker interface that adds no members of its own to BaseListener.
 */
package unnamed;

public interface Listener2 extends BaseListener {
}
