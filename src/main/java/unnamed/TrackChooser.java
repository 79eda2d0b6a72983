/*
 * Holds the SelectorParams, fixed at construction; no choosing happens in this class itself.
 */
package unnamed;

/** Chooses the tracks a media loader reads, under the given parameters. */
public final class TrackChooser {
    public final SelectorParams params;

    public TrackChooser(SelectorParams params) {
        this.params = params;
    }
}
