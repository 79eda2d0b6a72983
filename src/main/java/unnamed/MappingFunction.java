/*
 * One Function1 stands for several small mappings, chosen by kind. Only kind 24 is handled; every
 * other kind throws IllegalStateException.
 */
package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import kotlin.jvm.functions.Function1;

/** Small mapping lambdas, picked by kind. */
public final class MappingFunction implements Function1<Object, Object> {
    private final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            // URLEncoder turns a "+" in the input into %2B first, so the replace touches only
            // encoded spaces. "/" becomes %2F, which keeps the value a single segment.
            case 24:
                // One URL path segment, percent-encoded ("a b" becomes "a%20b").
                return URLEncoder.encode((String) value, StandardCharsets.UTF_8).replace("+", "%20");
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
