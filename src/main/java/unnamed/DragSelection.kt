/*
 * Builds a Modifier for the selectable identified by selectableId from two observer objects handed
 * together to g9a.n, dragObserver and mouseObserver. Every callback that does work first needs
 * layoutProvider to yield coordinates whose d() is true, and several also need w9a.d(manager,
 * selectableId). Each observer keeps its own lastPosition, moved only by a start or down event or
 * when manager.i returns true; dragObserver also accumulates totalDelta between accepted changes.
 * Stop, cancel and the mouseObserver a() callback end by calling manager.h(), the drag ones only
 * when w9a.d holds.
 */
package unnamed

import androidx.compose.ui.Modifier

/** 为可选择文本接入触摸拖动与鼠标选择，选区更新交给 [manager]。*/
internal fun dragSelection(
    manager: u9a,
    selectableId: Long,
    layoutProvider: () -> mu5?
): Modifier {
    val dragObserver = object : omb {
        var lastPosition = d08.b.c()
        var totalDelta = d08.b.c()

        override fun a(point: Long) {
            // Do nothing.
        }

        override fun b(startPoint: Long) {
            // Because let is inline, the return inside exits b() itself and skips the totalDelta
            // reset below; a null from layoutProvider instead skips only the let block, so that
            // check still runs.
            layoutProvider()?.let { layoutCoordinates ->
                // 确保布局coordinates 已挂载再执行
                if (!layoutCoordinates.d()) return
                manager.g(layoutCoordinates, startPoint, s8a.a_4.n(), true)
                lastPosition = startPoint
            }

            if (w9a.d(manager, selectableId)) {
                totalDelta = d08.b.c()
            }
        }

        override fun c() {
            // Do nothing.
        }

        override fun d(delta: Long) {
            layoutProvider()?.let { layoutCoordinates ->
                if (layoutCoordinates.d() && w9a.d(manager, selectableId)) {
                    // totalDelta gathers every delta since the last accepted change and is
                    // combined with lastPosition, so moves that manager.i rejects are carried into
                    // the next attempt rather than dropped.
                    totalDelta = d08.q(totalDelta, delta)
                    val adjustedCurrentPosition = d08.q(lastPosition, totalDelta)
                    val shouldRecognizeChange = manager.i(
                        layoutCoordinates,
                        adjustedCurrentPosition,
                        lastPosition,
                        false,
                        s8a.a_4.n(),
                        true,
                    )
                    if (shouldRecognizeChange) {
                        lastPosition = adjustedCurrentPosition
                        // 每次识别到变化后都重置累计偏移
                        totalDelta = d08.b.c()
                    }
                }
            }
        }

        override fun onCancel() {
            if (w9a.d(manager, selectableId)) {
                manager.h()
            }
        }

        override fun onStop() {
            if (w9a.d(manager, selectableId)) {
                manager.h()
            }
        }
    }

    val mouseObserver = object : l77 {
        var lastPosition = d08.b.c()

        // A null from layoutProvider skips the block and still returns true; only a false d() or
        // w9a.d gives false.
        override fun b(dragPosition: Long, adjustment: s8a): Boolean {
            layoutProvider()?.let { layoutCoordinates ->
                if (!layoutCoordinates.d()) return false
                if (!w9a.d(manager, selectableId)) return false
                if (manager.i(layoutCoordinates, dragPosition, lastPosition, false, adjustment, false)) {
                    lastPosition = dragPosition
                }
            }
            return true
        }

        // Calls manager.h() without the w9a.d check that the drag observer's onCancel and onStop
        // make.
        override fun a() {
            manager.h()
        }

        // Same flow as b(), but with the fixed adjustment s8a.a_4.l() in place of a
        // caller-supplied one.
        override fun c(dragPosition: Long): Boolean {
            layoutProvider()?.let { layoutCoordinates ->
                if (!layoutCoordinates.d()) return false
                if (!w9a.d(manager, selectableId)) return false
                if (manager.i(layoutCoordinates, dragPosition, lastPosition, false, s8a.a_4.l(), false)) {
                    lastPosition = dragPosition
                }
            }
            return true
        }

        // Here manager.i runs before w9a.d is checked, and the w9a.d result becomes the return
        // value.
        override fun d(downPosition: Long): Boolean {
            layoutProvider()?.let { layoutCoordinates ->
                if (!layoutCoordinates.d()) return false
                if (manager.i(layoutCoordinates, downPosition, lastPosition, false, s8a.a_4.l(), false)) {
                    lastPosition = downPosition
                }
                return w9a.d(manager, selectableId)
            }
            return false
        }

        override fun e(downPosition: Long, adjustment: s8a, clickCount: Int): Boolean {
            layoutProvider()?.let { layoutCoordinates ->
                if (!layoutCoordinates.d()) return false
                manager.g(layoutCoordinates, downPosition, adjustment, false)
                lastPosition = downPosition
                return w9a.d(manager, selectableId)
            }
            return false
        }
    }

    return g9a.n(Modifier, mouseObserver, dragObserver)
}
