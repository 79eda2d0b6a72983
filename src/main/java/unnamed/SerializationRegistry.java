package unnamed;

import java.security.GeneralSecurityException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Parses serialized keys with the parser registered for their type URL. A key of a type with no
 * parser stays in its serialized form, which then stands for the key.
 */
public final class SerializationRegistry {
    public static final SerializationRegistry GLOBAL = new SerializationRegistry();

    /** Turns a serialized key into a key object. */
    public interface KeyParser {
        Object parse(KeySerialization serialization) throws GeneralSecurityException;
    }

    private final ConcurrentHashMap<String, KeyParser> parsers = new ConcurrentHashMap<>();

    public void registerParser(String typeUrl, KeyParser parser) {
        parsers.put(typeUrl, parser);
    }

    public Object parseKey(KeySerialization serialization) throws GeneralSecurityException {
        KeyParser parser = parsers.get(serialization.typeUrl);
        return parser == null ? serialization : parser.parse(serialization);
    }
}
