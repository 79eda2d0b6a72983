/*
 * Both fields start null and are read and written directly, without synchronization.
 */
package unnamed;

/** The current press, kept in one of two fields. */
public final class Holder {
    public ResourceValue flaggedValue;
    public ResourceValue activeValue;
}
