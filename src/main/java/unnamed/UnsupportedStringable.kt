/*
 * A Describable whose toString always throws NullPointerException, so printing or concatenating it
 * fails.
 */
package unnamed

class UnsupportedStringable : Describable {

    override fun toString(): String {
        throw NullPointerException()
    }
}
