/*
 * Locks with a null owner, so release must be passed null too, because Mutex.unlock throws when
 * the owner differs; the lock is not reentrant.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

/** A lock that suspends instead of blocking, so only one holder runs at a time. */
class SuspendLock {
    private val mutex = Mutex()

    suspend fun acquire() {
        mutex.lock(null)
    }

    fun release(owner: Any?) {
        mutex.unlock(owner)
    }
}
