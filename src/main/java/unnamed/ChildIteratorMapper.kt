/*
 * Maps a view to an iterator over its direct children, or null when the view is not a ViewGroup.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

object ChildIteratorMapper : (View) -> Iterator<View>? {
    override fun invoke(view: View): Iterator<View>? = (view as? ViewGroup)?.let { children(it).iterator() }
}
