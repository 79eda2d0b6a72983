package unnamed;

/** Holds kotlin.Unit under its shrunk name. */
public final class nd3 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private nd3() {
    }
}
