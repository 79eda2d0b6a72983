package unnamed

/**
 * One source item of a folder as the sync hands it to [ResourceHub.loadMedia]: its content URI
 * (`file://` or `content://`), display name, MIME type and times in epoch milliseconds.
 * [subfolder] is the item's path below the folder root, if any; [metadata] is passed through to
 * the [MediaResult] unchanged.
 */
data class MediaEntry(
    val uri: String,
    val name: String,
    val mimeType: String,
    val createdAt: Long,
    val modifiedAt: Long,
    val subfolder: String? = null,
    val metadata: Map<String, String> = emptyMap(),
)
