/*
 * Tests HMAC parameter checks, keyset primitive grouping, and the FIPS and instance-creation
 * helpers. hmac builds parameters through ResourceHub from key size, tag size, hash, variant and a
 * fixed 16, and refusal returns the message of the GeneralSecurityException that building throws.
 * key makes a KeysetKey with one byte of key data for a given id, prefix type and status. Grouped
 * primitives are read back through the hub's generic secondary and tertiary slots.
 */
package unnamed

import java.security.*
import org.junit.Assert.*
import org.junit.Test
import unnamed.HmacOption.*

class CryptoTest {
    private fun hmac(key: Int?, tag: Int?, hash: HmacOption?, variant: HmacOption? = TINK) = ResourceHub(key, tag, hash, variant, 16).build()

    private fun refusal(key: Int?, tag: Int?, hash: HmacOption?, variant: HmacOption? = TINK) =
        assertThrows(GeneralSecurityException::class.java) { hmac(key, tag, hash, variant) }.message!!

    private fun key(id: Int, type: PrefixType, status: KeyStatus = KeyStatus.ENABLED) =
        KeysetKey(KeysetKey.KeyData("hmac", byteArrayOf(1), "SYMMETRIC"), status, id, type)

    @Test
    fun hmacParamsRefuseMissingSettingsAndSizesOutOfRange() {
        assertSame(SHA256, hmac(32, 32, SHA256)!!.hashType)
        assertEquals("key size is not set", refusal(null, 16, SHA256))
        assertEquals("tag size is not set", refusal(8, null, SHA256))
        assertEquals("hash type is not set", refusal(32, 16, null))
        assertEquals("variant is not set", refusal(32, 16, SHA256, null))
        // A key must have at least 16 bytes and a tag at least 10.
        assertTrue(refusal(15, 16, SHA256).contains("at least 16"))
        assertTrue(refusal(16, 9, SHA256).contains("at least 10"))
        // The tag cap is the digest length of each hash, from 20 bytes for SHA1 to 64 for SHA512;
        // exactly max passes, and max + 1 fails with a message naming the hash.
        for ((hash, max) in listOf(SHA1 to 20, SHA224 to 28, SHA256 to 32, SHA384 to 48, SHA512 to 64)) {
            assertEquals(max, hmac(16, max, hash)!!.tagSizeBytes)
            assertTrue(refusal(16, max + 1, hash).contains("at most $max bytes for $hash"))
        }
        // TINK is a variant, not a hash, so it is refused in the hash position.
        assertTrue(refusal(16, 16, TINK).startsWith("unknown hash type"))
    }

    @Test
    fun addPrimitiveKeepsPrefixesGroupsEqualOnesAndOnePrimary() {
        val set = ResourceHub(Any::class.java)
        set.addPrimitive("full", null, key(0x01020304, PrefixType.TINK), true)
        set.addPrimitive(null, "legacy", key(0x01020304, PrefixType.LEGACY), false)
        set.addPrimitive(null, "crunchy", key(0x01020304, PrefixType.CRUNCHY), false)
        set.addPrimitive("raw", null, key(7, PrefixType.RAW), false)
        @Suppress("UNCHECKED_CAST")
        val byPrefix = set.secondary as Map<PrefixKey, List<PrimitiveEntry>>
        // The TINK prefix is byte 1 followed by the key id's four bytes. LEGACY and CRUNCHY share
        // byte 0 and the same id, so they fall into one list in insertion order. RAW maps to the
        // empty prefix.
        val tink = byPrefix[PrefixKey(byteArrayOf(1, 1, 2, 3, 4))]!!.single()
        assertEquals(0x01020304, (tink.key as KeySerialization).idRequirement)
        assertEquals(listOf("legacy", "crunchy"), byPrefix[PrefixKey(byteArrayOf(0, 1, 2, 3, 4))]!!.map { it.primitive })
        assertNull((byPrefix[PrefixKey(ByteArray(0))]!!.single().key as KeySerialization).idRequirement)
        // Only the entry added with the primary flag becomes tertiary.
        assertSame(tink, set.tertiary)
        // A second primary is refused with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { set.addPrimitive("again", null, key(9, PrefixType.TINK), true) }
        // Disabled keys and keys with an unknown prefix type are refused.
        for (bad in listOf(key(9, PrefixType.TINK, KeyStatus.DISABLED), key(9, PrefixType.UNKNOWN_PREFIX))) {
            assertThrows(GeneralSecurityException::class.java) { set.addPrimitive("x", null, bad, false) }
        }
        // An entry with both primitive arguments null is refused.
        assertThrows(GeneralSecurityException::class.java) { set.addPrimitive(null, null, key(9, PrefixType.TINK), false) }
    }

    @Test
    fun fipsChecksAndCreateInstanceWithAndWithoutProvider() {
        // Without the fips-only property, both checks hold for 0.
        assertTrue(ResourceUtils.isNonFipsMode(0) && ResourceUtils.isBoringSslFips(0))
        System.setProperty("unnamed.fips.only", "true")
        // No Conscrypt here, so no BoringSSL FIPS build either.
        try { assertFalse(ResourceUtils.isNonFipsMode(0) || ResourceUtils.isBoringSslFips(0)) } finally { System.clearProperty("unnamed.fips.only") }
        val sun = Security.getProvider("SUN")
        // Variant 0 creates a MessageDigest and variant 5 a Signature; a null provider uses the
        // default lookup, while a given one is used as is.
        assertEquals(32, (HttpUrlUtil(0).createInstance("SHA-256", null) as MessageDigest).digestLength)
        assertSame(sun, (HttpUrlUtil(0).createInstance("SHA-256", sun) as MessageDigest).provider)
        assertEquals("SHA256withRSA", (HttpUrlUtil(5).createInstance("SHA256withRSA", null) as Signature).algorithm)
        assertThrows(NoSuchAlgorithmException::class.java) { HttpUrlUtil(0).createInstance("NO-SUCH", null) }
        // Asking SUN for SHA256withRSA throws instead of falling back to another provider.
        assertThrows(NoSuchAlgorithmException::class.java) { HttpUrlUtil(5).createInstance("SHA256withRSA", sun) }
    }
}
