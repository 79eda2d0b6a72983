/*
 * An immutable value object for one keyset entry. It groups the key material in a nested KeyData
 * with the key's status, numeric id and output prefix type. Every getter returns the stored
 * reference as it is.
 */
package unnamed;

/** One key of a keyset: its data, status, id and output prefix type. */
public final class KeysetKey {
    /** The key material: its type URL, serialized value and material type. */
    public static final class KeyData {
        private final String typeUrl;
        /**
         * The array is kept, and value() returns that same array, with no copy made.
         */
        private final byte[] value;
        private final String keyMaterialType;

        public KeyData(String typeUrl, byte[] value, String keyMaterialType) {
            this.typeUrl = typeUrl;
            this.value = value;
            this.keyMaterialType = keyMaterialType;
        }

        public String typeUrl() {
            return typeUrl;
        }

        public byte[] value() {
            return value;
        }

        public String keyMaterialType() {
            return keyMaterialType;
        }
    }

    private final KeyData keyData;
    private final KeyStatus status;
    /**
     * A plain int, with no range check here.
     */
    private final int keyId;
    private final PrefixType outputPrefixType;

    public KeysetKey(KeyData keyData, KeyStatus status, int keyId, PrefixType outputPrefixType) {
        this.keyData = keyData;
        this.status = status;
        this.keyId = keyId;
        this.outputPrefixType = outputPrefixType;
    }

    public KeyData keyData() {
        return keyData;
    }

    public KeyStatus status() {
        return status;
    }

    public int keyId() {
        return keyId;
    }

    public PrefixType outputPrefixType() {
        return outputPrefixType;
    }
}
