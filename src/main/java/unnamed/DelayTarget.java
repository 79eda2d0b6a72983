/*
 * Declares an empty public interface; implementing it adds a type but no behaviour.
 */
package unnamed;

public interface DelayTarget {
}
