/*
 * Keeps one mutable value behind two state interfaces; reads and writes go straight to a volatile
 * field, so other threads see the latest write.
 */
package unnamed;

/** A state cell holding one value. */
public final class ValueState implements MutableState, StateCell {
    public volatile Object value;

    public ValueState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
