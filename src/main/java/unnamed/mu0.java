package unnamed;

import kotlin.jvm.functions.Function2;

/** Kotlin's two-argument function type under its shrunk name (raw, as Kotlin's function references implement it). */
@SuppressWarnings("rawtypes")
public interface mu0 extends Function2 {
}
