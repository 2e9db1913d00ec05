/*
 * Adapts a remote AuthServiceCallback to the "WX" processor's AuthListener. Start, success, error
 * and finish events are forwarded as auth start, success, error and cancel. Success and error also
 * detach the listener from the processor, so each wrapper serves one outcome.
 */
package com.tencent.wemeet.sdk.auth.impl.wechat

import com.tencent.wemeet.sdk.auth.AuthListener
import com.tencent.wemeet.sdk.auth.LoginMethods
import com.tencent.wemeet.sdk.auth.LoginProcessor
import com.tencent.wemeet.sdk.auth.aidl.AuthServiceCallback
import com.tencent.wemeet.sdk.auth.oauth.AuthParam
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param
import com.tencent.wemeet.sdk.util.log.LogTag

/**
 * 封装微信登录回调，适配跳转sdk统一回调AuthListener
 */
class WxLoginCallback constructor(private val loginCallback: AuthServiceCallback) :
    AuthListener<AuthParam> {

    /**
     * Looked up with the same "WX" key that WxLoginBinder registers this listener under, so
     * removeListener targets that processor.
     */
    private val authChannel: LoginProcessor<AuthParam> = LoginMethods.getProcessor("WX")

    override fun onStart() {
        loginCallback.onAuthStart()
    }

    override fun onProgress(stage: Int, progress: Int) {
        LogTag.DEFAULT
    }

    override fun onSuccess(params: AuthParam?) {
        super.onSuccess(params)
        // Only an OAuth2Param yields its authCode; null or any other param type sends an empty
        // string.
        loginCallback.onAuthSuccess((params as? OAuth2Param)?.authCode ?: "")
        authChannel.removeListener(this)
    }

    override fun onError(error: Int, errMsg: String) {
        loginCallback.onAuthError(error, errMsg)
        authChannel.removeListener(this)
    }

    /**
     * Finish does not remove the listener; removal happens in success and error.
     */
    override fun onFinish() {
        // A finish event is reported to the remote side as a cancel.
        loginCallback.onAuthCancel()
    }
}
