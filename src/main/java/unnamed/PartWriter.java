/*
 * Carries only the name of the part being written.
 */
package unnamed;

/** A named part of a message being written. */
public final class PartWriter {
    public final String name;

    public PartWriter(String name) {
        this.name = name;
    }
}
