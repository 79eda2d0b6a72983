/*
 * Holds the semantics key for selection handle info. The class cannot be instantiated.
 */
package unnamed;

public final class SelectionSemantics {
    /** Which selection handle a node shows and where. */
    public static final SemanticsKey HANDLE_INFO = new SemanticsKey("SelectionHandleInfo");

    private SelectionSemantics() {
    }
}
