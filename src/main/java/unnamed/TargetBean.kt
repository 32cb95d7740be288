package unnamed

/** A list entry sorted and indexed by its target text (a name; "#" when it has none). */
abstract class TargetBean {
    abstract fun getTarget(): String
}

/** A TargetBean shown under an index letter: the first letter of its target, "#" otherwise. */
abstract class IndexTargetBean : TargetBean() {
    fun getIndexLetter(): String {
        val first = getTarget().firstOrNull()?.uppercaseChar() ?: '#'
        return if (first in 'A'..'Z') first.toString() else "#"
    }
}
