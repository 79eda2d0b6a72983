/*
 * equals is not overridden, so two Symbols both named done are different values, though each
 * prints as <done>.
 */
package unnamed;

/** A unique marker value, compared by reference; prints as its name in angle brackets. */
public final class Symbol {
    public final String name;
    public final int kind;

    public Symbol(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return '<' + name + '>';
    }
}
