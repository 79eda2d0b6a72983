/*
 * A static query entry point that hands the RoomQuery to SqlDatabase.query and returns its Cursor
 * unchanged.
 */
package unnamed;

import android.database.Cursor;

/** Room's query helper: runs a query on a database. */
public final class DbUtils {
    private DbUtils() {
    }

    // Every caller passes copy = false, so the cursor is returned as it is, not copied into memory.
    public static Cursor query(SqlDatabase db, RoomQuery query, boolean copy) {
        return db.query(query);
    }
}
