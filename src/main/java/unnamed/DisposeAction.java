/*
 * A Function0 wrapper, so that a dispose can be passed on as a Kotlin lambda.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** Disposes its target when invoked. */
public final class DisposeAction implements Function0<Object> {
    public final int kind;
    public final EffectTarget target;

    public DisposeAction(int kind, EffectTarget target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Disposes on every invoke, so calling it twice disposes the target twice.
        target.dispose();
        return Unit.INSTANCE;
    }
}
