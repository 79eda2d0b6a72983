/*
 * Reads and writes work specs through the database wrappers. Lookups share one column list and the
 * private read helper, which maps each cursor row onto a WorkSpec. Inserts and the scheduled mark
 * go through the inserter and a shared prepared statement. Reads refuse the main thread, and
 * writes first check that no suspending transaction is open.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** The queries on the workspec table. */
public final class WorkSpecQueries {
    /**
     * The cursor indices in read follow this order, so adding or moving a column means changing
     * them too.
     */
    private static final String COLUMNS = "id, state, worker_class_name, initial_delay, interval_duration, flex_duration, requires_charging, requires_device_idle, requires_battery_not_low, last_enqueue_time, schedule_requested_at, trace_tag";

    public final SqlDatabase database;
    /** Marks all unfinished work as not yet scheduled, so the next schedule picks it up again. */
    public final SharedStatement statement;
    private final SharedStatement markScheduled;
    private final EntityInserter inserter;

    public WorkSpecQueries(SqlDatabase database) {
        this.database = database;
        this.statement = new SharedQuery(database, 2);
        this.markScheduled = new SharedQuery(database, 3);
        this.inserter = new EntityInserter(database, 0);
    }

    public void insert(WorkSpec spec) {
        database.assertNotSuspendingTransaction();
        inserter.insert(spec);
    }

    public WorkSpec get(String id) {
        // The query holds one bound argument, and read releases it after use.
        RoomQuery query = RoomQuery.acquire(1, "SELECT " + COLUMNS + " FROM workspec WHERE id=?");
        query.bindString(1, id);
        List<WorkSpec> specs = read(query);
        // An unknown id gives null, and only the first row is used.
        return specs.isEmpty() ? null : specs.get(0);
    }

    /** Unfinished work of the given worker class. */
    public List<WorkSpec> unfinished(String workerClassName) {
        // 2, 3 and 5 are the ordinals of SUCCEEDED, FAILED and CANCELLED, the states isFinished
        // accepts, so reordering WorkState changes what this returns.
        RoomQuery query = RoomQuery.acquire(1, "SELECT " + COLUMNS + " FROM workspec WHERE worker_class_name=? AND state NOT IN (2, 3, 5)");
        query.bindString(1, workerClassName);
        return read(query);
    }

    /** Enqueued work that has not been handed to a scheduler yet. */
    public List<WorkSpec> eligibleForScheduling() {
        // State 0 is ENQUEUED's ordinal, and -1 in schedule_requested_at is the unscheduled value
        // that WorkSpec also defaults to.
        return read(RoomQuery.acquire(0, "SELECT " + COLUMNS + " FROM workspec WHERE state=0 AND schedule_requested_at=-1"));
    }

    public void markScheduled(String id, long time) {
        database.assertNotSuspendingTransaction();
        Statement update = markScheduled.acquire();
        try {
            update.bindLong(time, 1);
            update.bindString(2, id);
            update.execute();
        } finally {
            // Released in finally, so the shared statement goes back even when execute throws.
            markScheduled.release(update);
        }
    }

    private List<WorkSpec> read(RoomQuery query) {
        database.assertNotMainThread();
        Cursor cursor = DbUtils.query(database, query, false);
        try {
            List<WorkSpec> specs = new ArrayList<>();
            while (cursor.moveToNext()) {
                // 16777210 is 0xFFFFFA: every bit from 1 to 23 except 2. All defaultable fields
                // start at their defaults, and only id and worker class come from the row; the
                // lines below then overwrite the other columns the query returns.
                WorkSpec spec = new WorkSpec(cursor.getString(0), null, cursor.getString(2), null, null, null, 0L, 0L, 0L, null, 0, 0, 0L, 0L, 0L, 0L, false, 0, 0, 0L, 0, 0, null, 16777210);
                // Indexes values() by the stored ordinal, so a number outside 0..5 throws
                // ArrayIndexOutOfBoundsException.
                spec.state = WorkState.values()[cursor.getInt(1)];
                spec.initialDelay = cursor.getLong(3);
                spec.intervalDuration = cursor.getLong(4);
                spec.flexDuration = cursor.getLong(5);
                // Only the three requirement flags are stored per row; content URI triggers come
                // from Constraints.NONE.
                spec.constraints = new Constraints(cursor.getInt(6) != 0, cursor.getInt(7) != 0, cursor.getInt(8) != 0, Constraints.NONE.contentUriTriggers);
                spec.lastEnqueueTime = cursor.getLong(9);
                spec.scheduleRequestedAt = cursor.getLong(10);
                spec.traceTag = cursor.getString(11);
                specs.add(spec);
            }
            return specs;
        } finally {
            // Both are closed in finally, so an exception while mapping still frees the cursor and
            // the query.
            cursor.close();
            query.release();
        }
    }
}
