/*
 * An edit command that sets the buffer's selection. It clamps both ends into 0..length and passes
 * the smaller one first.
 */
package unnamed

class SetSelectionCommand(
    val start: Int,
    val end: Int
) : TextEditCommand {
    override fun applyTo(buffer: EditBuffer) {
        // For example, start 8, end -2 and length 5 clamp to 5 and 0, so the else branch calls
        // setSelection(0, 5).
        val min = start.coerceIn(0, buffer.length())
        val max = end.coerceIn(0, buffer.length())

        // When both ends are equal, the else branch runs and the selection collapses to a single
        // point.
        if (min < max) {
            buffer.setSelection(min, max)
        } else {
            buffer.setSelection(max, min)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetSelectionCommand) return false
        if (start != other.start) return false
        if (end != other.end) return false
        return true
    }

    override fun hashCode(): Int {
        var result = start
        result = 31 * result + end
        return result
    }

    override fun toString(): String =
        "SetSelectionCommand(start=$start, end=$end)"

}
