/*
 * Adds no state of its own; the id, spec and tags all go to WorkRequest.
 */
package unnamed;

import java.util.Set;
import java.util.UUID;

/** A request whose work runs once in every interval of its spec. */
public final class PeriodicWorkRequest extends WorkRequest {
    public PeriodicWorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }
}
