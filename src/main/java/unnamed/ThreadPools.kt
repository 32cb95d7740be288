package unnamed

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The card SDK's threads for coroutines. */
object ThreadPools {
    fun io(): CoroutineContext = Dispatchers.IO
}
