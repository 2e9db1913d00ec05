/*
 * Binds the "WX" login processor to an AIDL stub, so a remote caller's registered callback
 * receives its login results.
 */
package com.tencent.wemeet.sdk.auth.impl.wechat

import com.tencent.wemeet.sdk.auth.LoginMethods
import com.tencent.wemeet.sdk.auth.aidl.AuthService.AuthServiceStub
import com.tencent.wemeet.sdk.auth.aidl.AuthServiceCallback

/**
 * 微信登陆service实现类
 */
class WxLoginBinder : AuthServiceStub() {
    override fun registerCallback(callback: AuthServiceCallback) {
        val loginCallback = WxLoginCallback(callback)
        LoginMethods.getProcessor("WX").addListener(loginCallback)
        // Registers the wrapper before calling parseResult(null), so any result that call reports
        // already reaches the remote callback.
        LoginMethods.getProcessor("WX").parseResult(null)
    }

}
