/*
 * Holds only the ArgumentType chosen for one route argument.
 */
package unnamed;

/** Describes one route argument as its builder block set it up. */
public final class ArgumentBuilder {
    public final ArgumentType type;

    public ArgumentBuilder(ArgumentType type) {
        this.type = type;
    }
}
