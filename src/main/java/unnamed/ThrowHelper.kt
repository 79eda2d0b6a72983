/*
 * Both functions return Nothing, so Kotlin treats code after a call as unreachable, and @JvmStatic
 * gives Java static calls.
 */
package unnamed

/** Throws the standard exceptions with a message; used where a value is required. */
object ThrowHelper {
    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
