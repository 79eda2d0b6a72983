package unnamed;

/** One value that a scope reads and replaces, such as the press in progress. */
public final class ScopeState implements MutableState {
    private volatile Object value;

    public ScopeState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}
