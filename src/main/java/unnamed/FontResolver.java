/*
 * Chooses the base family from fontFamily's runtime type, with any other value, null included,
 * falling back to Typeface.DEFAULT.
 */
package unnamed;

import android.graphics.Typeface;

/** Resolves a request to an android Typeface of the family, weight and style. */
public final class FontResolver {

    public ValueState resolve(TypefaceRequest request) {
        Typeface family;
        if (request.fontFamily instanceof Typeface) {
            family = (Typeface) request.fontFamily;
        } else if (request.fontFamily instanceof String) {
            family = Typeface.create((String) request.fontFamily, Typeface.NORMAL);
        } else {
            family = Typeface.DEFAULT;
        }
        // fontStyle 1 means italic: a String "serif" with weight 700 and style 1 gives bold italic
        // serif.
        return new ValueState(Typeface.create(family, request.fontWeight.weight, request.fontStyle == 1));
    }
}
