package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin's one-argument function type under its shrunk name. */
public interface yt0 extends Function1<Object, Object> {
}
