/*
 * Maps a KClass to its Java Class; for Int and other primitives this is the primitive class.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** Kotlin class references to Java classes. */
public final class ClassSupport {
    private ClassSupport() {
    }

    public static <T> Class<T> javaClassOf(KClass<T> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }
}
