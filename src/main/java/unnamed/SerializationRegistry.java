/*
 * One shared instance whose parseKey returns the serialization object unchanged, so the key and
 * its serialized form are the same object.
 */
package unnamed;

/**
 * Parses serialized keys. The app registers no key parsers, so a key stays in its serialized form,
 * which then stands for the key.
 */
public final class SerializationRegistry {
    public static final SerializationRegistry GLOBAL = new SerializationRegistry();

    public Object parseKey(KeySerialization serialization) {
        return serialization;
    }
}
