/*
 * Static bridges to kotlinx.coroutines, so that Java code can switch context, wait and start jobs.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** kotlinx.coroutines' withContext, delay and launch for callers written in Java style. */
object CoroutineLauncher {
    @JvmStatic
    suspend fun runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? =
        withContext(context, block)

    @JvmStatic
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)

    /** The trailing mask says which arguments were left out: bit 1 the context. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, start, block)
}
