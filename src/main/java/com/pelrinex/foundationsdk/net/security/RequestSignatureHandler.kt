/*
 * Builds the string to sign from a parameter map and hashes it with the given SignMethod. Every
 * handler shown is a StringJoinerKeyHandler: it sorts by key, drops blank keys or values, joins
 * each pair with a separator, wraps the result in a prefix and postfix, and hashes it. The
 * factories differ only in the separators and wrapping they choose.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo

/**
 * 自定义签名规则
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
sealed class RequestSignatureHandler {

    companion object {

        /**
         * 使用appSecret的签名规则
         * @param appSecret 拼接在参数前后的密钥
         */
        @JvmStatic
        fun appSecret(appSecret: String): RequestSignatureHandler {
            // Wraps the parameters with the secret on both sides and uses no separators. For {b=2,
            // a=1} with secret S, the hashed text is "Sa1b2S".
            return AppSecretSignatureHandler(appSecret)
        }

        /**
         * 使用固定的键名进行签名算法
         * @param key 固定的键名
         */
        @JvmStatic
        fun constantKey(key: String): RequestSignatureHandler {
            return ConstantKeyHandler(key)
        }

        /**
         * 点播的签名算法
         */
        @JvmStatic
        fun signVod(secretKey: String): RequestSignatureHandler {
            // Produces "a=1&b=2" followed by secretKey with no prefix. For example, with secret K
            // the hashed text is "a=1&b=2K".
            return StringJoinerKeyHandler("=", "&", "", secretKey)
        }
    }

    /**
     * 用来对参数集合进行签名并获取正确格式的签名字符串
     * @param signMethod 签名算法
     * @param requestParam 请求的参数
     */
    abstract fun sign(signMethod: SignMethod, requestParam: Map<String, String>): String

    open class StringJoinerKeyHandler(
        private val keyValueSeparator: String = "",
        private val paramSeparator: String = "",
        private val prefix: String = "",
        private val postfix: String = ""
    ) : RequestSignatureHandler() {

        override fun sign(signMethod: SignMethod, requestParam: Map<String, String>): String {
            // Keys are sorted in natural String order, which is case-sensitive, so "B" comes
            // before "a". Blank values such as "" are left out of the signature, although they are
            // still sent with the request.
            return requestParam.toSortedMap()
                .filter { (key, value) ->
                    key.isNotBlank() && value.isNotBlank()
                }
                .map { (key, value) ->
                    "$key$keyValueSeparator$value"
                }
                .joinToString(
                    separator = paramSeparator,
                    prefix = prefix,
                    postfix = postfix
                )
                .let(signMethod::sign)
        }
    }

    open class ConstantKeyHandler(
        key: String
    ) : StringJoinerKeyHandler(
        prefix = key,
        postfix = key
    )

    /**
     * Behaves identically to ConstantKeyHandler, with the secret as the wrapping key.
     */
    internal class AppSecretSignatureHandler(
        appSecret: String
    ) : ConstantKeyHandler(
        key = appSecret
    )
}
