/*
 * Combines Observer and Listener2 into one type, adding no members.
 */
package unnamed;

public interface ModelSource extends Observer, Listener2 {

}
