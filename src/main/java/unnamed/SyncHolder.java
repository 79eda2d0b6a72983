/*
 * A single mutable slot; pending stays null until a deferred result is stored.
 */
package unnamed;

import kotlinx.coroutines.CompletableDeferred;

/** The result a sync waits on until its event comes. */
public final class SyncHolder {
    public CompletableDeferred<Object> pending;
}
