/*
 * Resolves a glyph from its index on each call.
 */
package unnamed;

/** The glyph at an index of an emoji index's metadata list (ResourceHub kind 9). */
public final class EmojiGlyph {
    public final ResourceHub index;
    public final int position;

    public EmojiGlyph(ResourceHub index, int position) {
        this.index = index;
        this.position = position;
    }

    public GlyphMetadataList metadataItem() {
        // Casts and looks up on every call, with nothing cached; a primary that is not a
        // GlyphMetadataList throws ClassCastException.
        return ((GlyphMetadataList) index.primary).item(position);
    }

    public int codepointAt(int codepointIndex) {
        return metadataItem().codepointAt(codepointIndex);
    }
}
