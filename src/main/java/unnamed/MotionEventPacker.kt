/*
 * Packs one pointer's raw screen coordinates into a Long, with the x float bits high and the y
 * float bits low.
 */
package unnamed

import android.view.MotionEvent

internal object MotionEventPacker {
    fun packRawPointer(motionEvent: MotionEvent, index: Int): Long {
        val xBits = java.lang.Float.floatToRawIntBits(motionEvent.getRawX(index)).toLong()
        val yBits = java.lang.Float.floatToRawIntBits(motionEvent.getRawY(index)).toLong()
        // The mask stops a negative y, such as -1.0f, from sign-extending over the x bits.
        return (xBits shl 32) or (yBits and 0xFFFFFFFFL)
    }
}
