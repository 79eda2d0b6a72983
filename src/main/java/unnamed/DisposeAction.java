package unnamed;

import kotlin.Unit;

/** Disposes its target when invoked. */
public final class DisposeAction implements ActionFunction {
    public final int kind;
    public final EffectTarget target;

    public DisposeAction(int kind, EffectTarget target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        target.dispose();
        return Unit.INSTANCE;
    }
}
