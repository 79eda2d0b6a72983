/*
 * Stands in for WorkManager's androidx.work.impl.WorkDatabase (not served by any registry here):
 * the work database of this app, an SQLite database through android.database.sqlite.
 */
package androidx.work.impl;

import android.content.Context;

import unnamed.SqlDatabase;
import unnamed.WorkSpecQueries;

public abstract class WorkDatabase extends SqlDatabase {
    protected WorkDatabase(Context context, String name) {
        super(context, name);
    }

    /** The workspec table's queries. */
    public abstract WorkSpecQueries workSpecDao();
}
