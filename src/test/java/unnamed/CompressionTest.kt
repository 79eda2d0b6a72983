/*
 * Checks photo compression both in folder sync and in a direct ResourceHub.loadMedia call. The
 * image helper writes a patterned JPEG, optionally tagged with an EXIF orientation, and size reads
 * only a file's decoded bounds. The first test syncs a compressing folder and a plain folder
 * through SyncFixture. It compares their outputs by dimensions or byte for byte, then checks that
 * no hps- temp files remain in the cache directory. The second test covers fitting that honours
 * rotation, no upscaling, PNG-to-JPEG conversion, and the fallback for a file that cannot be
 * decoded.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompressionTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun image(file: File, width: Int, height: Int, orientation: Int = 1): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Sparse pixels every 5 columns and 7 rows give the encoder varied content; or-ing in the
        // top byte makes every pixel fully opaque.
        for (y in 0 until height step 7) for (x in 0 until width step 5) bitmap.setPixel(x, y, (x * 31 + y * 17) or -0x1000000)
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // EXIF orientation 1 is the default, so only other values are written back into the file.
        if (orientation != 1) ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$orientation"); saveAttributes() }
        return file
    }

    /**
     * With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and allocates no
     * pixels.
     */
    private fun size(file: File) = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        .also { o -> file.inputStream().use { BitmapFactory.decodeStream(it, null, o) } }.let { listOf(it.outWidth, it.outHeight) }

    @Test
    fun folderSyncCompressesPhotosPassesVideosAndRemovesTempFiles() {
        val f = SyncFixture(tmp.root)
        val out = tmp.newFolder("out")
        f.store.save(Settings(localOptions = LocalOptions(out.path)))
        val on = f.folder("on") { compressPhotos = true; maxPhotoWidth = 1000; maxPhotoHeight = 800; compressVideos = true }
        val off = f.folder("off")
        val video = ByteArray(20000) { (it * 7).toByte() }
        for (folder in listOf(on, off)) {
            // A converted PNG is uploaded under the .jpg name of its new format.
            image(f.source(folder, if (folder === on) "big.png" else "big.jpg"), 3000, 2000)
            f.source(folder, "clip.mp4").writeBytes(video)
        }

        for (folder in listOf(on, off)) {
            // Each folder reports both files copied, with nothing skipped or failed.
            assertEquals(NavResult(2, 0, 0, emptyList()), f.navigate(folder.id))
        }

        fun sent(path: String) = File(out, path)
        val photo = sent("on/big.jpg")
        // A 3000x2000 photo limited to 1000x800 scales by the tighter ratio 1000/3000, giving a
        // height of 2000/3, which rounds to 667 and is under 800.
        assertEquals(listOf(1000, 667), size(photo))
        assertTrue(photo.length() < f.source(on, "big.png").length())
        // The clip arrives byte for byte even though compressVideos is on for this folder.
        assertArrayEquals(video, sent("on/clip.mp4").readBytes())
        assertArrayEquals(f.source(off, "big.jpg").readBytes(), sent("off/big.jpg").readBytes())
        assertArrayEquals(video, sent("off/clip.mp4").readBytes())
        // Compressed photos pass through hps- temp files, and each must be gone after the sync.
        assertEquals(emptyList<String>(), f.context.cacheDir.list()!!.filter { it.startsWith("hps-") })
    }

    @Test
    fun fitsTheUprightImageNeverScalesUpAndKeepsWhatItCannotDecode() {
        val context = SyncFixture(tmp.root).context
        val hub = ResourceHub(context)
        val options = ExportOptions(convertImages = true, maxImageWidth = 1000, maxImageHeight = 1000)
        fun load(file: File, mime: String = "image/jpeg") = runBlocking {
            hub.loadMedia(MediaEntry(file.toURI().toString(), file.name, mime, 0, 0), options) as MediaResult
        }

        // Stored 2000x1000 but shown turned (EXIF 6): shown 1000x2000 fits as 500x1000, upright.
        val turned = load(image(tmp.newFile("turned.jpg"), 2000, 1000, ExifInterface.ORIENTATION_ROTATE_90))
        assertEquals(listOf(500, 1000), size(File((turned.file as TempFileSource).path)))
        // At 300x200 the image is under both limits and is not scaled up, yet the PNG is still
        // re-encoded as JPEG with a .jpg suffix.
        val small = load(image(tmp.newFile("small.png"), 300, 200), "image/png")
        assertEquals(listOf(300, 200), size(File((small.file as TempFileSource).path)))
        assertEquals(listOf("image/jpeg", ".jpg"), listOf(small.mimeType, small.suffix))

        val broken = tmp.newFile("broken.jpg").apply { writeText("not an image") }
        // Undecodable input yields a UriSource of the original file instead of a temp file.
        assertEquals(UriSource(broken.toURI().toString()), load(broken).file)
    }
}
