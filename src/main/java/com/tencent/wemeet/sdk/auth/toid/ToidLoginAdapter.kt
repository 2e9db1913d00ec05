/*
 * Wraps an optional LoginProcessor and forwards login, parseResult, availability and install
 * checks to it, while also listening to its events. Start and error events are passed through, and
 * progress and finish events are ignored. A success with params reports finish and hands the
 * params to ToidPlugin.login; a null success becomes error -1. Construction registers the adapter
 * with the delegate and as a ToidPlugin state listener. Registration as an auth listener waits
 * until the first login or parseResult call.
 */
package com.tencent.wemeet.sdk.auth.toid

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.tencent.wemeet.sdk.auth.AuthListener
import com.tencent.wemeet.sdk.auth.LoginProcessor
import com.tencent.wemeet.sdk.auth.oauth.AuthParam

/**
 * 运营方登录适配器
 *
 * @param T 具体的鉴权参数
 */
open class ToidLoginAdapter<T : AuthParam>(private val delegate: LoginProcessor<T>?) : LoginProcessor<AuthParam>(),
    AuthListener<T>,
    ToidListener,
    ToidStateListener {

    private var authParams: AuthParam? = null

    /**
     * Set on the first addAuthListenerOnce call, so repeated logins never add this adapter to
     * ToidPlugin twice.
     */
    private var authListenerAdded = false

    protected fun addAuthListenerOnce() {
        if (authListenerAdded) return
        authListenerAdded = true
        ToidPlugin.addAuthListener(this)
    }

    companion object {}

    init {
        delegate?.addListener(this)
        ToidPlugin.addStateListener(this)
    }

    /**
     * With no delegate, the adapter reports itself unavailable here and not installed in
     * isInstalled.
     */
    override fun isAvailable(): Boolean {
        return delegate?.isAvailable() ?: false
    }

    override fun isInstalled(context: Context): Boolean {
        return delegate?.isInstalled(context) ?: false
    }

    override fun onSuccess(params: T?) {
        if (params == null) {
            notifyError(-1, "toid: missing auth params")
            return
        }
        // Finish is reported and authParams is stored before ToidPlugin.login runs. That call can
        // still throw for a non-OAuth2Param or an empty code.
        notifyFinish()
        authParams = params
        ToidPlugin.login(params)
    }

    override fun onError(error: Int, errMsg: String) {
        notifyError(error, errMsg)
    }

    override fun onProgress(stage: Int, progress: Int) {
    }

    override fun onStart() {
        notifyStart()
    }

    override fun onFinish() {
    }

    override fun login(activity: Activity, source: Bundle?): Int {
        // This adapter is added as an auth listener once, on the first login or parseResult call.
        addAuthListenerOnce()
        // Needs a delegate: when it is null, this line and parseResult throw NullPointerException.
        return delegate!!.login(activity, source)
    }

    override fun parseResult(data: Bundle?): Int {
        addAuthListenerOnce()
        return delegate!!.parseResult(data)
    }
}
