/*
 * Fills file from a loader created on a fresh ResourceHub of kind 2 and finishes continuation from
 * the loader's callbacks. Each data chunk is appended to the file. The end of the data closes the
 * stream and resumes continuation with a MediaResult. An error closes and deletes the file, then
 * resumes continuation with the exception.
 */
package unnamed

import android.content.Context
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * STAND-IN for Media3 Transformer's video re-encoder, which only Google's repository serves: it
 * loads the video through [ResourceHub.createLoader] and writes the source to [file] UNCHANGED.
 * The size and frame-rate effects of the edited item are not applied. Runs on the
 * "hps-transformer" thread and resumes [continuation] with the file as a temporary source.
 */
class TranscodeRunnable(
    private val hub: ResourceHub,
    private val continuation: CancellableContinuation<MediaResult>,
    private val edited: EditedItem,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") mask: Int,
) : Runnable {

    override fun run() {
        // hub.primary must be a Context; any other value throws ClassCastException before the file
        // is opened.
        val factory = ResourceHub(hub.primary as Context, ClockSource.SYSTEM, LoaderConfig(65536), null, 2)
        val output = FileOutputStream(file)
        val listener = object : LoaderListener {
            override fun onData(data: ByteArray, length: Int) {
                output.write(data, 0, length)
            }

            override fun onEnded(elapsedMs: Long) {
                output.close()
                // Media3 Transformer writes MP4; a source already named .mp4 keeps its name.
                val name = edited.mediaItem.localConfig?.uri?.lastPathSegment.orEmpty().lowercase()
                // For example, a last path segment of Clip.MP4 lowercases to clip.mp4 and gives an
                // empty suffix, while clip.mov, or no uri at all, gives .mp4.
                val result = MediaResult(TempFileSource(file.path), "video/mp4", emptyMap(), if (name.endsWith(".mp4")) "" else ".mp4")
                // A caller cancelled meanwhile never sees the file, so it is removed here.
                continuation.resume(result) { _, _, _ -> file.delete() }
            }

            override fun onError(error: Exception) {
                output.close()
                file.delete()
                continuation.resumeWithException(error)
            }
        }
        // Looper.myLooper() is null on a thread without a Looper, so the running thread needs one
        // or the !! throws.
        factory.createLoader(edited, Looper.myLooper()!!, listener, LoaderSettings(0)).start()
    }
}
