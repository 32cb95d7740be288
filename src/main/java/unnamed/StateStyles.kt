/*
 * A value holder for an optional base style and its focused, hovered and pressed variants;
 * equality and hashing compare all four fields.
 */
package unnamed

internal class StateStyles(
    val style: kwa? = null,
    val focusedStyle: kwa? = null,
    val hoveredStyle: kwa? = null,
    val pressedStyle: kwa? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateStyles) return false
        if (style != other.style) return false
        if (focusedStyle != other.focusedStyle) return false
        if (hoveredStyle != other.hoveredStyle) return false
        if (pressedStyle != other.pressedStyle) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an all-null instance hashes to 0; if only style is set, with
        // hash h, the result is h·31³.
        var result = style?.hashCode() ?: 0
        result = 31 * result + (focusedStyle?.hashCode() ?: 0)
        result = 31 * result + (hoveredStyle?.hashCode() ?: 0)
        result = 31 * result + (pressedStyle?.hashCode() ?: 0)
        return result
    }
}
