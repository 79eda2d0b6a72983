/*
 * Owns one writable SQLite handle for the folders table. get opens the database file once per
 * application context and caches the DAO. getAll and findById share query, which reads COLUMNS in
 * a fixed order. insert runs inside a transaction, update writes every column through
 * insertAdapter, and updateMessage touches only the sync status columns.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the {@code folders} table of the app database. */
public final class FolderDao {
    /**
     * This column order fixes the cursor indexes 0 to 16 in query and the ?1 to ?17 numbering in
     * update, so all three must change together.
     */
    private static final String COLUMNS = "`id`,`treeUri`,`displayName`,`deleteAfterSync`,`minAgeMs`,`deleteIfLargerThanBytes`,`parallelism`,`compressPhotos`,`maxPhotoWidth`,`maxPhotoHeight`,`compressVideos`,`maxVideoWidth`,`maxVideoHeight`,`maxFrameRate`,`destinationKind`,`lastSyncEpochMs`,`lastError`";
    private static FolderDao shared;
    private static Context sharedContext;

    public final SQLiteDatabase database;
    public final StatementBinder insertAdapter = HttpUrlUtil::writeEntry;

    public FolderDao(SQLiteDatabase database) {
        this.database = database;
    }

    /** The process-wide DAO on the app database file {@code homephotosync.db}. */
    public static synchronized FolderDao get(Context context) {
        Context app = context.getApplicationContext();
        // Compared by identity: a different application context builds a new helper and replaces
        // the cached DAO.
        if (shared == null || sharedContext != app) {
            // onCreate runs only when the file has no schema yet; with version 1 and an empty
            // onUpgrade, an existing file keeps its tables as they are.
            SQLiteOpenHelper helper = new SQLiteOpenHelper(app, "homephotosync.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `treeUri` TEXT NOT NULL, `displayName` TEXT NOT NULL, `deleteAfterSync` INTEGER NOT NULL, `minAgeMs` INTEGER, `deleteIfLargerThanBytes` INTEGER, `parallelism` INTEGER NOT NULL, `compressPhotos` INTEGER NOT NULL, `maxPhotoWidth` INTEGER NOT NULL, `maxPhotoHeight` INTEGER NOT NULL, `compressVideos` INTEGER NOT NULL, `maxVideoWidth` INTEGER NOT NULL, `maxVideoHeight` INTEGER NOT NULL, `maxFrameRate` INTEGER NOT NULL, `destinationKind` TEXT, `lastSyncEpochMs` INTEGER, `lastError` TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            // getWritableDatabase opens or creates the file here, on the caller's thread, while
            // get's lock is held.
            shared = new FolderDao(helper.getWritableDatabase());
            sharedContext = app;
        }
        return shared;
    }

    /** Inserts the folder and returns its new id, or -1 when no row went in. */
    public long insert(FolderEntity folder) {
        // One transaction keeps the insert, changes() and last_insert_rowid() on one connection.
        database.beginTransaction();
        try {
            // If the block throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the insert back.
            long id = (Long)new SuspendLambdaBlock(this, 9, folder).invoke(new DatabaseConnection(database));
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    public List<FolderEntity> getAll() {
        return query(null, null);
    }

    public FolderEntity findById(long id) {
        List<FolderEntity> found = query("`id` = ?", new String[] {Long.toString(id)});
        // The id is the primary key, so at most one row matches; an unknown id gives null.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Writes every column of the folder with its id; the same binder as the insert fills them. */
    public void update(FolderEntity folder) {
        // An id with no row updates nothing and reports nothing.
        Statement statement = new Statement(database, "UPDATE `folders` SET `treeUri`=?2,`displayName`=?3,`deleteAfterSync`=?4,`minAgeMs`=?5,`deleteIfLargerThanBytes`=?6,`parallelism`=?7,`compressPhotos`=?8,`maxPhotoWidth`=?9,`maxPhotoHeight`=?10,`compressVideos`=?11,`maxVideoWidth`=?12,`maxVideoHeight`=?13,`maxFrameRate`=?14,`destinationKind`=?15,`lastSyncEpochMs`=?16,`lastError`=?17 WHERE `id`=?1");
        insertAdapter.bind(statement, folder);
        statement.execute();
    }

    /** Stores the message of the folder's last sync and when it ran. */
    public void updateMessage(long id, String message, long syncEpochMs) {
        ContentValues values = new ContentValues();
        values.put("lastError", message);
        values.put("lastSyncEpochMs", syncEpochMs);
        // A null message is stored as NULL; an unknown id changes no row and raises no error.
        database.update("folders", values, "`id` = ?", new String[] {Long.toString(id)});
    }

    private List<FolderEntity> query(String where, String[] args) {
        ArrayList<FolderEntity> folders = new ArrayList<>();
        // where and args come from the callers as a pair; a null where reads every row, always
        // ordered by ascending id.
        String sql = "SELECT " + COLUMNS + " FROM `folders`" + (where == null ? "" : " WHERE " + where) + " ORDER BY `id`";
        try (Cursor c = database.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                FolderEntity f = new FolderEntity();
                f.id = c.getLong(0);
                f.treeUri = c.getString(1);
                f.displayName = c.getString(2);
                f.deleteAfterSync = c.getInt(3) != 0;
                // Nullable columns are checked with isNull first so that SQL NULL stays null
                // rather than becoming a number; the integer flags read 0 as false and anything
                // else as true.
                f.minAgeMs = c.isNull(4) ? null : c.getLong(4);
                f.deleteIfLargerThanBytes = c.isNull(5) ? null : c.getLong(5);
                f.parallelism = c.getInt(6);
                f.compressPhotos = c.getInt(7) != 0;
                f.maxPhotoWidth = c.getInt(8);
                f.maxPhotoHeight = c.getInt(9);
                f.compressVideos = c.getInt(10) != 0;
                f.maxVideoWidth = c.getInt(11);
                f.maxVideoHeight = c.getInt(12);
                f.maxFrameRate = c.getInt(13);
                f.destinationKind = c.getString(14);
                f.lastSyncEpochMs = c.isNull(15) ? null : c.getLong(15);
                f.lastError = c.getString(16);
                folders.add(f);
            }
        }
        return folders;
    }
}
