/*
 * Builds Sequence and iterator views over a ViewGroup's children. Each iterator() call on children
 * starts a fresh index, so the sequence can be iterated more than once, while descendants
 * delegates to androidx.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

public fun children(viewGroup: ViewGroup): Sequence<View> = object : Sequence<View> {
    override fun iterator(): Iterator<View> = viewGroup.childIterator()
}

public fun descendants(viewGroup: ViewGroup): Sequence<View> {
    // Walks the whole view tree below viewGroup, expanding every child ViewGroup.
    return object : Sequence<View> {
        override fun iterator(): Iterator<View> = viewGroup.descendants.iterator()
    }
}

public fun ViewGroup.childIterator(): Iterator<View> = object : MutableIterator<View> {
    private var i = 0
    // getChildAt returns null past the last child, and that null is turned into
    // IndexOutOfBoundsException.
    override fun next(): View { return this@childIterator.getChildAt(i++) ?: throw IndexOutOfBoundsException() }
    override fun hasNext(): Boolean = i < this@childIterator.childCount
    // Decrementing i first means the child that shifts down into the removed slot is returned by
    // the next call to next().
    override fun remove() { this@childIterator.removeViewAt(--i) }
}
