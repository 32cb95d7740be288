/*
 * Implements FacadeDelegate without declaring any members of its own.
 */
package unnamed;

public final class NoOpFacadeDelegate implements FacadeDelegate {
}
