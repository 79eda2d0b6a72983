package unnamed;

import kotlin.Unit;

/**
 * A collector that ignores every value it receives.
 */
public final class NoOpCollector implements ValueCollector {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object value, Suspension continuation) {
        return Unit.INSTANCE;
    }
}
