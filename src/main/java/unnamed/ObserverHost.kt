/*
 * Wraps a SnapshotObserver and keeps one prebuilt change callback for each kind of invalidation.
 * Each observe call pairs a target with a callback that should run when state read inside block
 * changes. Every callback acts only when the node's q1() returns true. The observe methods pick
 * one callback from a pair, depending on affectsLookahead and on whether k0() is non-null. start
 * and stop bracket the observer's activity, and stop also calls clearIfNotObserving.
 */
package unnamed

import androidx.compose.ui.node.f

class ObserverHost(onChangedExecutor: (() -> Unit) -> Unit) {
    val snapshotObserver = SnapshotObserver(onChangedExecutor)

    /**
     * Because each callback is held as a field, it is a single instance that is reused by every
     * observe call of its kind.
     */
    val lookaheadLayoutChanged: (f) -> Unit = { node ->
        if (node.q1()) {
            f.G1(node, false, false, false, 7, null)
        }
    }

    val layoutChanged: (f) -> Unit = { node ->
        if (node.q1()) {
            f.K1(node, false, false, false, 7, null)
        }
    }

    val requestDraw: (f) -> Unit = { node ->
        if (node.q1()) {
            node.V0()
        }
    }

    /**
     * remeasureChanged and remeasureLookaheadChanged have identical bodies, as do
     * relayoutLookaheadChanged and relayoutChanged below.
     */
    val remeasureChanged: (f) -> Unit = { node ->
        if (node.q1()) {
            f.I1(node, false, 1, null)
        }
    }

    val remeasureLookaheadChanged: (f) -> Unit = { node ->
        if (node.q1()) {
            f.I1(node, false, 1, null)
        }
    }

    val relayoutLookaheadChanged: (f) -> Unit = { node ->
        if (node.q1()) {
            f.E1(node, false, 1, null)
        }
    }

    val relayoutChanged: (f) -> Unit = { node ->
        if (node.q1()) {
            f.E1(node, false, 1, null)
        }
    }

    fun start() {
        snapshotObserver.start()
    }

    fun stop() {
        snapshotObserver.stop()
        snapshotObserver.clearIfNotObserving()
    }

    fun notifyChanged(target: Any) {
        snapshotObserver.notifyChanged(target)
    }

    fun clearPendingChanges() {
        // Drops pending changes for scopes whose q1() is now false. The cast requires every
        // recorded scope to be an OwnerScope.
        snapshotObserver.clearPendingChanges { !(it as OwnerScope).q1() }
    }

    /**
     * Example: affectsLookahead = true with a null k0() falls through to
     * remeasureLookaheadChanged, the same outcome as passing false.
     */
    fun observeLayout(target: f, affectsLookahead: Boolean = true, block: () -> Unit) {
        if (affectsLookahead && target.k0() != null) {
            observeChanges(target, relayoutLookaheadChanged, block)
        } else {
            observeChanges(target, remeasureLookaheadChanged, block)
        }
    }

    fun observeRemeasure(target: f, affectsLookahead: Boolean = true, block: () -> Unit) {
        if (affectsLookahead && target.k0() != null) {
            observeChanges(target, relayoutChanged, block)
        } else {
            observeChanges(target, remeasureChanged, block)
        }
    }

    fun observeLayoutRelayout(target: f, affectsLookahead: Boolean = true, block: () -> Unit) {
        if (affectsLookahead && target.k0() != null) {
            observeChanges(target, lookaheadLayoutChanged, block)
        } else {
            observeChanges(target, layoutChanged, block)
        }
    }

    /**
     * The type parameter ties onChanged to the target's own type, so the callback receives the
     * target without a cast.
     */
    fun <T : OwnerScope> observeChanges(target: T, onChanged: (T) -> Unit, block: () -> Unit) {
        snapshotObserver.observe(target, onChanged, block)
    }

    fun observeDraw(target: f, block: () -> Unit) {
        observeChanges(target, requestDraw, block)
    }

    companion object {
        @JvmField
        val TAG_LEVEL = SnapshotObserver.TAG_LEVEL
    }
}
