/*
 * Adapts an UpdateSource into a suspending function of a CoroutineScope, so it can be handed to a
 * coroutine launcher; the scope is not used.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs the source's update in the coroutine it is launched in. */
class UpdateTask(private val source: UpdateSource, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.update()
    }
}
