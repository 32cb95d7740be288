/*
 * Holds two mutable boolean flags, active and locked, and both start as false.
 */
package unnamed

class FlagState {
    var active = false
    var locked = false
}
