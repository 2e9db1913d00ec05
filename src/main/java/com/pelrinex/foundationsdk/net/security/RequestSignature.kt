/*
 * Marks a Retrofit method whose request must be signed. handleRequest does the signing on a
 * PLVSecurityRequestContext that a RequestMethodHandler has already filled. It resolves the
 * algorithm, optionally appends signatureMethod, gathers URL and form parameters minus excluded
 * keys and any old sign, asks the RequestSignatureHandler for the digest, and appends it as
 * "sign". Parameters appended after this call are not covered by the signature.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import com.pelrinex.foundationsdk.sign.PLVSignCreator
import retrofit2.http.Tag

/**
 * 将当前的方法标记为签名
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
annotation class RequestSignature(
    /**
     * 是否将签名方式字段[MD5, SHA1, SHA256]拼接到参数中（并参与签名）
     */
    val appendSignatureMethod: Boolean = true,

    /**
     * 使用指定的签名方式进行签名，GLOBAL_SETTING时使用全局设置
     */
    val signMethod: SignMethod = SignMethod.GLOBAL_SETTING

) {
    companion object {

        /**
         * 处理生成签名
         */
        fun handleRequest(context: PLVSecurityRequestContext) {
            // Methods without @RequestSignature pass through untouched.
            context.requestSignature ?: return

            // 必须提供签名算法实现
            val requestSignatureHandler = context.requestSignatureHandler ?: throw IllegalArgumentException(
                "Method annotated with [${RequestSignature::class.java}] " +
                        "requires a type of [${RequestSignatureHandler::class.java}]" +
                        " param annotated with [${Tag::class.java}]"
            )

            val requestSignature = context.requestSignature!!
            // GLOBAL_SETTING is resolved by matching the global name against each constant's name.
            // If the global name is "SHA256", SHA256 is chosen. If it is "MD5", MD5 wins over
            // GLOBAL_SETTING, which carries the same name, because it is declared first. Any
            // unknown name falls back to MD5.
            val usedSignMethod = if (requestSignature.signMethod == SignMethod.GLOBAL_SETTING) {
                SignMethod.values().find { signMethod ->
                    signMethod.signatureMethod == PLVSignCreator.getSignatureMethod()
                } ?: SignMethod.MD5
            } else {
                requestSignature.signMethod
            }

            // This is appended before the parameters are gathered, so signatureMethod is itself
            // signed.
            if (requestSignature.appendSignatureMethod) {
                // Requires a non-null requestMethodHandler; otherwise the !! throws
                // NullPointerException.
                context.requestMethodHandler!!.appendRequestParam(
                    context = context,
                    key = "signatureMethod",
                    value = usedSignMethod.signatureMethod
                )
            }
            val requestParam = linkedMapOf<String, String>()
            requestParam.putAll(context.urlRequestParamMap)
            // Form values go in after URL values, so a key present in both is signed with its form
            // value.
            requestParam.putAll(context.formRequestParamMap)
            context.signExcludeParamKeySet.forEach { key ->
                requestParam.remove(key)
            }
            // Any existing "sign" is removed so the digest never covers itself. The append below
            // then overwrites it.
            requestParam.remove("sign")
            val sign = requestSignatureHandler.sign(usedSignMethod, requestParam)
            context.requestMethodHandler!!.appendRequestParam(
                context = context,
                key = "sign",
                value = sign
            )
        }

    }
}
