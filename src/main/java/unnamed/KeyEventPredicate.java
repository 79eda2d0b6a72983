package unnamed;

import kotlin.jvm.functions.Function1;

/** A test on a key event, such as whether a modifier is held. */
public interface KeyEventPredicate extends Function1<WrappedKeyEvent, Boolean> {
}
