/*
 * Inserts one work-table row per call. The constructor's kind picks both the SQL in createQuery
 * and the binding branch in insert, so the two must stay paired. insert takes a statement from
 * acquire, binds the entity's fields in column order and executes it. It always hands the
 * statement back through release, even when binding or execution throws.
 */
package unnamed;

/** Room's insertion adapter for the work tables: kind 2 inserts SystemIdInfo rows, any other kind WorkSpec rows. */
public final class EntityInserter extends SharedStatement {
    private final int kind;

    public EntityInserter(SqlDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // REPLACE overwrites a conflicting row, while the other branch's IGNORE drops the new row
        // and keeps the old one without an error.
        if (kind == 2) {
            return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
        }
        return "INSERT OR IGNORE INTO `workspec` (`id`,`state`,`worker_class_name`,`initial_delay`,`interval_duration`,`flex_duration`,`requires_charging`,`requires_device_idle`,`requires_battery_not_low`,`last_enqueue_time`,`schedule_requested_at`,`trace_tag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public void insert(Object entity) {
        Statement statement = acquire();
        try {
            if (kind == 2) {
                SystemIdRecord record = (SystemIdRecord) entity;
                statement.bindString(1, record.workSpecId);
                // In these calls bindLong takes the value first and the column index second, the
                // reverse of bindString.
                statement.bindLong(record.generation, 2);
                statement.bindLong(record.systemId, 3);
            } else {
                WorkSpec spec = (WorkSpec) entity;
                statement.bindString(1, spec.id);
                // The state is stored as its enum ordinal, so reordering that enum changes what
                // stored rows mean.
                statement.bindLong(spec.state.ordinal(), 2);
                statement.bindString(3, spec.workerClassName);
                statement.bindLong(spec.initialDelay, 4);
                statement.bindLong(spec.intervalDuration, 5);
                statement.bindLong(spec.flexDuration, 6);
                statement.bindLong(spec.constraints.requiresCharging ? 1 : 0, 7);
                statement.bindLong(spec.constraints.requiresDeviceIdle ? 1 : 0, 8);
                statement.bindLong(spec.constraints.requiresBatteryNotLow ? 1 : 0, 9);
                statement.bindLong(spec.lastEnqueueTime, 10);
                statement.bindLong(spec.scheduleRequestedAt, 11);
                if (spec.traceTag == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, spec.traceTag);
                }
            }
            statement.execute();
        } finally {
            release(statement);
        }
    }
}
