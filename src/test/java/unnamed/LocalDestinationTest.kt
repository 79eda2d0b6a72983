/*
 * Runs a sync to a local folder destination three times over one temporary root; the first run
 * copies both files, nested path included, under the folder name "a", and each later run depends
 * on what the earlier ones left in the out folder.
 */
package unnamed

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalDestinationTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun copiesNestedFilesAndReplacesThemOnlyWithOverwrite() {
        val f = SyncFixture(tmp.root)
        val out = tmp.newFolder("out")
        val settings = Settings(localOptions = LocalOptions(out.toURI().toString()))
        f.store.save(settings)
        val folder = f.folder("a", "1.jpg", "x/y/2.mp4")

        assertEquals(2, f.syncAll().copied)
        assertEquals("data of x/y/2.mp4", File(out, "a/x/y/2.mp4").readText())

        // Only the source changes here, so with overwrite off both files count as skipped and the
        // old copy keeps its content.
        f.source(folder, "x/y/2.mp4").writeText("changed")
        assertEquals(2, f.syncAll().skipped)
        assertEquals("data of x/y/2.mp4", File(out, "a/x/y/2.mp4").readText())

        f.store.save(settings.copy(localOptions = settings.localOptions.copy(overwrite = true)))
        assertEquals(2, f.syncAll().copied)
        assertEquals("changed", File(out, "a/x/y/2.mp4").readText())
    }
}
