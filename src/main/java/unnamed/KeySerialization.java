/*
 * An immutable record of a serialized key. Instances are made only through the static create,
 * which passes its arguments unchecked to the private constructor.
 */
package unnamed;

/** A key in its serialized form, with the key id its output must carry (null for RAW keys). */
public final class KeySerialization {
    public final String typeUrl;
    /**
     * The array is stored as given, not copied.
     */
    public final byte[] value;
    public final String keyMaterialType;
    public final PrefixType outputPrefixType;
    /**
     * A boxed Integer, so that null can stand for having no required id.
     */
    public final Integer idRequirement;

    private KeySerialization(String typeUrl, byte[] value, String keyMaterialType, PrefixType outputPrefixType,
            Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.keyMaterialType = keyMaterialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    public static KeySerialization create(String typeUrl, byte[] value, String keyMaterialType,
            PrefixType outputPrefixType, Integer idRequirement) {
        return new KeySerialization(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}
