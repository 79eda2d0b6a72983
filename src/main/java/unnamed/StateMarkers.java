package unnamed;

public abstract class StateMarkers {

    /**
     * Creates a state holding the given value; null is stored as a marker.
     */
    public static final ValueState of(Object initialState) {
        return new ValueState(initialState == null ? NullSymbol.NULL : initialState);
    }

    /**
     * Single shared instances, so code can test for them by reference.
     */
    public static final Symbol none = new Symbol("NONE", 13);

    public static final Symbol pending = new Symbol("PENDING", 13);
}
