package com.syvonix.lib.applet.net2

/**
 * Bytes written as hex text, two digits a byte.
 */
object HexUtils {

    private const val DIGITS = "0123456789abcdef"

    /** The bytes of [hex]; upper and lower case digits are read alike. */
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "hex text of odd length" }
        return ByteArray(hex.length / 2) { i ->
            val high = Character.digit(hex[2 * i], 16)
            val low = Character.digit(hex[2 * i + 1], 16)
            require(high >= 0 && low >= 0) { "not a hex digit at ${2 * i}" }
            ((high shl 4) or low).toByte()
        }
    }

    /** [bytes] as lower case hex text. */
    @JvmStatic
    fun toHexString(bytes: ByteArray): String {
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val v = b.toInt() and 0xff
            out.append(DIGITS[v ushr 4]).append(DIGITS[v and 0x0f])
        }
        return out.toString()
    }

    /** Whether the peer's certificate is [cert] (same encoded form). */
    fun isSameCertificate(cert: java.security.cert.X509Certificate, peer: javax.security.cert.X509Certificate): Boolean =
        cert.encoded.contentEquals(peer.encoded)

    /** The X.509 certificate read from [input] (closed after); null when there is none or it can't be read. */
    fun toX509Certificate(input: java.io.InputStream?): java.security.cert.X509Certificate? = try {
        input?.use { java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(it) as? java.security.cert.X509Certificate }
    } catch (e: Exception) {
        null
    }
}
