/*
 * Adds no state of its own; the id, spec and tags all go to WorkRequest.
 */
package unnamed;

import java.util.Set;
import java.util.UUID;

/** A request whose work runs once. */
public final class OneTimeWorkRequest extends WorkRequest {
    public OneTimeWorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }
}
