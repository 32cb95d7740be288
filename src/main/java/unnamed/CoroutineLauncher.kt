package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs the card SDK's background tasks in a scope. */
object CoroutineLauncher {
    fun launch(scope: CoroutineScope, task: InitTask): Job = scope.launch { task.run() }
}
