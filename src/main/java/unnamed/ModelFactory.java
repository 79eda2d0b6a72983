/*
 * Creates model instances by reflection. The Kotlin-class form converts to a Java class, the
 * Java-class form ignores the extras and defers to createDefault, and createDefault invokes the
 * class's declared no-argument constructor.
 */
package unnamed;

import kotlin.reflect.KClass;

/**
 * Creates models for a store. Each form falls back to the next; the last creates the model
 * through its no-argument constructor.
 */
public class ModelFactory {
    public ModelInstance create(KClass<?> modelClass, ExtrasBundle extras) {
        return createForClass(ClassSupport.javaClassOf(modelClass), extras);
    }

    public ModelInstance createForClass(Class<?> modelClass, ExtrasBundle extras) {
        return createDefault(modelClass);
    }

    public ModelInstance createDefault(Class<?> modelClass) {
        try {
            return (ModelInstance) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Reflective failures, such as a missing no-argument constructor, become unchecked
            // exceptions that name the class.
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
