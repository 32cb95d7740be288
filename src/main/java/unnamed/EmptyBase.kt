/*
 * An open BaseNode subclass with no members of its own.
 */
package unnamed

open class EmptyBase : BaseNode()
