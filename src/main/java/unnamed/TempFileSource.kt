package unnamed

/** A temporary file made for one upload; its owner deletes it when the upload is over. */
data class TempFileSource(val path: String)
