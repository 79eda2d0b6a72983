package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin's one-argument function type under its shrunk name (raw, as Kotlin's lambdas implement it). */
@SuppressWarnings("rawtypes")
public interface yt0 extends Function1 {
}
