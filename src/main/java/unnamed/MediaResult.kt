package unnamed

/**
 * The content to upload for one item: [file] is a [UriSource] (the original, unchanged) or a
 * [TempFileSource] (a converted copy, deleted once the upload is over). [suffix] is the extension
 * the uploaded name must end with, "" when the original format is kept.
 */
data class MediaResult(
    val file: Any,
    val mimeType: String,
    val metadata: Map<String, String>,
    val suffix: String = "",
)
