package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument Kotlin function. */
public interface BinaryFunction extends Function2<Object, Object, Object> {
}
