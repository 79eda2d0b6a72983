package unnamed;

/** A value read as a state, e.g. the scale applied to measured sizes. */
public interface CredentialsHolder extends ReadableState {
}
