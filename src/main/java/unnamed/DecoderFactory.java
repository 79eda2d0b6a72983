/*
 * Holds the Context and codec options that a media loader needs to make decoders; both are stored
 * as given.
 */
package unnamed;

import android.content.Context;

/** The decoder factory handed to a media loader. */
public final class DecoderFactory {
    public final Context context;
    public final CodecOptions codecOptions;

    public DecoderFactory(Context context, CodecOptions codecOptions) {
        this.context = context;
        this.codecOptions = codecOptions;
    }
}
