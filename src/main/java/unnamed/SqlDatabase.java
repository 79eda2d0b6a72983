/*
 * Owns one OpenHelper built in the constructor, and every read and write goes to its writable
 * SQLiteDatabase. SQLiteOpenHelper opens that database on first use and, when the database is new,
 * fills it through onCreate and createTables. Transactions are counted so that the thread which
 * opened the outermost one is recorded. assertNotSuspendingTransaction compares the calling thread
 * against that recorded thread.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

/**
 * The part of a Room database that the work tables use: an SQLiteOpenHelper, Room's thread checks
 * and transactions. A transaction belongs to the thread that began it.
 */
public abstract class SqlDatabase {
    private final OpenHelper helper;
    // The thread whose transaction, begun here, is open; null when none is.
    private volatile Thread transactionThread;
    /**
     * The nesting depth of beginTransaction calls: begin, begin, end leaves 1 and keeps the owner.
     * Only the outermost begin sets transactionThread, and only the outermost end clears it.
     */
    private int transactionDepth;

    protected SqlDatabase(Context context, String name) {
        this.helper = new OpenHelper(context, name, this);
    }

    /** Creates the tables that are missing, on a new or upgraded database. */
    protected abstract void createTables(SQLiteDatabase db);

    public final OpenHelper openHelper() {
        return helper;
    }

    public final void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /** Refuses work from another thread while a transaction begun here is open. */
    public final void assertNotSuspendingTransaction() {
        Thread owner = transactionThread;
        if (owner != null && owner != Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database from another thread while a transaction is open on " + owner.getName() + ".");
        }
    }

    public final void beginTransaction() {
        assertNotMainThread();
        // SQLite's beginTransaction may wait for another thread's transaction to finish; the depth
        // rises only after it succeeds, so a failed begin leaves the record unchanged.
        helper.getWritableDatabase().beginTransaction();
        if (transactionDepth++ == 0) {
            transactionThread = Thread.currentThread();
        }
    }

    public final void setTransactionSuccessful() {
        // If this is not called before endTransaction, SQLite rolls the transaction back.
        helper.getWritableDatabase().setTransactionSuccessful();
    }

    public final void endTransaction() {
        // The owner is cleared before SQLite ends the transaction, so the record is gone even if
        // endTransaction throws.
        if (--transactionDepth == 0) {
            transactionThread = null;
        }
        helper.getWritableDatabase().endTransaction();
    }

    public final Cursor query(RoomQuery query) {
        // The returned Cursor belongs to the caller, who must close it.
        return helper.getWritableDatabase().rawQuery(query.sql, query.arguments());
    }

    public static final class OpenHelper extends SQLiteOpenHelper {
        private final SqlDatabase owner;

        OpenHelper(Context context, String name, SqlDatabase owner) {
            super(context, name, null, 1);
            this.owner = owner;
        }

        public DatabaseConnection writableDatabase() {
            // Each call wraps the database in a new DatabaseConnection.
            return new DatabaseConnection(getWritableDatabase());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            owner.createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            owner.createTables(db);
        }
    }
}
