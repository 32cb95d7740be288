/*
 * One type combining the Listener and Listener2 contracts, adding no members.
 */
package unnamed;

public interface CompositeListener extends Listener, Listener2 {}
