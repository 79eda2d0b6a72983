/*
 * Lends out compiled statements. acquire checks the thread, then hands over either the single
 * shared statement or, when inUse is already set, a separate one. release clears inUse only when
 * it is given the shared statement.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room's shared statement: one compiled statement is reused by one caller at a time; a caller
 * that comes while it is in use gets a statement of its own.
 */
public abstract class SharedStatement {
    public final SqlDatabase database;
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private Statement shared;

    protected SharedStatement(SqlDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public final Statement acquire() {
        database.assertNotMainThread();
        if (!inUse.compareAndSet(false, true)) {
            return (Statement) new DispatchTask(19, this).invoke();
        }
        // Synchronizing makes the lazily created statement visible to whichever thread wins the
        // flag next.
        synchronized (this) {
            if (shared == null) {
                shared = (Statement) new DispatchTask(19, this).invoke();
            }
            return shared;
        }
    }

    public final void release(Statement statement) {
        if (statement == shared) {
            inUse.set(false);
        }
    }
}
