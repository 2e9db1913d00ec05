/*
 * Models where the request encryption key comes from as a closed hierarchy. Both factories build
 * handlers that implement AesHandler, so the AES path can read the key through an interface check
 * and cast.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo

/**
 * 对请求参数加密的规则处理类型
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
sealed class RequestEncryptionHandler private constructor() {
    open class ConstantKeyHandler(private val key: String) : RequestEncryptionHandler(), AesHandler {
        override fun getAesKey() = key
    }

    /**
     * Uses the app secret unchanged as the AES key.
     */
    class AppSecretHandler(appSecret: String) : ConstantKeyHandler(appSecret)
    companion object {
        /**
         * 通过app secret生成加密规则
         */
        @JvmStatic
        fun appSecret(appSecret: String): RequestEncryptionHandler = AppSecretHandler(appSecret)

        /**
         * 通过固定的key生成加密规则
         */
        @JvmStatic
        fun constantKey(key: String): RequestEncryptionHandler = ConstantKeyHandler(key)
    }

    interface AesHandler {
        fun getAesKey(): String
    }
}
