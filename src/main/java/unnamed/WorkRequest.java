/*
 * Base for built work requests: subclasses set id, spec and tags once, through the protected
 * constructor.
 */
package unnamed;

import java.util.Set;
import java.util.UUID;

/** A built request: its id, the spec to store and its tags. */
public abstract class WorkRequest {
    public final UUID id;
    public final WorkSpec workSpec;
    public final Set<String> tags;

    protected WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
