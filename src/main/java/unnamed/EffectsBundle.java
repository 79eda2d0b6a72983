/*
 * Pairs the audio processor lists with the video effects of one item.
 */
package unnamed;

import java.util.List;

/** The audio processors and video effects of one edited item. */
public final class EffectsBundle {
    public final ProcessorLists audioProcessors;
    public final List<VideoEffect> videoEffects;

    public EffectsBundle(ProcessorLists audioProcessors, List<VideoEffect> videoEffects) {
        this.audioProcessors = audioProcessors;
        // The list is stored as given, not copied, so changes the caller makes show here.
        this.videoEffects = videoEffects;
    }
}
