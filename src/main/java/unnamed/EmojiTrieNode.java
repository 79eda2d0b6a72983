/*
 * Builds a codepoint trie: put descends or creates one child per codepoint of a glyph, and child
 * lets a lookup step down one codepoint at a time.
 */
package unnamed;

import java.util.HashMap;

/** A node of the codepoint trie: a child per next codepoint, and the glyph that ends here. */
public final class EmojiTrieNode {
    private final HashMap<Integer, EmojiTrieNode> children;
    public EmojiGlyph glyph;

    public EmojiTrieNode(int capacity) {
        this.children = new HashMap<>(capacity);
    }

    public EmojiTrieNode child(int codepoint) {
        return children.get(codepoint);
    }

    /** Adds the glyph under its codepoints start..end (inclusive), one level per codepoint. */
    public void put(EmojiGlyph glyph, int start, int end) {
        int codepoint = glyph.codepointAt(start);
        EmojiTrieNode node = children.get(codepoint);
        if (node == null) {
            node = new EmojiTrieNode(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.put(glyph, start + 1, end);
        } else {
            // Reached at the last codepoint: for codepoints A, B with start 0 and end 1 the glyph
            // lands on A's child B, and putting the same sequence again overwrites it.
            node.glyph = glyph;
        }
    }
}
