/*
 * Marks an api method whose requests get a timestamp and a random nonce. handleRequest appends
 * both through the method's handler and does nothing when the annotation or the handler is absent.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import java.util.UUID

/**
 * 防重放请求：请求带上时间戳与一次性随机串（签名前加入参数，一同参与签名）
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
annotation class AntiRepeatRequest {
    companion object {
        fun handleRequest(context: PLVSecurityRequestContext) {
            context.antiRepeatRequest ?: return
            val handler = context.requestMethodHandler ?: return
            handler.appendRequestParam(context, "timestamp", System.currentTimeMillis().toString())
            handler.appendRequestParam(context, "signatureNonce", UUID.randomUUID().toString())
        }
    }
}
