/*
 * Value types passed between a sync run and its callers: ScanUpdate progress reports with a
 * Status, NavResult summaries of copied, skipped and failed counts with their NavError items, and
 * TransferOutcome for one transfer. The typealiases at the end give other names to these and other
 * types.
 */
package unnamed

enum class Status { Idle, Scanning, Uploading, Done }

/** One progress report of a sync run; the status holder (ResourceHub kind 17) keeps the latest. */
data class ScanUpdate(
    val active: Boolean = false,
    val folderName: String = "",
    val processed: Int = 0,
    val total: Int = 0,
    val currentFile: String = "",
    val message: String = "",
    val status: Status = Status.Idle,
)

enum class ErrorKind { NotFound, Unknown }

data class NavError(val kind: ErrorKind, val message: String, val cause: Throwable?)

data class NavResult(val copied: Int, val skipped: Int, val failed: Int, val errors: List<NavError>)

/** Counters of a running folder sync, replaced as a whole so one read is one snapshot. */
data class ScanState(val total: Int, val processed: Int, val copied: Int, val skipped: Int, val failed: Int)

/**
 * Sealed with two singleton cases, so a when over it needs no else branch.
 */
sealed interface TransferOutcome
object TransferCompleted : TransferOutcome
object TransferSkipped : TransferOutcome

typealias ProgressListener = suspend (ScanUpdate) -> Unit

/** Passes a folder's progress on to the caller of [ResourceHub.sync]. */
class ProgressForwarder(private val target: suspend (ScanUpdate) -> Any?) : suspend (ScanUpdate) -> Unit {
    /**
     * The target's result is discarded, which lets a function returning any value serve as a
     * ProgressListener.
     */
    override suspend fun invoke(update: ScanUpdate) {
        target(update)
    }
}

typealias SyncStatus = ScanUpdate
typealias SyncPhase = Status
typealias SyncSummary = NavResult
typealias SyncIssue = NavError
typealias IssueKind = ErrorKind
typealias SyncItem = Entry
typealias DestinationSession = Node
typealias MediaItem = MediaEntry
typealias SourceFile = MediaResult
typealias RetentionPolicy = ExportOptions
