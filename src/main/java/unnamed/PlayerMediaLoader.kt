/*
 * start posts one task to the looper's thread. The task opens the item's local URI and streams it
 * to the listener through a reused buffer. It finishes with either onError or onEnded, never both.
 */
package unnamed

import android.content.Context
import android.media.metrics.LogSessionId
import android.os.Handler
import android.os.Looper
import java.io.IOException

/**
 * Reads the source of an edited item on [looper] and hands it to [listener] chunk by chunk,
 * then reports the end with the time the load took. Nothing is decoded: the data is passed on as
 * it is stored.
 */
class PlayerMediaLoader(
    private val context: Context?,
    private val item: EditedItem,
    val decoderFactory: DecoderFactory,
    private val clock: ClockSource?,
    val hdrMode: Int,
    private val looper: Looper,
    private val listener: LoaderListener,
    private val config: LoaderConfig?,
    val trackChooser: TrackChooser,
    val logSessionId: LogSessionId?,
) : MediaLoader {

    override fun start() {
        Handler(looper).post {
            // Without a given clock the system clock is used. The same clock times both the start
            // and the end.
            val clock = this.clock ?: ClockSource.SYSTEM
            val startedAt = clock.elapsedRealtime()
            try {
                // A missing local configuration or URI becomes an IOException, which is reported
                // through onError like any read failure.
                val uri = item.mediaItem.localConfig?.uri ?: throw IOException("The media item has no source")
                // use closes the stream whether reading ends normally or throws.
                UriSource(uri.toString()).open(context ?: throw IOException("No context to read $uri")).use { input ->
                    val buffer = ByteArray(config?.chunkSize ?: 65536)
                    while (true) {
                        val count = input.read(buffer)
                        // Only -1 ends the loop. InputStream.read on a non-empty buffer blocks
                        // until it has at least one byte or reaches the end of the stream.
                        if (count < 0) break
                        listener.onData(buffer, count)
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by the listener's onData are caught here as well.
                listener.onError(e)
                // Returning here keeps onEnded from following an error.
                return@post
            }
            listener.onEnded(clock.elapsedRealtime() - startedAt)
        }
    }
}
