/*
 * One cleanup action chosen by kind: it unregisters from a collector, drops a map entry, releases
 * an effect handle or cancels a pending press. The meaning of target and value depends on the
 * kind.
 */
package unnamed;

/** Undoes what an effect did (kind 3 to 6) when the effect leaves. */
public final class ContinuationBlock implements EffectTarget {
    public final Object target;
    public final int kind;
    public final Object value;

    public ContinuationBlock(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void dispose() {
        // The casts follow kind, so a target or value of another type throws ClassCastException.
        switch (kind) {
            case 3: {
                FlowCollector collector = (FlowCollector) target;
                collector.listeners.remove(value);
                collector.active.setValue(Boolean.FALSE);
                break;
            }
            case 4:
                ((MapCollector) target).entries.remove(value);
                break;
            case 5:
                ((EffectHandle) value).release(((ReadableState) target).getValue());
                break;
            // Every kind other than 3, 4 and 5 lands here, not only 6.
            default: {
                // A press still in progress is cancelled.
                MutableState state = (MutableState) target;
                Object press = state.getValue();
                if (press != null) {
                    ((CloseHandler) value).emit(new Resource((ResourceValue) press));
                    // The state is cleared after emitting, so a second dispose finds null and
                    // emits nothing.
                    state.setValue(null);
                }
            }
        }
    }
}
