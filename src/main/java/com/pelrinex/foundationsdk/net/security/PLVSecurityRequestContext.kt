package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo

/**
 * 安全请求上下文
 * 在调用具体的安全注解的处理程序之前准备
 *
 * @param requestMethodHandler 接口方法对应的请求数据处理类型
 *
 * @param antiRepeatRequest 接口方法是否启动防重复请求
 * @param responseEncryption 接口方法是否开启响应数据加密
 * @param requestSignature 接口方法是否开启请求数据加签
 * @param requestEncryption 接口方法是否开启请求数据加密
 *
 * @param requestSignatureHandler 请求数据加签规则
 * @param requestEncryptionHandler 请求数据加密规则
 *
 * @param urlRequestParamMap 请求参数表
 * @param formRequestParamMap 表单请求参数表，可以扩充
 * 加签操作时会将请求参数表作为加签字段；表单请求参数表将在必要操作(加密请求)后作为请求方式为POST时的Body减少请求参数表的内容
 *
 * @param signExcludeParamKeySet 加签忽略集合，可以扩充
 *
 * @param securityExtraHeaderMap 其他请求头，可以扩充
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
data class PLVSecurityRequestContext constructor(
        var requestMethodHandler: RequestMethodHandler? = null,
        var antiRepeatRequest: AntiRepeatRequest? = null,
        var responseEncryption: ResponseEncryption? = null,
        var requestSignature: RequestSignature? = null,
        var requestEncryption: RequestEncryption? = null,
        var requestSignatureHandler: RequestSignatureHandler? = null,
        var requestEncryptionHandler: RequestEncryptionHandler? = null,
        val urlRequestParamMap: MutableMap<String, String> = mutableMapOf(),
        val formRequestParamMap: MutableMap<String, String> = mutableMapOf(),
        val signExcludeParamKeySet: MutableSet<String> = mutableSetOf(),
        val securityExtraHeaderMap: MutableMap<String, String> = mutableMapOf(),
) {
    /**
     * 是否可以拦截请求并调用其余注解执行方法
     */
    fun shouldIntercept() =
            requestMethodHandler != null && listOf(
                    antiRepeatRequest,
                    responseEncryption,
                    requestSignature,
                    requestEncryption
            ).any { it != null }

}
