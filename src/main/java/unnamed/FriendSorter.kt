package unnamed

/** Sorts payees by target, ignoring case; targets that start with no letter ("#") go last. */
class FriendSorter {
    fun <T : TargetBean> sort(list: MutableList<T>) {
        list.sortWith(compareBy<T>({ !it.getTarget().take(1).matches(Regex("[A-Za-z]")) }, { it.getTarget().lowercase() }))
    }
}
