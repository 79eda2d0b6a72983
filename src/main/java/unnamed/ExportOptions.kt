package unnamed

/**
 * What is done to an item before and after its upload, built from the folder's columns:
 * [convertImages] = compressPhotos with [maxImageWidth] x [maxImageHeight] = maxPhotoWidth x
 * maxPhotoHeight; [convertVideos] = compressVideos with [width] x [height] = maxVideoWidth x
 * maxVideoHeight and [scale] = maxFrameRate; [deleteAll] and [cutoff] decide whether the source
 * is deleted after a completed upload.
 */
data class ExportOptions(
    val convertImages: Boolean = false,
    val maxImageWidth: Int = 0,
    val maxImageHeight: Int = 0,
    val convertVideos: Boolean = false,
    val width: Int = 0,
    val height: Int = 0,
    val scale: Float = 0f,
    val deleteAll: Boolean = false,
    val cutoff: Long? = null,
)
