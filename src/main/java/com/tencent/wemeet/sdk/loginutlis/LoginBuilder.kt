package com.tencent.wemeet.sdk.loginutlis

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param
import com.tencent.wemeet.sdk.auth.oauth.SsoAuthParam

/**
 * onFail, onCancel and resetState return the builder so calls can be chained.
 */
internal interface LoginBuilder {
    fun onFail(callback: (code: Int) -> Unit): LoginBuilder
    fun onCancel(callback: () -> Unit): LoginBuilder

    /**
     * Builds an SSO source whose arguments come from this variant map.
     */
    fun getSsoLogin(variantMap: Variant.Map?): LoginResultSource<SsoAuthParam>

    val weChatLogin: LoginResultSource<OAuth2Param>
    val weWorkLogin: ContactPicker
    fun resetState(): LoginBuilder
}
