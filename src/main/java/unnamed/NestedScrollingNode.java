/*
 * Clamps fling velocities to a symmetric capacity on each axis. Both the pre-fling and post-fling
 * calls unpack the available velocity and return each component limited to the range from
 * -capacity to capacity. The consumed argument of onPostFling is ignored.
 */
package unnamed;

/**
 * A nested-scroll node taking part in flings: before and after a child's fling it consumes as
 * much of the offered velocity as its capacity allows on each axis.
 */
public final class NestedScrollingNode extends ModifierNode implements TraversableNode {
    private final Object traverseKey;
    private final float capacity;

    public NestedScrollingNode(Object traverseKey, float capacity) {
        super(0x40000);
        this.traverseKey = traverseKey;
        this.capacity = capacity;
    }

    @Override
    public Object traverseKey() {
        return traverseKey;
    }

    public PackedVelocity onPreFling(long available) {
        return consume(available);
    }

    public PackedVelocity onPostFling(long consumed, long available) {
        return consume(available);
    }

    private PackedVelocity consume(long available) {
        PackedVelocity offered = new PackedVelocity(available);
        return PackedVelocity.of(limit(offered.x()), limit(offered.y()));
    }

    private float limit(float velocity) {
        // With capacity 300, a velocity of 500 becomes 300 and -800 becomes -300.
        return Math.max(-capacity, Math.min(capacity, velocity));
    }
}
