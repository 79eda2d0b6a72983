/*
 * An immutable record of what is kept for one key of a keyset. It holds the primitive in two
 * forms, the key's status, id and type URL, the key itself, and its output prefix with the prefix
 * type.
 */
package unnamed;

/** A primitive of a keyset with the key it was made from and the output prefix of that key. */
public final class PrimitiveEntry {
    public final Object fullPrimitive;
    public final Object primitive;
    /**
     * The array is stored as given, not copied.
     */
    public final byte[] prefix;
    public final KeyStatus status;
    public final PrefixType prefixType;
    public final int keyId;
    public final String typeUrl;
    public final Object key;

    public PrimitiveEntry(Object fullPrimitive, Object primitive, byte[] prefix, KeyStatus status,
            PrefixType prefixType, int keyId, String typeUrl, Object key) {
        this.fullPrimitive = fullPrimitive;
        this.primitive = primitive;
        this.prefix = prefix;
        this.status = status;
        this.prefixType = prefixType;
        this.keyId = keyId;
        this.typeUrl = typeUrl;
        this.key = key;
    }
}
