/*
 * The state flow starts out holding null, so collectors see null until a state is published;
 * failure also starts as null.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** How a connection ended: its failure, if any, and its state, set once. */
public final class SigningGate {
    public final Object lock = new Object();
    public Throwable failure;
    public final MutableStateFlow<ConnectionState> state = StateFlowKt.MutableStateFlow(null);
}
