/*
 * Checks the event block that SuspendLambdaBlock builds from a SyncController, 2 and a SyncHolder.
 * The first event cancels the subscription, then completes the pending deferred, and clears both
 * fields.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SyncWaitLambdaTest {
    @Test
    fun eventCancelsTheSubscriptionThenCompletesThePendingResultOnce() {
        val order = ArrayList<String>()
        val controller = SyncController()
        val holder = SyncHolder()
        controller.subscription = Subscription { order.add("cancel") }
        holder.pending = CompletableDeferred<Any>().apply { invokeOnCompletion { order.add("complete") } }
        val onEvent = SuspendLambdaBlock(controller, 2, holder)

        onEvent.invoke(object : SyncEvent {})
        assertEquals(listOf("cancel", "complete"), order)
        assertNull(controller.subscription)
        assertNull(holder.pending)

        // With both fields already null, a second event runs neither callback again.
        onEvent.invoke(object : SyncEvent {})
        assertEquals(2, order.size)
    }
}
