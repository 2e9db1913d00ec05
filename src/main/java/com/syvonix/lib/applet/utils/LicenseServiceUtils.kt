/*
 * Forwards SM2 key generation, SM2 decryption with a Base64 private key and a SHA digest of a
 * string to the CryptoUtil singleton, adding no logic of its own.
 */
package com.syvonix.lib.applet.utils

object LicenseServiceUtils {
    fun getSM2Key(): Map<String, String> {
        return CryptoUtil.getInstance().getSM2Key()
    }

    fun decodeBySM2(data: String, base64PrivateKey: String): String? {
        return CryptoUtil.getInstance().decodeBySM2(data, base64PrivateKey)
    }

    fun messageDigestSha256(data: String): String {
        return CryptoUtil.getInstance().messageDigestBySHA(data)
    }
}
