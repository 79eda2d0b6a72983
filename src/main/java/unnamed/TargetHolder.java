/*
 * Lets an implementer expose one Target that callers can read and replace.
 */
package unnamed;

public interface TargetHolder {
    Target getTarget();

    void setTarget(Target target);
}
