/*
 * Defines a function annotation whose companion hook applies request encryption to a prepared
 * security context. The hook hands the actual work to the encryption type that the annotation
 * carries.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 在请求接口上注解该注解，会将请求数据放入"xbody"字段中，进行加密传输
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Target(AnnotationTarget.FUNCTION)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class RequestEncryption(
        val requestEncryptionType: RequestEncryptionType = RequestEncryptionType.GLOBAL_SETTING
) {
    companion object {
        fun handleRequest(context: PLVSecurityRequestContext) {
            // Rejects a context carrying this annotation unless its request is a POST form; a
            // context without the annotation passes through unchanged.
            if (context.requestEncryption != null && context.requestMethodHandler !is RequestMethodHandler.PostFormHandler) {
                throw IllegalArgumentException("RequestEncryption only support POST form request")
            }
            context.requestEncryption?.let {
                it.requestEncryptionType.handleRequest(context)
            }
        }
    }
}
