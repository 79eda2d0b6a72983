/*
 * Covers lifecycle and saved-state binding, back-stack entries, the per-kind effects of
 * DispatchTask, DispatchingFunction and SuspendLambdaBlock, observer dispatch, and small view and
 * window helpers. Most checks invoke one kind on a hand-built object and then read back the state
 * it changed, so the order of calls in each test matters. The view checks run on Robolectric's
 * paused main looper, so posted callbacks run only when the test idles it.
 */
package unnamed

import android.app.Activity
import android.graphics.Insets
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS as NAV
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS as STATUS
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StateLifecycleTest {
    private val scope = object : ContinuationResult {}

    @Test
    fun lifecycleBindingAttachesOnceAndDetachesOnDestroy() {
        val lifecycle = ObserverRegistry()
        val source = LifecycleSource { lifecycle }
        val saved = SavedStateRegistry()
        val binding = LifecycleBinding("tag", BindingHolder().apply { values["x"] = 5 })
        // Attaching registers a provider under the binding's tag, and the Bundle it saves carries
        // the holder's values.
        binding.attach(saved, lifecycle)
        assertEquals(5, saved.providers["tag"]!!.saveState().getInt("x"))
        // A second attach must fail while the first is still bound, even with a fresh registry.
        assertEquals("Already attached to lifecycleOwner",
            assertThrows(IllegalStateException::class.java) { binding.attach(SavedStateRegistry(), lifecycle) }.message)
        // Destroy detaches the binding; setting attached back by hand then shows that a second
        // destroy no longer reaches it.
        lifecycle.handleEvent(source, LifecycleEvent.ON_DESTROY)
        assertFalse(binding.attached)
        binding.attached = true
        lifecycle.handleEvent(source, LifecycleEvent.ON_DESTROY)
        assertTrue(binding.attached)
    }

    @Test
    fun savedStateHandlesComeFromTheOwnersStore() {
        val store = ModelStore()
        val lifecycle = ObserverRegistry()
        val state = BackStackEntryState(lifecycle, StoreOwner { store }, lazyOf(ModelFactory()))
        val entry = DispatchTask(0, BackStackEntry(state))
        // The handle is refused before the entry is attached, then handed out once and cached, and
        // refused again once the lifecycle is DESTROYED.
        assertThrows(IllegalStateException::class.java) { entry.invoke() }
        state.attached = true
        val handle = entry.invoke() as BindingHolder
        assertSame(handle, entry.invoke())
        // The owner's store gets exactly one model, under a key ending with the default-key prefix
        // and the model class name.
        assertTrue(store.map.keys.single().endsWith("DefaultKey:unnamed.SavedStateViewModel"))
        lifecycle.currentState = LifecycleState.DESTROYED
        assertThrows(IllegalStateException::class.java) { entry.invoke() }

        val owner = object : RegistryOwner {
            val registry = ObserverRegistry()
            val models = ModelStore()
            override fun lifecycle() = registry
            override fun getStore() = models
        }
        // Kind 13 returns the same object on repeated calls for one owner.
        assertSame(DispatchTask(13, owner).invoke(), DispatchTask(13, owner).invoke())
        // Kind 14 ties the owner's store to its lifecycle, so after ON_DESTROY the store is empty.
        DispatchTask(14, owner).invoke()
        owner.registry.handleEvent(LifecycleSource { owner.registry }, LifecycleEvent.ON_DESTROY)
        assertTrue(owner.models.map.isEmpty())
    }

    @Test
    fun stateArgumentNodeAndDismissalKinds() {
        val saver = StateSaver { _, v -> "saved:$v" }
        // Kind 11 saves the entry's value with its saver and rejects a null value with
        // IllegalArgumentException.
        assertEquals("saved:1", DispatchTask(11, StateSaverEntry(saver, 1)).invoke())
        assertThrows(IllegalArgumentException::class.java) { DispatchTask(11, StateSaverEntry(saver, null)).invoke() }
        // Kind 12 gives null both for no arguments and for an empty argument block, and a Bundle
        // only once a key has been written.
        assertEquals(listOf(null, null, "v"), listOf(ArgumentsHolder(null), ArgumentsHolder { }, ArgumentsHolder { it.putString("k", "v") })
            .map { (DispatchTask(12, it).invoke() as Bundle?)?.getString("k", "empty") })

        val node = BoundsNode()
        // Kind 15 copies the provided bounds into a snapshot, and with the bounds cleared it
        // clears both, so bottom must be read before the second call.
        CompositionKeys.BOUNDS.provide(node, RectValues(1f, 2f, 3f, 4f))
        DispatchTask(15, node).invoke()
        val bottom = node.boundsSnapshot.bottom
        CompositionKeys.BOUNDS.provide(node, null)
        DispatchTask(15, node).invoke()
        assertEquals(listOf(4f, null, null), listOf(bottom, node.bounds, node.boundsSnapshot))
        val remeasure = RemeasureNode().apply { lastValue = 9 }
        DispatchTask(16, remeasure).invoke()
        assertEquals(0L, remeasure.lastValue)

        val swipe = SwipeableState()
        // Kind 25 returns the shared EMPTY marker until hasAnchors is set, then a copy of the
        // anchors, so changing them afterwards leaves the snapshot at 100.
        assertSame(EmptyStates.EMPTY, DispatchTask(25, swipe).invoke())
        swipe.anchors["open"] = 100f
        swipe.hasAnchors = true
        val snapshot = DispatchTask(25, swipe).invoke() as Map<*, *>
        swipe.anchors["open"] = 50f
        assertEquals(100f, snapshot["open"])

        val tab = TabNode().apply { pendingAction = Any() }
        // Kind 26 consumes the pending action, returns true and leaves 7 in invalidated.
        assertEquals(true, DispatchTask(26, tab).invoke())
        assertNull(tab.pendingAction)
        assertEquals(7, tab.invalidated)
        val asked = ArrayList<Any?>()
        DispatchTask(27, SearchBarState(true) { asked.add(it) }).invoke()
        assertEquals(listOf(false), asked)

        val result = PendingResult()
        // Kind 21 returns true both times and leaves the result Dismissed, so a repeated dismissal
        // does not fail.
        assertEquals(true, DispatchTask(21, PendingDismissal(result)).invoke())
        assertEquals(true, DispatchTask(21, PendingDismissal(result)).invoke())
        assertSame(DismissReason.Dismissed, result.currentState())
    }

    @Test
    fun changesReachObserversOnceIncludingThoseMadeWhileDispatching() {
        val registry = ObserverRegistry()
        val keys = (0..19).map { "k$it" }
        val got = ArrayList<Any?>()
        // The first observer reads all twenty keys plus late and, on k3, reports a new change
        // while the dispatch is still running; the second observer reads only k5.
        registry.observers.add(ObserverEntry { got.add(it); if (it == "k3") registry.changed(listOf("late")) }
            .apply { readKeys.addAll(keys + "late") })
        registry.observers.add(ObserverEntry { got.add("b:$it") }.apply { readKeys.add("k5") })
        // "unread" matches no observer and is dropped. Together the two dispatches deliver each
        // change once: the whole batch to the first observer, then k5 to the second, and late only
        // after that.
        registry.changed(keys + "unread")
        DispatchTask(22, registry).invoke()
        DispatchTask(22, registry).invoke()
        assertEquals(keys + "b:k5" + "late", got)

        // An observer's exception leaves the dispatch, and the dispatching flag is reset all the
        // same.
        registry.observers.add(ObserverEntry { throw IllegalStateException() }.apply { readKeys.add("k1") })
        registry.changed(listOf("k1"))
        assertThrows(IllegalStateException::class.java) { DispatchTask(22, registry).invoke() }
        assertFalse(registry.dispatching)
    }

    @Test
    fun effectKindsRegisterAndUndo() {
        val active = ValueState(false)
        val collector = FlowCollector(active)
        val listener = object : RegisteredListener {}
        // Kind 11 registers the listener and sets the active state, and the function that
        // DispatchingFunction kind 8 returns undoes both.
        val effect = SuspendLambdaBlock(collector, 11, listener).invoke(scope) as EffectTarget
        assertEquals(listOf(listener, true), collector.listeners + active.value)
        (DispatchingFunction(8, effect).invoke(null) as () -> Any?).invoke()
        assertEquals(listOf(false), collector.listeners + active.value)

        // Kind 13 builds a map collector; its kind 12 effect adds the key, and dispose removes it.
        val map = SuspendLambdaBlock(object : MapOwner {}, 13, object : MapKey {}).invoke(mapOf("a" to 1)) as MapCollector
        val registered = SuspendLambdaBlock(map, 12, "key").invoke(scope) as EffectTarget
        assertEquals(listOf("key"), map.entries)
        registered.dispose()
        assertTrue(map.entries.isEmpty())

        val released = ArrayList<Any?>()
        val current = ValueState("v1")
        // The effect releases the state's value as it stands at dispose, not at registration, so
        // v2 is released.
        val handled = SuspendLambdaBlock(current, 16, EffectHandle { released.add(it) }).invoke(scope) as EffectTarget
        current.value = "v2"
        handled.dispose()
        assertEquals(listOf("v2"), released)

        val press = ValueState(ResourceValue(1L))
        val handler = CloseHandler()
        val events = ArrayList<Any?>()
        handler.listeners.add { events.add(it) }
        // Disposing twice yields a single close event and leaves the state null.
        val pressEffect = SuspendLambdaBlock(press, handler).invoke(scope) as EffectTarget
        repeat(2) { pressEffect.dispose() }
        assertTrue(events.single() is Resource && press.value == null)

        val updates = ArrayList<String>()
        // Kind 29 launches on the given scope, and the update has run by the time invoke returns;
        // the returned ResultValue has kind 3.
        val launched = SuspendLambdaBlock(CoroutineScope(EmptyCoroutineContext), 29, UpdateSource { updates.add("u") }).invoke(scope)
        assertEquals(listOf("u"), updates)
        assertEquals(3, (launched as ResultValue).kind)
    }

    @Test
    fun valueAndResultKinds() {
        val signals = ArrayList<Any?>()
        // Kind 19 passes the value to the handler and then to the callback if one is given; a null
        // callback is skipped.
        SuspendLambdaBlock(SignalHandler { signals.add(it) }, 19, null).invoke("x")
        SuspendLambdaBlock(SignalHandler { signals.add(it) }, 19, Callback { signals.add("cb:$it") }).invoke("y")
        assertEquals(listOf("x", "y", "cb:y"), signals)

        val gate = SigningGate()
        val failure = IOException()
        // Of the two causes, only one ends up suppressed on the failure, and the gate's state ends
        // as ShutDown.
        SuspendLambdaBlock(gate, 20, failure).invoke(IllegalStateException())
        SuspendLambdaBlock(gate, 20, failure).invoke(CancellationException())
        assertEquals(listOf(1, ConnectionState.ShutDown), listOf(failure.suppressed.size, gate.state.value))

        val visit = DispatchingFunction(10, Ref.BooleanRef())
        // With one shared BooleanRef, kind 10 returns true only for the first unflagged node; a
        // flagged node and any later unflagged node give false.
        assertEquals(listOf(true, false, false), listOf(false, true, false).map { f -> visit.invoke(FlaggedNode().apply { flagged = f }) })

        val size = ValueState(PackedSize(0L))
        val scaled = SuspendLambdaBlock(null, CredentialsHolder { 2f }, size)
        // The provider's 2f factor scales 100x50 to 200x100 into the state, and an equal second
        // result leaves the existing value object in place.
        scaled.invoke(PackedSize(PackedSize.pack(100f, 50f)))
        val first = size.value as PackedSize
        assertEquals(PackedSize.pack(200f, 100f), first.packedValue)
        scaled.invoke(PackedSize(PackedSize.pack(100f, 50f)))
        assertSame(first, size.value)

        val calls = ArrayList<String>()
        SuspendLambdaBlock({ calls.add("onClose") }, 28, null).invoke(CloseableResource { calls.add("close") })
        // Kind 28 calls onClose and then closes the resource when the predicate is null, but skips
        // the close when the predicate returns false.
        SuspendLambdaBlock({ calls.add("onClose") }, 28, { false }).invoke(CloseableResource { calls.add("close") })
        assertEquals(listOf("onClose", "close", "onClose"), calls)
    }

    @Test
    fun markersCollectorsDelayedAndViewHelpers() {
        assertEquals(listOf(NullSymbol.NULL, 3, Unit), listOf(StateMarkers.of(null).value, StateMarkers.of(3).value, runBlocking { NoOpCollector.INSTANCE.emit("x") }))
        val target = object : DelayTarget {}
        val handled = ArrayList<Any?>()
        val callback = Callback { handled.add(it) }
        val delayed = DelayedRunnable(target, 50, callback)
        delayed.run()
        assertSame(target, handled.single())
        assertTrue(delayed.toString().endsWith(callback.toString()))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(view)
        val main = Handler(Looper.getMainLooper())
        val ran = ArrayList<String>()
        val cancelled = Runnable { ran.add("cancelled") }
        view.postDelayed(cancelled, 100)
        view.postDelayed({ ran.add("kept") }, 100)
        // The canceller removes only its own runnable, and kind 10 removes the action from the
        // main handler, so after 200 ms of idling only kept has run.
        ViewCallbackCanceller(ViewHolder(view, main), cancelled).cancel()
        val action = DelayedAction { ran.add("action") }
        main.postDelayed(action, 100)
        SuspendLambdaBlock(ViewHolder(view, main), 10, action).invoke(null)
        ShadowLooper.idleMainLooper(200, MILLISECONDS)
        assertEquals(listOf("kept"), ran)

        val controller = activity.window.insetsController!!
        val bars = { controller.systemBarsAppearance and (STATUS or NAV) }
        // Both light-bar flags are set and then cleared one at a time; the snapshot in between
        // shows that clearing the status flag leaves the navigation flag set.
        WindowInsetsHelper.enableLightStatusBars(controller)
        WindowInsetsHelper.enableLightNavigationBars(controller)
        WindowInsetsHelper.disableLightStatusBars(controller)
        val navOnly = bars()
        WindowInsetsHelper.disableLightNavigationBars(controller)
        assertEquals(listOf(NAV, 0), listOf(navOnly, bars()))
        val builder = WindowInsets.Builder()
        WindowInsetsHelper.setInsets(builder, WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
        assertEquals(24, builder.build().getInsets(WindowInsets.Type.statusBars()).top)
    }
}
