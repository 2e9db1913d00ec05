package com.tencent.wemeet.sdk.loginutlis

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param
import com.tencent.wemeet.sdk.auth.oauth.SsoAuthParam

/**
 * onProgress, onFinish and resetState return the builder so calls can be chained.
 */
internal interface LoginBuilder {
    fun onProgress(callback: (progress: Int) -> Unit): LoginBuilder
    fun onFinish(callback: () -> Unit): LoginBuilder

    /**
     * Builds an SSO source whose arguments come from this variant map.
     */
    fun getSsoLogin(variantMap: Variant.Map?): LoginResultSource<SsoAuthParam>

    val weChatLogin: LoginResultSource<OAuth2Param>
    val weWorkLogin: ContactPicker
    fun resetState(): LoginBuilder
}
