/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding. It prepends a version byte of 1 to
 * the ciphertext and Base64-encodes the result without line wraps. `encrypt` returns an empty
 * string when the input is empty or any step throws.
 */
package com.tencent.wemeet.components.webview.ad

import android.text.TextUtils
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

object AdPrivacyCipher {
    private fun encryptDes(content: String, key: String, iv: String): String? {
        if (TextUtils.isEmpty(content)) {
            return null
        }
        val result: ByteArray? = try {
            // `DESKeySpec` takes the first 8 key bytes and throws if there are fewer; a DES CBC IV
            // must also be 8 bytes.
            val dks = DESKeySpec(key.toByteArray())
            val skf = SecretKeyFactory.getInstance("DES")
            val secretKey = skf.generateSecret(dks)
            val cipher: Cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
            val ivSpec = IvParameterSpec(iv.toByteArray())
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
            cipher.doFinal(content.toByteArray())
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

        // 结果前加一个版本字节 1
        return try {
            result?.let {
                // For example, 16 bytes of ciphertext become 17 bytes, with byte 0 set to 1,
                // before Base64.
                val vaesResult = ByteArray(1 + it.size)
                vaesResult[0] = 1
                System.arraycopy(it, 0, vaesResult, 1, it.size)
                Base64.encodeToString(vaesResult, Base64.NO_WRAP)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

    }

    fun encrypt(content: String): String {
        // A null result, from empty input or any failure, becomes "".
        return encryptDes(content, "DES_KEY_PLACEHOLDER", "IV_PLCHD") ?: ""
    }

}
