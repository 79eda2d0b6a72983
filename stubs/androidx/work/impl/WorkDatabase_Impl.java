/*
 * Stands in for WorkManager's generated androidx.work.impl.WorkDatabase_Impl (not served by any
 * registry here): creates the tables its callers query, workspec and SystemIdInfo, in an SQLite
 * database through android.database.sqlite.
 */
package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import unnamed.WorkSpecQueries;

public final class WorkDatabase_Impl extends WorkDatabase {
    public static final String NAME = "hps-work.db";
    private static WorkDatabase_Impl instance;

    private final Context context;
    private WorkSpecQueries workSpecQueries;

    /** A null name gives an in-memory database. */
    public WorkDatabase_Impl(Context context, String name) {
        super(context, name);
        this.context = context;
    }

    /** The app's work database, one per application context. */
    public static synchronized WorkDatabase_Impl getInstance(Context context) {
        // WorkManager's generated class has no such accessor; its database is built through
        // WorkDatabase.create.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new WorkDatabase_Impl(app, NAME);
        }
        return instance;
    }

    @Override
    protected void createTables(SQLiteDatabase db) {
        // This workspec table holds only some of the columns of WorkManager's own schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workspec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `last_enqueue_time` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `trace_tag` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `generation` INTEGER NOT NULL DEFAULT 0, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`, `generation`))");
    }

    @Override
    public synchronized WorkSpecQueries workSpecDao() {
        if (workSpecQueries == null) {
            workSpecQueries = new WorkSpecQueries(this);
        }
        return workSpecQueries;
    }
}
