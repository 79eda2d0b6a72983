/*
 * Has one abstract method, so a lambda or method reference can implement it.
 */
package unnamed;

public interface FractionProvider {
    float invoke();
}
