/*
 * An immutable row value; SharedQuery's SystemIdInfo deletes match rows by the same work_spec_id
 * and generation pair.
 */
package unnamed;

/** A row of SystemIdInfo: the JobScheduler job id given to a WorkSpec generation. */
public final class SystemIdRecord {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

    public SystemIdRecord(String workSpecId, int generation, int systemId) {
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }
}
