/*
 * Pools query objects. acquire takes one from the shared pool or makes a new one, then sets the
 * SQL and an empty argument array. Binds fill slots by 1-based index. release clears the query and
 * returns it to the pool. A query must not be used after release, because its arguments are gone
 * and another caller may be holding it.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * A read query with its arguments, bound by 1-based index. Released queries are kept in a small
 * pool and handed out again by acquire.
 */
public final class RoomQuery {
    private static final ArrayDeque<RoomQuery> POOL = new ArrayDeque<>();
    private static final int POOL_LIMIT = 15;

    public String sql;
    private String[] arguments;

    private RoomQuery() {
    }

    public static RoomQuery acquire(int argumentCount, String sql) {
        RoomQuery query;
        synchronized (POOL) {
            // poll takes from the front and release pushes onto the front, so the most recently
            // released query is reused first.
            query = POOL.poll();
        }
        if (query == null) {
            query = new RoomQuery();
        }
        query.sql = sql;
        // A new array is made on each acquire, so no argument from an earlier use survives.
        // Unbound slots stay null.
        query.arguments = new String[argumentCount];
        return query;
    }

    public void bindString(int index, String value) {
        // Index 1 is the first slot. An index of 0, or one above the count, throws
        // ArrayIndexOutOfBoundsException.
        arguments[index - 1] = value;
    }

    // Like the other numeric binds in this code, the value comes first and the index second.
    public void bindInt(int value, int index) {
        arguments[index - 1] = Integer.toString(value);
    }

    public String[] arguments() {
        // Returns a copy, so callers cannot change the bound values.
        return arguments.clone();
    }

    public void release() {
        sql = null;
        arguments = null;
        synchronized (POOL) {
            // At most 15 queries are kept; any extras are left to the garbage collector.
            if (POOL.size() < POOL_LIMIT) {
                POOL.push(this);
            }
        }
    }
}
