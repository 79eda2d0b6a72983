/*
 * Passes packed offsets to a flow collector. dispatch suspends until the collector's emit returns,
 * so a slow collector holds up the caller.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** A node that hands offsets on to its target as packed (x, y) pairs. */
class OffsetHandlerNode(val offsetTarget: FlowCollector<Long>)

object OffsetTargets {
    /** Emits the packed pair (x in the high 32 bits, y in the low 32 bits) to the target. */
    @JvmStatic
    suspend fun dispatch(target: FlowCollector<Long>, packed: Long) = target.emit(packed)
}
