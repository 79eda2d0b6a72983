/*
 * Exercises the home, folder and settings screens of MainActivity through their tagged views. Each
 * test starts from a fresh activity built in start and finds views by tag with view and text.
 * shows searches the whole window for an exact line. The first test covers listing, opening and
 * editing a folder and an unknown folder id; the second covers saving WebDAV settings and back
 * navigation from home.
 */
package ru.xmlex.homephotosync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.Destination;
import unnamed.DispatchingFunction;
import unnamed.FileStore;
import unnamed.FolderDao;
import unnamed.FolderEntity;
import unnamed.Settings;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Searches the decor view, so it finds views on whatever screen is current, and returns null
     * when no view has the tag.
     */
    private View view(String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    private String text(String tag) {
        // Casts to TextView, so the tag must belong to a TextView or a subclass such as EditText.
        return ((TextView)view(tag)).getText().toString();
    }

    @Test
    public void homeListsFolderAndTapOpensItsValues() {
        assertNotNull(view("Sync now"));
        assertNotNull(view("Add folder"));
        FolderEntity folder = new FolderEntity("file:///sdcard/DCIM/Camera", "Camera");
        folder.parallelism = 5;
        folder.maxFrameRate = 24;
        folder.lastError = "3 copied";
        // Inserting through the DAO bypasses the screen, which shows the row only after resuming.
        long id = FolderDao.get(activity).insert(folder);
        // Resuming re-shows the screen through the lifecycle observer that case 17 registered.
        controller.pause().resume();
        assertTrue(text("folder/" + id).contains("3 copied"));

        // Tapping the row opens its values screen, filled from the stored entity.
        view("folder/" + id).performClick();
        assertEquals("file:///sdcard/DCIM/Camera", text("Tree URI"));
        assertEquals("5", text("Parallelism"));
        assertEquals("24", text("Max frame rate"));

        // A bad number is refused and nothing is stored; a good edit is saved.
        ((EditText)view("Parallelism")).setText("x");
        view("Save").performClick();
        // Still 5 from the insert, because the save with a non-number changed nothing.
        assertEquals(5, FolderDao.get(activity).findById(id).parallelism);
        ((EditText)view("Parallelism")).setText("3");
        view("Save").performClick();
        assertEquals(3, FolderDao.get(activity).findById(id).parallelism);

        activity.onBackPressed();
        // Back returns to home, where the folder row is shown again.
        assertNotNull(view("folder/" + id));
        // Id 99 has no stored folder, so the screen reports it as not found.
        new DispatchingFunction(5, activity.navigator).invoke(99L);
        assertTrue(shows(activity.getWindow().getDecorView(), "Folder 99 not found"));
    }

    @Test
    public void settingsSavesAndShowsDestination() {
        view("Settings").performClick();
        view("WEBDAV").performClick();
        ((EditText)view("WebDAV URL")).setText("http://127.0.0.1:8080/dav");
        ((EditText)view("WebDAV user")).setText("anna");
        view("Save").performClick();
        // The field keeps the saved value after Save.
        assertEquals("http://127.0.0.1:8080/dav", text("WebDAV URL"));
        Settings saved = new FileStore(activity).loadSettings();
        assertEquals(Destination.WEBDAV, saved.getType());
        // Reading the settings back through FileStore proves they were written, not only shown.
        assertEquals("anna", saved.getRemoteOptions().getUsername());

        // Home pops the back stack down to home, so back then leaves the app.
        view("Home").performClick();
        assertTrue(shows(activity.getWindow().getDecorView(), "Destination: WEBDAV"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static boolean shows(View view, String line) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                if (shows(((ViewGroup)view).getChildAt(i), line)) {
                    return true;
                }
            }
        }
        // A ViewGroup matches only through its children, and a TextView must equal the line
        // exactly, not merely contain it.
        return view instanceof TextView && line.equals(((TextView)view).getText().toString());
    }
}
