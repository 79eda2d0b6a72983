/*
 * The constructor stores values as given, without checks: the sizes are boxed and may be null, and
 * variant and hashType can hold any HmacOption.
 */
package unnamed;

/** Checked HMAC parameters: key and tag size in bytes, output prefix variant and hash. */
public final class HmacParams {
    public final Integer keySizeBytes;
    public final Integer tagSizeBytes;
    public final HmacOption variant;
    public final HmacOption hashType;

    public HmacParams(Integer keySizeBytes, Integer tagSizeBytes, HmacOption variant, HmacOption hashType) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
        this.hashType = hashType;
    }
}
