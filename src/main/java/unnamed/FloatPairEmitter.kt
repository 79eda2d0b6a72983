/*
 * Hands the node's offset target one Long holding width's raw float bits high and height's low.
 */
package unnamed

class FloatPairEmitter(
	val node: OffsetHandlerNode,
	val width: Float,
	val height: Float
) {
	suspend fun emit() {
		OffsetTargets.dispatch(
			node.offsetTarget,
			(
				(java.lang.Float.floatToRawIntBits(width).toLong())
				shl 32
			) or (
				(java.lang.Float.floatToRawIntBits(height).toLong())
				and 4294967295L
			),
		)
	}
}
