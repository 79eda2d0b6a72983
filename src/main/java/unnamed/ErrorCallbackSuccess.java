/*
 * Carries the press that the release ended, exactly as passed to the constructor.
 */
package unnamed;

/** The press ended by a release. */
public final class ErrorCallbackSuccess implements ErrorCallback {
    public final ResourceValue press;

    public ErrorCallbackSuccess(ResourceValue press) {
        this.press = press;
    }
}
