package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** Coroutine scopes whose jobs fail one by one (a failed job does not cancel the others). */
object ScopeFactory {
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(SupervisorJob() + context)
}
