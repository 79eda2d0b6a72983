/*
 * A suspend function value that makes and returns a new empty file with a unique name each time it
 * is invoked. The scope argument is not consulted.
 */
package unnamed

import android.content.Context
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Creates the empty temporary file a transcode writes to, in the cache folder of the hub's
 * context. The continuation and mask arguments are not used.
 */
class OutputFileBlock(
    private val hub: ResourceHub,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") mask: Int,
) : suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File {
        // Throws ClassCastException when the hub's primary object is not a Context, and
        // IOException when the file cannot be created.
        return File.createTempFile("hps-video", ".tmp", (hub.primary as Context).cacheDir)
    }
}
