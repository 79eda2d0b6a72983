/*
 * An immutable pair; equals is Object identity, so equal ids and generations are still distinct
 * map keys.
 */
package unnamed;

/** A WorkSpec id with the generation of its spec. */
public final class GenerationalWorkId {
    public final String workSpecId;
    public final int generation;

    public GenerationalWorkId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }
}
