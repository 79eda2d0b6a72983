package unnamed;

/** The anchored state of a swipeable component. */
public class SwipeableState extends AnchoredState {
}
