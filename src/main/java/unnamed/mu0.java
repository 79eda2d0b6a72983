package unnamed;

import kotlin.jvm.functions.Function2;

/** Kotlin's two-argument function type under its shrunk name. */
public interface mu0 extends Function2<Object, Object, Object> {
}
