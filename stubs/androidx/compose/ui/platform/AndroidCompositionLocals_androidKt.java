package androidx.compose.ui.platform;

import unnamed.CompositionKeys;

/**
 * Stands in for Compose UI's AndroidCompositionLocals_androidKt (not served here): field b is the
 * composition local of the Android Context, with no default.
 */
public final class AndroidCompositionLocals_androidKt {
    public static final CompositionKeys b = new CompositionKeys(null);

    private AndroidCompositionLocals_androidKt() {
    }
}
