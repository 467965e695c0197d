/*
 * Sends coroutine work to a WorkerScheduler built from the constructor arguments, which also
 * serves as the executor. dispatch and dispatchYield hand the block to that same scheduler; the
 * yield path passes tailDispatch = true. close shuts the scheduler down.
 */
package dispatch

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import java.util.concurrent.Executor

open class DefaultDispatcher(
    corePoolSize: Int = CORE_POOL_SIZE,
    maxPoolSize: Int = MAX_POOL_SIZE,
    idleWorkerKeepAliveNs: Long = IDLE_WORKER_KEEP_ALIVE_NS,
    schedulerName: String = "CoroutineScheduler"
) : ExecutorCoroutineDispatcher() {
    @JvmField
    val scheduler: WorkerScheduler = WorkerScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    final override val executor: Executor get() = scheduler

    override fun close() = scheduler.close()

    final override fun dispatch(context: kotlin.coroutines.CoroutineContext, block: Runnable) =
        scheduler.dispatch(block)

    final override fun dispatchYield(context: kotlin.coroutines.CoroutineContext, block: Runnable) =
        scheduler.dispatch(block, tailDispatch = true)
}
