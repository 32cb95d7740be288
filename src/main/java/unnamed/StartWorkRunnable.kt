/*
 * Runnable that, when run, asks the given Processor to start the work identified by the token,
 * passing any runtime extras.
 */
package unnamed

import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken

class StartWorkRunnable(
    val processor: Processor,
    val startStopToken: StartStopToken,
    val runtimeExtras: WorkerParameters.RuntimeExtras?
) : Runnable {
    override fun run() {
        processor.startWork(startStopToken, runtimeExtras)
    }
}
