/*
 * Declares no members; implementing classes are grouped by this type alone.
 */
package unnamed;

public interface FileEntry {
}
