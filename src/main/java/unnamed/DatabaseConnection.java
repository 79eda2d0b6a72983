/*
 * Wraps one SQLiteDatabase and makes statements for it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** One connection to the app database; statements prepared on it run on the caller's transaction. */
public final class DatabaseConnection {
    public final SQLiteDatabase database;

    public DatabaseConnection(SQLiteDatabase database) {
        this.database = database;
    }

    public Statement prepare(String sql) {
        // Makes a new Statement on every call; nothing is cached or reused.
        return new Statement(database, sql);
    }
}
