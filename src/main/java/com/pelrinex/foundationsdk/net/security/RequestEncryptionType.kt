/*
 * Selects how request parameters are encrypted, with each constant rewriting the shared context in
 * place. GLOBAL_SETTING runs the AES path only when PLVSignCreator's global flag is on. The AES
 * path merges URL and form parameters, encrypts them as JSON and clears both maps. It then re-adds
 * appId and the encrypted value.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import com.pelrinex.foundationsdk.sign.PLVSignCreator
import com.pelrinex.foundationsdk.utils.PLVGsonUtil
import com.pelrinex.foundationsdk.utils.PLVUtils

/**
 * 请求参数加密的类型
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
enum class RequestEncryptionType {
    /**
     * 跟随全局配置
     */
    GLOBAL_SETTING {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            if (PLVSignCreator.isEncryptRequestEnabled()) {
                ENCRYPTION_REQUEST_TYPE_AES.handleRequest(context)
            }
        }
    },

    /**
     * 跟随AES加密
     */
    ENCRYPTION_REQUEST_TYPE_AES {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            // Returns early, leaving every parameter in plain form, when the handler is null or is
            // not an AesHandler.
            if (context.requestEncryptionHandler !is RequestEncryptionHandler.AesHandler) {
                return
            }
            val paramMap = mutableMapOf<String, String>()
            paramMap.putAll(context.urlRequestParamMap)
            // Form values are put last, so on a duplicate key the form value replaces the URL
            // value.
            paramMap.putAll(context.formRequestParamMap)
            val appId = paramMap["appId"]
            // Blank keys or values are dropped, and appId stays out of the JSON because it is
            // re-added unencrypted below.
            val paramJson = paramMap
                    .filter { it.key.isNotBlank() && it.value.isNotBlank() }
                    .filterKeys { it != "appId" }
                    .toMutableMap()
                    .run { PLVGsonUtil.toNoSpaceJson(this) }
            val encryptFormBodyValue = PLVUtils.encrypt(
                    (context.requestEncryptionHandler as RequestEncryptionHandler.AesHandler).getAesKey(),
                    paramJson
            )
            // 移除所有url拼接和表格请求参数
            context.urlRequestParamMap.clear()
            context.formRequestParamMap.clear()
            context.securityExtraHeaderMap["x-e-type"] = PLVSignCreator.getRequestEncryptType()
            // 重新配置表格参数
            if (appId != null) {
                context.urlRequestParamMap["appId"] = appId
            }
            context.requestMethodHandler!!.appendRequestParam(context, "xbody", encryptFormBodyValue)
        }
    };

    abstract fun handleRequest(context: PLVSecurityRequestContext)
}
