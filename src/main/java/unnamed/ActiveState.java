/*
 * A singleton marker: one shared INSTANCE exists, and the private constructor allows no others.
 */
package unnamed;

/** The state of a result that has not been resumed yet. */
public final class ActiveState {
    public static final ActiveState INSTANCE = new ActiveState();

    private ActiveState() {
    }
}
