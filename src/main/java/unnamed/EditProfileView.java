/*
 * Combines three listener and contract interfaces into one type.
 */
package unnamed;

public interface EditProfileView extends ViewContract, ViewListener, Listener2 {}
