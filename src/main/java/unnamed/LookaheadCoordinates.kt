/*
 * Wraps a lookahead delegate as a CoordinateSystem, forwarding most queries to the coordinator
 * that lookaheadDelegate.o2() returns at each access. Offsets are packed into a Long, with x in
 * the high 32 bits and y in the low 32 bits. S converts a position from another coordinate system
 * in one of three ways. It handles two lookahead systems sharing an ancestor, two lookahead
 * systems under different roots, and a source that is not lookahead. The local, window and screen
 * conversions shift by calculateOffsetFromRoot(), which is itself computed through S.
 */
package unnamed

import androidx.compose.ui.node.j
import androidx.compose.ui.node.o

internal class LookaheadCoordinates(
    val lookaheadDelegate: j
) : CoordinateSystem {
    /**
     * Not cached, so it follows whatever lookaheadDelegate.o2() returns each time it is read.
     */
    val coordinator: o
        get() = lookaheadDelegate.o2()

    override fun d(): Boolean = coordinator.d()

    /**
     * j0 and w both throw through StateChecks.throwIllegalState when d() is false, before any
     * parent lookup.
     */
    override fun j0(): CoordinateSystem? {
        if (!d()) {
            StateChecks.throwIllegalState("LayoutCoordinate operations are only valid when isAttached is true")
        }
        return coordinator.c2().x0().U2()?.O2()?.E()
    }

    override fun w(): CoordinateSystem? {
        if (!d()) {
            StateChecks.throwIllegalState("LayoutCoordinate operations are only valid when isAttached is true")
        }
        return coordinator.U2()?.O2()?.E()
    }

    /**
     * Packs J0() into the high 32 bits and z0() into the low 32 bits; for example, 100 and 50 give
     * (100 shl 32) or 50.
     */
    override fun a(): Long =
        PackedSize.create((lookaheadDelegate.J0().toLong() shl 32) or (lookaheadDelegate.z0().toLong() and 0xFFFFFFFFL))

    override fun R(sourceCoordinates: CoordinateSystem, clipBounds: Boolean): BoundsRect =
        coordinator.R(sourceCoordinates, clipBounds)

    override fun S(sourceCoordinates: CoordinateSystem, relativeToSource: Long, includeMotionFrameOfReference: Boolean): Long {
        // When both systems are lookahead, the arithmetic runs in integer pixel offsets and is
        // only converted to a float packed offset at the end.
        if (sourceCoordinates is LookaheadCoordinates) {
            val target = sourceCoordinates.lookaheadDelegate
            target.o2().i3()
            val common = coordinator.E2(target.o2()).O2()
            // With a shared ancestor, the result is the source's top-left from that ancestor, plus
            // the rounded input, minus this delegate's top-left; for example, (10,20) + (1,3) -
            // (4,5) = (7,18).
            if (common != null) {
                val topLeft = target.u2(common, !includeMotionFrameOfReference)
                val pos = PixelOffset.minus(
                    PixelOffset.plus(topLeft, OffsetRounding.round(relativeToSource)),
                    lookaheadDelegate.u2(common, !includeMotionFrameOfReference)
                )
                val floatX = PixelOffset.x(pos).toFloat()
                val floatY = PixelOffset.y(pos).toFloat()
                val toRawBits = floatX.toRawBits().toLong()
                // x bits go into the high 32 bits, y bits into the low 32 bits
                val d = PackedOffset.create((toRawBits shl 32) or (floatY.toRawBits().toLong() and 0xFFFFFFFFL))
                return d
            }
            // With no shared ancestor, each side is measured from its own lookahead root plus that
            // root's A1() offset. The two roots' U2() coordinators then finish the conversion.
            val thisAncestor = LookaheadDelegates.root(target)
            val destAncestor = LookaheadDelegates.root(lookaheadDelegate)
            val pos2 = PixelOffset.plus(
                PixelOffset.plus(target.u2(thisAncestor, !includeMotionFrameOfReference), thisAncestor.A1()),
                OffsetRounding.round(relativeToSource)
            )
            val contentPos = PixelOffset.minus(
                pos2,
                PixelOffset.plus(lookaheadDelegate.u2(destAncestor, !includeMotionFrameOfReference), destAncestor.A1())
            )
            val floatX2 = PixelOffset.x(contentPos).toFloat()
            val floatY2 = PixelOffset.y(contentPos).toFloat()
            val toRawBits2 = floatX2.toRawBits().toLong()
            val positionInContent2 = PackedOffset.create((toRawBits2 shl 32) or (0xFFFFFFFFL and floatY2.toRawBits().toLong()))
            // Both U2() results are asserted with !!, so a null here throws NullPointerException.
            val resultOffset = destAncestor.o2().U2()!!.S(
                thisAncestor.o2().U2()!!,
                positionInContent2,
                includeMotionFrameOfReference
            )
            return resultOffset
        }
        // For a source that is not lookahead, the position is first mapped into the root
        // delegate's p2() system and the root's A1() offset is added.
        val rootDelegate = LookaheadDelegates.root(lookaheadDelegate)
        val globalPos = S(rootDelegate.p2(), relativeToSource, includeMotionFrameOfReference)
        val lookaheadOffset = rootDelegate.A1()
        val floatX3 = PixelOffset.x(lookaheadOffset).toFloat()
        val floatY3 = PixelOffset.y(lookaheadOffset).toFloat()
        val toRawBits3 = floatX3.toRawBits().toLong()
        val projected = PackedOffset.plus(
            globalPos,
            PackedOffset.create((toRawBits3 shl 32) or (0xFFFFFFFFL and floatY3.toRawBits().toLong()))
        )
        // The source's origin, as seen from the root coordinator's w() (or E() when w() is null),
        // is then subtracted from the projected point.
        val root = rootDelegate.o2().w() ?: rootDelegate.o2().E()
        val d2 = PackedOffset.minus(projected, root.S(sourceCoordinates, PackedOffset.zero(), includeMotionFrameOfReference))
        return d2
    }

    override fun G(sourceCoordinates: CoordinateSystem, matrix: FloatArray) {
        coordinator.G(sourceCoordinates, matrix)
    }

    override fun b0(matrix: FloatArray) {
        coordinator.b0(matrix)
    }

    /**
     * o, X and p0 subtract calculateOffsetFromRoot() from the input before delegating, while H and
     * k add it to the coordinator's result.
     */
    override fun o(relativeToLocal: Long): Long =
        coordinator.o(PackedOffset.minus(relativeToLocal, calculateOffsetFromRoot()))

    override fun H(relativeToWindow: Long): Long =
        PackedOffset.plus(coordinator.H(relativeToWindow), calculateOffsetFromRoot())

    override fun X(relativeToLocal: Long): Long =
        coordinator.X(PackedOffset.minus(relativeToLocal, calculateOffsetFromRoot()))

    override fun k(relativeToScreen: Long): Long =
        PackedOffset.plus(coordinator.k(relativeToScreen), calculateOffsetFromRoot())

    override fun p0(relativeToLocal: Long): Long =
        coordinator.p0(PackedOffset.minus(relativeToLocal, calculateOffsetFromRoot()))

    /**
     * Always passes true, so the motion frame of reference is included.
     */
    override fun P(sourceCoordinates: CoordinateSystem, relativeToSource: Long): Long =
        S(sourceCoordinates, relativeToSource, true)

    /**
     * Subtracts where the coordinator places root.o2()'s origin from where this system places the
     * lookahead root's E() origin. The result is the shift applied by o, H, X, k and p0.
     */
    fun calculateOffsetFromRoot(): Long {
        val root = LookaheadDelegates.root(lookaheadDelegate)
        return PackedOffset.minus(
            P(root.E(), PackedOffset.zero()),
            coordinator.P(root.o2(), PackedOffset.zero())
        )
    }
}
