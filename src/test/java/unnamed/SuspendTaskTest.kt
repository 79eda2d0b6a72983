/*
 * Runs SuspendTask in one blocking coroutine in its three constructor shapes and checks what each
 * run leaves behind. A press value is emitted to the CloseHandler listeners only after
 * Durations.DELAY and is then stored as the holder's active value. A ScopeState later ends that
 * pending press with one release or cancellation event and clears it. The fade run records the
 * fractions passed to the easing callback and the alpha the action sees.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuspendTaskTest {
    @Test
    fun pressIsShownAfterTheDelayAndEndsByReleaseOrCancel() = runBlocking {
        val events = ArrayList<Any?>()
        val handler = CloseHandler()
        handler.listeners.add { event -> events.add(event) }
        // kind 0: emitted after the delay, then stored in the field that flagged picks
        val press = ResourceValue(7L)
        val holder = Holder()
        val started = System.nanoTime()
        SuspendTask(handler, press, false, holder).invoke(this)
        // The nanosecond clock is compared with DELAY scaled by 1_000_000, so the test treats
        // DELAY as milliseconds and the run may not return sooner.
        assertTrue(System.nanoTime() - started >= Durations.DELAY * 1_000_000L)
        assertEquals(listOf<Any>(press), events)
        assertSame(press, holder.activeValue)
        assertNull(holder.flaggedValue)
        // kind 2: the pending press ends by a release (flagged) or a cancellation, then is cleared
        val state = ScopeState(press)
        SuspendTask(state, true, handler).invoke(this)
        assertSame(press, (events[1] as ErrorCallbackSuccess).press)
        assertNull(state.value)
        // The value is already cleared, so a second run emits nothing and the events stay at two.
        SuspendTask(state, false, handler).invoke(this)
        assertEquals(2, events.size)
        state.value = press
        SuspendTask(state, false, handler).invoke(this)
        assertSame(press, (events[2] as Resource).press)
        state.value = press
        // Even with a null handler the pending press is cleared, with no event to report.
        SuspendTask(state, false, null).invoke(this)
        assertNull(state.value)
    }

    @Test
    fun fadeRunsToShownOrHiddenBeforeTheAction() = runBlocking {
        val fade = FadeController(0f, 64L)
        val fractions = ArrayList<Float>()
        val easing = Callback { fraction -> (fraction as Float).also { fractions.add(it) } * fraction }
        var alphaAtAction = -1f
        val action: () -> Any? = { fade.alpha.also { alphaAtAction = it } }
        SuspendTask(fade, true, easing, action).invoke(this)
        assertEquals(1f, alphaAtAction, 0f)
        // The easing sees four evenly spaced fractions ending exactly at 1, and only then does the
        // action run, reading full alpha.
        assertEquals(listOf(0.25f, 0.5f, 0.75f, 1f), fractions)
        SuspendTask(fade, false, easing, action).invoke(this)
        // The hiding run ends at alpha 0 before the action runs.
        assertEquals(0f, alphaAtAction, 0f)
    }
}
