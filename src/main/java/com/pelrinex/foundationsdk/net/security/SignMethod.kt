/*
 * Maps each signing algorithm name to a hash function that returns a digest string from
 * EncryptUtils. Each digest is uppercased with Locale.ROOT, so the result does not depend on the
 * device locale. signatureMethod is also the value sent as the signatureMethod parameter.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import com.pelrinex.thirdpart.blankj.utilcode.util.EncryptUtils
import java.util.Locale

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
enum class SignMethod(val signatureMethod: String) {

    MD5(signatureMethod = "MD5") {
        override fun sign(content: String): String {
            return EncryptUtils.encryptMD5ToString(content).uppercase(Locale.ROOT)
        }
    },

    SHA256(signatureMethod = "SHA256") {
        override fun sign(content: String): String {
            return EncryptUtils.encryptSHA256ToString(content).uppercase(Locale.ROOT)
        }
    },

    SHA1(signatureMethod = "SHA1") {
    override fun sign(content: String): String {
            return EncryptUtils.encryptSHA1ToString(content).uppercase(Locale.ROOT)
        }
    },

    /**
     * Carries MD5's name and hashes with MD5, so calling it directly gives the same result as MD5.
     */
    GLOBAL_SETTING(MD5.signatureMethod) {
        override fun sign(content: String): String {
            return MD5.sign(content)
        }
    };

    abstract fun sign(content: String): String
}
