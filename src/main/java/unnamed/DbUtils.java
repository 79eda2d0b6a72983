package unnamed;

import android.database.Cursor;
import android.database.MatrixCursor;

/** Room's query helper: runs a query on a database, optionally copying the rows into memory. */
public final class DbUtils {
    private DbUtils() {
    }

    public static Cursor query(SqlDatabase db, RoomQuery query, boolean copy) {
        Cursor cursor = db.query(query);
        if (!copy) {
            return cursor;
        }
        try {
            MatrixCursor rows = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
            while (cursor.moveToNext()) {
                Object[] row = new Object[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER: row[i] = cursor.getLong(i); break;
                        case Cursor.FIELD_TYPE_FLOAT: row[i] = cursor.getDouble(i); break;
                        case Cursor.FIELD_TYPE_BLOB: row[i] = cursor.getBlob(i); break;
                        case Cursor.FIELD_TYPE_STRING: row[i] = cursor.getString(i); break;
                        default: row[i] = null;
                    }
                }
                rows.addRow(row);
            }
            return rows;
        } finally {
            cursor.close();
        }
    }
}
