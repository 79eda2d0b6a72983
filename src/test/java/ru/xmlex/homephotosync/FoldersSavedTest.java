/*
 * Checks that folders persist in the database across activity instances, and that the DAO's insert
 * writes each column and reports failures. The first test adds a folder through the screen,
 * destroys the activity and looks for its row in a fresh one. The second round-trips a fully
 * populated entity, then tries a duplicate id and a trigger that drops inserts.
 */
package ru.xmlex.homephotosync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.FolderDao;
import unnamed.FolderEntity;

@RunWith(RobolectricTestRunner.class)
public class FoldersSavedTest {
    @Test
    public void folderAddedOnScreenIsListedAfterRestart() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        View screen = first.get().getWindow().getDecorView();
        ((EditText)screen.findViewWithTag("Folder URI")).setText("file:///sdcard/Pictures/Trips");
        screen.findViewWithTag("Add folder").performClick();
        // Taking the first activity through its full shutdown means anything the second one shows
        // must come from storage, not memory.
        first.pause().stop().destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The id is read back from the DAO because the row's tag is folder/ plus that id; get(0)
        // relies on a fresh database that holds only this folder.
        FolderEntity saved = FolderDao.get(again).getAll().get(0);
        TextView row = again.getWindow().getDecorView().findViewWithTag("folder/" + saved.id);
        // Only the start is compared, so the row may carry more text after the URI.
        assertTrue(row.getText().toString().startsWith("Trips - file:///sdcard/Pictures/Trips"));
    }

    @Test
    public void insertStoresEveryColumnAndReportsNothingInserted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FolderDao dao = FolderDao.get(activity);
        FolderEntity folder = new FolderEntity("file:///a", "A");
        folder.deleteAfterSync = true;
        folder.minAgeMs = 11L;
        folder.parallelism = 7;
        folder.compressPhotos = true;
        folder.maxPhotoWidth = 101;
        folder.maxPhotoHeight = 102;
        folder.maxVideoWidth = 103;
        folder.maxVideoHeight = 104;
        folder.maxFrameRate = 25;
        folder.destinationKind = "S3";
        folder.lastSyncEpochMs = 12L;
        long id = dao.insert(folder);
        FolderEntity read = dao.findById(id);
        // Every field set above is checked. The nulls and false are fields left unset, so the
        // string also pins their defaults: deleteIfLargerThanBytes and lastError stay null, and
        // compressVideos stays false.
        assertEquals("file:///a A true 11 null 7 true 101 102 false 103 104 25 S3 12 null",
                read.treeUri + " " + read.displayName + " " + read.deleteAfterSync + " " + read.minAgeMs + " "
                        + read.deleteIfLargerThanBytes + " " + read.parallelism + " " + read.compressPhotos + " "
                        + read.maxPhotoWidth + " " + read.maxPhotoHeight + " " + read.compressVideos + " "
                        + read.maxVideoWidth + " " + read.maxVideoHeight + " " + read.maxFrameRate + " "
                        + read.destinationKind + " " + read.lastSyncEpochMs + " " + read.lastError);

        // An id already taken aborts the insert.
        folder.id = id;
        assertThrows(SQLiteConstraintException.class, () -> dao.insert(folder));
        // A trigger that drops every insert leaves no row: -1, not a rowid.
        dao.database.execSQL("CREATE TRIGGER drop_all BEFORE INSERT ON folders BEGIN SELECT RAISE(IGNORE); END");
        assertEquals(-1L, dao.insert(new FolderEntity("file:///b", "B")));
        // Only the first folder remains, because the duplicate threw and the last insert was
        // ignored.
        assertEquals(1, dao.getAll().size());
    }
}
