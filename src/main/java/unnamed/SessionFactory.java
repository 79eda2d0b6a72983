/*
 * Single method turning BuildParams into a Request. Implementations decide how.
 */
package unnamed;

/** Builds a request from its parameters. */
public interface SessionFactory {
    Request build(BuildParams options);
}
