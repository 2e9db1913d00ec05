/*
 * Marks a method whose response may come back encrypted. The companion delegates both the request
 * and response phases to the annotation's ResponseEncryptionType. When the context carries no such
 * annotation, the request is left alone and the response is returned as it is.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import okhttp3.Response
import java.io.IOException

/**
 * 表示当前接口返回数据为加密格式
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
annotation class ResponseEncryption(
    val type: ResponseEncryptionType = ResponseEncryptionType.GLOBAL_SETTING
) {
    companion object {
        fun handleRequest(context: PLVSecurityRequestContext) {
            context.responseEncryption?.let { responseEncryption ->
                responseEncryption.type.handleRequest(context)
            }
        }

        @Throws(IOException::class)
        fun handleResponse(context: PLVSecurityRequestContext, response: Response): Response {
            return context.responseEncryption?.let { responseEncryption ->
                responseEncryption.type.handleResponse(context, response)
            } ?: response
        }
    }
}
