/*
 * Hands a MotionEvent to a caller's block. One helper builds a synthetic cancel event at a given
 * time and recycles it afterwards. The us8 extensions instead take the receiver's existing event,
 * may switch its action to cancel, shift its location by a packed offset while the block runs,
 * then restore both.
 */
package unnamed

import android.view.InputDevice
import android.view.MotionEvent

fun withSyntheticCancelEvent(nowMillis: Long, block: (MotionEvent) -> Unit) {
    val event = MotionEvent.obtain(nowMillis, nowMillis, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
    event.source = InputDevice.SOURCE_UNKNOWN
    block.invoke(event)
    // The event is recycled as soon as the block returns, so the block must not keep a reference
    // to it.
    event.recycle()
}

fun us8.withCancelledEvent(offset: Long, block: (MotionEvent) -> Unit) {
    withOffsetEvent(offset, block, true)
}

fun us8.withEvent(offset: Long, block: (MotionEvent) -> Unit) {
    withOffsetEvent(offset, block, false)
}

private fun us8.withOffsetEvent(
    offset: Long,
    block: (MotionEvent) -> Unit,
    cancel: Boolean
) {
    val event = f()
        ?: throw IllegalArgumentException(
            "The PointerEvent receiver cannot have a null " +
                    "MotionEvent."
        )
    val oldAction = event.action
    if (cancel) {
        event.action = MotionEvent.ACTION_CANCEL
    }
    // The offset packs the x float bits in the high 32 bits and the y float bits in the low 32 bits.
    val offsetX = Float.fromBits((offset shr 32).toInt())
    val offsetY = Float.fromBits((offset and 0xFFFFFFFFL).toInt())
    event.offsetLocation(-offsetX, -offsetY)
    block.invoke(event)
    // Shifting back by the same amounts returns the shared event to its original coordinates.
    event.offsetLocation(offsetX, offsetY)
    event.action = oldAction
}
