/*
 * Adapts a Kotlin Function0 to Runnable; run discards the result and lets exceptions reach the
 * caller.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** An action posted to run later. */
public final class DelayedAction implements Runnable {
    public final Function0<Object> action;

    public DelayedAction(Function0<Object> action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
