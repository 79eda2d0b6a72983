/*
 * Hash and variant values share this one enum, so the type alone doesn't keep them apart.
 */
package unnamed;

/** The settings of HMAC parameters: the hash functions, then the output prefix variant. */
public enum HmacOption {
    SHA1, SHA224, SHA256, SHA384, SHA512,
    TINK
}
