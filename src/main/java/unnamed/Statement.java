/*
 * Bound values wait in a map until execute compiles a fresh SQLiteStatement with them or step
 * opens a cursor with them. The cursor then stays open across step and getLong calls until close.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Map;
import java.util.TreeMap;

/**
 * A prepared SQL statement over android.database.sqlite. Values are bound by 1-based index; step()
 * runs the statement (a query moves to its next row), and the getters read the current row.
 */
public final class Statement {
    private final SQLiteDatabase database;
    private final String sql;
    /**
     * TreeMap sorts entries by index, so step hands the values to rawQuery in index order.
     */
    private final Map<Integer, Object> bindings = new TreeMap<>();
    private Cursor cursor;

    public Statement(SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    // The value comes first and the index second.
    public void bindLong(long value, int index) {
        bindings.put(index, value);
    }

    public void bindString(int index, String value) {
        bindings.put(index, value);
    }

    public void bindNull(int index) {
        bindings.put(index, null);
    }

    /** Runs a statement that returns no rows. */
    public void execute() {
        // The statement is compiled anew on each call and closed in finally, even when binding or
        // running throws.
        SQLiteStatement compiled = database.compileStatement(sql);
        try {
            for (Map.Entry<Integer, Object> binding : bindings.entrySet()) {
                Object value = binding.getValue();
                if (value == null) {
                    compiled.bindNull(binding.getKey());
                } else if (value instanceof Long) {
                    compiled.bindLong(binding.getKey(), (Long)value);
                } else {
                    compiled.bindString(binding.getKey(), value.toString());
                }
            }
            compiled.execute();
        } finally {
            compiled.close();
        }
    }

    /** Returns true while a query has a current row; any other statement runs once and returns false. */
    public boolean step() {
        if (cursor == null) {
            // Only text that starts with SELECT, in any case and after trimming, opens a cursor;
            // anything else runs through execute on each step and yields false.
            if (!sql.trim().regionMatches(true, 0, "SELECT", 0, 6)) {
                execute();
                return false;
            }
            // rawQuery takes the values by position, so the bound indices need to run 1, 2, 3
            // without gaps for each value to reach its placeholder.
            String[] args = new String[bindings.size()];
            int i = 0;
            for (Object value : bindings.values()) {
                args[i++] = value == null ? null : value.toString();
            }
            cursor = database.rawQuery(sql, args);
        }
        // Later calls reuse the open cursor and move one row further, returning false after the
        // last row.
        return cursor.moveToNext();
    }

    public long getLong(int column) {
        return cursor.getLong(column);
    }

    public void close() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }
}
