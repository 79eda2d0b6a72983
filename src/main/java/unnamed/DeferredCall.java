/*
 * An immutable pair of a Target and the argument to pass it later.
 */
package unnamed;

public final class DeferredCall {
    public final Target target;
    public final Object argument;

    public DeferredCall(Target target, Object argument) {
        this.target = target;
        this.argument = argument;
    }
}
