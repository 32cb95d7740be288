package unnamed

import android.view.View

object ViewLocator {

    /**
     * Where to show a pop-up of content under anchor, in screen coordinates: [x, y, below]. below
     * is 1 when it fits under the anchor, else 0 and it stands above the anchor.
     */
    @JvmStatic
    fun locate(anchor: View, content: View): IntArray {
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val screenHeight = anchor.resources.displayMetrics.heightPixels
        val below = location[1] + anchor.height
        return if (below + content.measuredHeight <= screenHeight) {
            intArrayOf(location[0], below, 1)
        } else {
            intArrayOf(location[0], location[1] - content.measuredHeight, 0)
        }
    }
}
