/*
 * Immutable holder whose fields are set once, but text is stored as given, so a mutable
 * CharSequence passed in can still change.
 */
package unnamed;

import android.view.textclassifier.TextClassification;

/** A range of a text with the classification found for it. */
public final class ClassifiedSelection {
    public final CharSequence text;
    public final long range;
    public final TextClassification classification;

    public ClassifiedSelection(CharSequence text, long range, TextClassification classification) {
        this.text = text;
        this.range = range;
        this.classification = classification;
    }
}
