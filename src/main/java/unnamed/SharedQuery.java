/*
 * Supplies the SQL text for its SharedStatement base; kind is fixed at construction, so each
 * instance always yields the same statement, and any kind other than 0, 1 or 2 yields the
 * schedule-time update.
 */
package unnamed;

/** The shared write statements of the work tables; kind picks the statement. */
public final class SharedQuery extends SharedStatement {
    private final int kind;

    public SharedQuery(SqlDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 1:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 2:
                // Unfinished work (not SUCCEEDED, FAILED or CANCELLED) counts as not yet scheduled.
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            default:
                // The placeholders bind the new schedule time first and the row id second.
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
        }
    }
}
