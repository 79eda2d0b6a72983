/*
 * An immutable pair of a swipe's orientation and whether its direction is reversed.
 */
package unnamed;

public final class SwipeConfig {
    public final Orientation orientation;
    public final boolean reverseDirection;

    public SwipeConfig(Orientation orientation, boolean reverseDirection) {
        this.orientation = orientation;
        this.reverseDirection = reverseDirection;
    }
}
