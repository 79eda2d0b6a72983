/*
 * Sets one option on a TextSelection request builder, changing the builder in place and returning
 * nothing.
 */
package unnamed;

import android.view.textclassifier.TextSelection;

/** Asks, on API 31 and later, for the selection to come with its classification. */
public final class Api31Selection {
    private Api31Selection() {
    }

    public static void configure(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }
}
