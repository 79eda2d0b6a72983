/*
 * One call, cancel, ends whatever the implementation stands for.
 */
package unnamed;

public interface Subscription {
    void cancel();
}
