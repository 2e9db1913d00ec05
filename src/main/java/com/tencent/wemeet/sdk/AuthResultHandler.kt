/*
 * Callback for an OAuth2 result: invoke forwards the auth code to AppInitializer.notifyAuthCode,
 * which sends it with error code 0.
 */
package com.tencent.wemeet.sdk

import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param

/**
 * 处理 OAuth2 回调结果
 */
internal class AuthResultHandler : (OAuth2Param) -> Unit {
    companion object {
        val authResultInstance = AuthResultHandler()
    }

    fun handleAuthResult(param: OAuth2Param) {
        // Dropped if the view model is not created yet.
        AppInitializer.notifyAuthCode(param.authCode)
    }

    override fun invoke(p1: OAuth2Param) {
        handleAuthResult(p1)
    }
}
