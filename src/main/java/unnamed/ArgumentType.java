/*
 * Converts the text taken from a route into a value, according to valueClass.
 */
package unnamed;

/** The type of a route argument: turns the text taken from a route into the argument's value. */
public final class ArgumentType {
    public final Class<?> valueClass;

    public ArgumentType(Class<?> valueClass) {
        this.valueClass = valueClass;
    }

    /** Throws NumberFormatException when a Long argument is not a number. */
    public Object parse(String text) {
        // Only Long is parsed, so "42" becomes 42L; every other class keeps the text as a String.
        return valueClass == Long.class ? (Object)Long.parseLong(text) : text;
    }
}
