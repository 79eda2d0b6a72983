/*
 * A one-method contract whose load result comes back as a plain Object.
 */
package unnamed;

/** Something that loads a value on request; the sync hub loads its settings through it. */
public interface ValueSource {
    Object load();
}
