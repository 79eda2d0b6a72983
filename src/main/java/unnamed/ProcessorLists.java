/*
 * Holds a transcode's audio processor list. NONE shares one immutable empty list, so adding to it
 * throws.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Audio processors of a transcode; NONE leaves the audio as it is. */
public final class ProcessorLists {
    public static final ProcessorLists NONE = new ProcessorLists(Collections.emptyList());

    public final List<?> audioProcessors;

    public ProcessorLists(List<?> audioProcessors) {
        this.audioProcessors = audioProcessors;
    }
}
