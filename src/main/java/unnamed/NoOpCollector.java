package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A collector that ignores every value it receives.
 */
public final class NoOpCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
