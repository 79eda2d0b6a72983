/*
 * Turns one media item into a resized JPEG in the app cache, or returns the item unchanged when it
 * cannot be read as an image. The source is opened three times: once for its bounds, once for its
 * EXIF orientation and once for the real decode. Size limits are worked out on the upright image
 * and then mapped back to the stored orientation. The new size is reached roughly by sampling
 * during the decode and exactly by a matrix that also rotates the image.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Re-compresses one image to a temporary JPEG: decoded upright (EXIF rotation applied), scaled
 * down to fit maxImageWidth x maxImageHeight keeping its aspect ratio (never up; a limit of 0 or
 * less leaves that side free). An image that cannot be decoded is returned as the original. The
 * continuation and mask arguments are not used.
 */
class ImageExportBlock(
    private val item: MediaEntry,
    private val hub: ResourceHub,
    private val options: ExportOptions,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") mask: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val context = hub.primary as Context
        val source = UriSource(item.uri)
        val original = MediaResult(source, item.mimeType, item.metadata)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        source.open(context).use { BitmapFactory.decodeStream(it, null, bounds) }
        // A bounds-only decode of something that is not an image leaves the sizes at zero or
        // below, so the item is passed through as it was.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return original
        }
        val degrees = rotationOf(context, source)
        val turned = degrees == 90 || degrees == 270
        // Fitting is done on the upright size, the one the image is shown at.
        val shownWidth = if (turned) bounds.outHeight else bounds.outWidth
        val shownHeight = if (turned) bounds.outWidth else bounds.outHeight
        // Example: a 4000x3000 image with a 90-degree tag is shown as 3000x4000. Limits of 1500
        // each give a factor of min(1, 0.5, 0.375) = 0.375, a target of 1125x1500 and a stored
        // size of 1500x1125.
        var factor = 1.0
        if (options.maxImageWidth > 0) factor = minOf(factor, options.maxImageWidth.toDouble() / shownWidth)
        if (options.maxImageHeight > 0) factor = minOf(factor, options.maxImageHeight.toDouble() / shownHeight)
        // Rounding can reach 0 for a very thin image: a 10000x10 image capped at width 100 gives a
        // height of 0.1. Each side is therefore held to at least 1 and at most its shown size.
        val targetWidth = Math.round(shownWidth * factor).toInt().coerceIn(1, shownWidth)
        val targetHeight = Math.round(shownHeight * factor).toInt().coerceIn(1, shownHeight)
        val storedWidth = if (turned) targetHeight else targetWidth
        val storedHeight = if (turned) targetWidth else targetHeight
        // Decoding at a power-of-two reduction no smaller than the target saves memory.
        var sample = 1
        // In the example, sample 2 gives 2000x1500, which still covers 1500x1125, while sample 4
        // would give only 1000 wide, so sample stays 2.
        while (bounds.outWidth / (sample * 2) >= storedWidth && bounds.outHeight / (sample * 2) >= storedHeight) {
            sample *= 2
        }
        val decoded = source.open(context).use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return original
        val matrix = Matrix()
        // The matrix scales the sampled bitmap to exactly the stored size and then rotates it, so
        // the output is upright: 1125x1500 in the example.
        matrix.postScale(storedWidth.toFloat() / decoded.width, storedHeight.toFloat() / decoded.height)
        matrix.postRotate(degrees.toFloat())
        val scaled = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        // The temporary file is kept in the cache directory. If writing fails in any way, the file
        // is deleted and the error goes on to the caller.
        val file = File.createTempFile("hps-image", ".jpg", context.cacheDir)
        try {
            FileOutputStream(file).use {
                if (!scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)) {
                    throw IOException("Cannot compress ${item.name}")
                }
            }
        } catch (e: Throwable) {
            file.delete()
            throw e
        } finally {
            // createBitmap can return the source bitmap itself, so this check keeps the same
            // bitmap from being recycled twice.
            if (scaled !== decoded) scaled.recycle()
            decoded.recycle()
        }
        // The name is lowercased before the check, so photo.JPEG gets an empty suffix and
        // photo.png gets .jpg.
        val name = item.name.lowercase()
        val suffix = if (name.endsWith(".jpg") || name.endsWith(".jpeg")) "" else ".jpg"
        return MediaResult(TempFileSource(file.path), "image/jpeg", item.metadata, suffix)
    }

    /**
     * Maps the EXIF orientation to degrees. An unreadable stream counts as normal, and every value
     * other than the three rotations gives 0.
     */
    private fun rotationOf(context: Context, source: UriSource): Int {
        val orientation = try {
            source.open(context).use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1) }
        } catch (e: IOException) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    private companion object {
        /**
         * Quality on the 0 to 100 scale that Bitmap.compress takes.
         */
        const val JPEG_QUALITY = 85
    }
}
