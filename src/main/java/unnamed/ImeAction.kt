/*
 * Wraps an input-method action code in an inline Int and gives each known code a named constant
 * and a printable name.
 */
package unnamed

@JvmInline
value class ImeAction(val value: Int) {

    /**
     * Equality is by wrapped value, so an ImeAction built from the same Int equals these
     * constants.
     */
    companion object {
        val Unspecified: ImeAction = ImeAction(-1)

        val Default: ImeAction = ImeAction(1)

        val None: ImeAction = ImeAction(0)

        val Go: ImeAction = ImeAction(2)

        val Search: ImeAction = ImeAction(3)

        val Send: ImeAction = ImeAction(4)

        val Previous: ImeAction = ImeAction(5)

        val Next: ImeAction = ImeAction(6)

        val Done: ImeAction = ImeAction(7)
    }

    override fun toString(): String {
        // Matches by wrapped value, so any code outside -1..7, such as ImeAction(8), prints as
        // "Invalid".
        return when (this) {
            ImeAction.Unspecified -> "Unspecified"
            ImeAction.Default -> "Default"
            ImeAction.None -> "None"
            ImeAction.Go -> "Go"
            ImeAction.Search -> "Search"
            ImeAction.Send -> "Send"
            ImeAction.Previous -> "Previous"
            ImeAction.Next -> "Next"
            ImeAction.Done -> "Done"
            else -> "Invalid"
        }
    }
}
