package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument Kotlin function; the first commit's lambdas implement it. */
public interface BlockFunction extends Function1<Object, Object> {
}
