/*
 * Packs three different suspending actions into one function object, chosen by a kind code that
 * each constructor sets. The fields target, value and holder take different meanings per kind, and
 * invoke casts them back to match. Kind 0 waits, emits a resource and stores it. Kind 1 fades a
 * controller and then runs an action. Kind 2 emits and clears a pending value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendTask : suspend (CoroutineScope) -> Unit {
    /**
     * 0, 1 or 2, and the else branch in invoke handles 2.
     */
    private val kind: Int
    private val flagged: Boolean
    private val target: Any?
    private val value: Any?
    private val holder: Any?

    // Waits, emits the value through the handler, then stores it on the holder
    constructor(handler: CloseHandler, resource: ResourceValue, flagged: Boolean, holder: Holder) {
        this.kind = 0
        this.target = handler
        this.flagged = flagged
        this.value = resource
        this.holder = holder
    }

    // Animates to fully shown or hidden, then runs the action
    constructor(controller: FadeController, flagged: Boolean, spec: Callback, action: () -> Any?) {
        this.kind = 1
        this.target = controller
        this.flagged = flagged
        this.value = spec
        this.holder = action
    }

    // Emits the end of the pending value, if any, then clears it
    constructor(state: ScopeState, flagged: Boolean, handler: CloseHandler?) {
        this.kind = 2
        this.holder = state
        this.flagged = flagged
        this.target = handler
        this.value = null
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (this.kind) {
            0 -> {
                val resource = this.value as ResourceValue
                // The value is emitted only after the delay and stored on the holder only after
                // the emit.
                CoroutineLauncher.delay(Durations.DELAY)
                val handler = this.target as CloseHandler
                handler.emit(resource)
                val holder = this.holder as Holder
                // flagged selects which holder slot receives the resource.
                if (this.flagged) holder.flaggedValue = resource else holder.activeValue = resource
            }
            1 -> {
                val controller = this.target as FadeController
                // flagged true animates to 1.0 (shown), false to 0.0 (hidden).
                val targetAlpha = if (this.flagged) 1.0f else 0.0f
                val spec = this.value as Callback
                // The action runs only after animateTo returns.
                FadeController.animateTo(controller, targetAlpha, spec)
                (this.holder as () -> Any?).invoke()
            }
            else -> {
                val state = this.holder as ScopeState
                // With no pending value this returns early and leaves the state untouched.
                val value = state.getValue() as ResourceValue? ?: return
                val handler = this.target as CloseHandler?
                val event: ErrorCallback = if (this.flagged) ErrorCallbackSuccess(value) else Resource(value)
                if (handler != null) {
                    handler.emit(event)
                }
                // Cleared even when no handler was given, so the pending value is dropped without
                // being emitted.
                state.setValue(null)
            }
        }
    }
}
