package androidx.compose.ui.platform;

import unnamed.CompositionKeys;

/**
 * Stands in for Compose UI's AndroidCompositionLocals_androidKt (not served here): LocalContext is
 * the composition local of the Android Context, with no default.
 */
public final class AndroidCompositionLocals_androidKt {
    private static final CompositionKeys LocalContext = new CompositionKeys(null);

    private AndroidCompositionLocals_androidKt() {
    }

    public static CompositionKeys getLocalContext() {
        return LocalContext;
    }
}
