/*
 * Has a single constant, so Cursor is the only non-null value.
 */
package unnamed;

public enum HandleKind {
    Cursor
}
