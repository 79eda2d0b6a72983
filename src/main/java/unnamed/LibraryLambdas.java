/*
 * Finds a static method by name and argument count through reflection and calls it with no
 * receiver. The first declared method that matches is used, whatever its parameter types are.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a library's private static synthetic lambda (e.g. {@code serialize$lambda$0$1}) by name.
 * Its own exceptions pass through unwrapped.
 */
public final class LibraryLambdas {
    private LibraryLambdas() {
    }

    public static Object call(Class<?> owner, String name, Object... args) {
        try {
            for (Method method : owner.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    // Needed so that private methods can be invoked.
                    method.setAccessible(true);
                    return method.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(owner.getName() + "." + name);
        } catch (InvocationTargetException e) {
            // The invoked method's own exception is rethrown as it is, checked ones included, so
            // callers see the real failure instead of a reflection wrapper.
            throw LibraryLambdas.<RuntimeException>sneakyThrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            // Every other reflective failure, including no matching method, becomes
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
