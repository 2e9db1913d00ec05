/*
 * Drives a login through a bound auth service and reports each stage to the callback as a map
 * keyed by code. startWxLogin binds the service, and the connection then stores the service
 * interface and registers the auth listener. That listener's events unbind the service and notify
 * the callback. The context is held weakly, so a collected context ends the attempt with code 1.
 */
package com.tencent.wemeet.sdk.loginutlis

import android.content.Context
import android.content.Intent
import com.tencent.wemeet.sdk.auth.LoginMethods
import com.tencent.wemeet.sdk.auth.impl.wechat.WxLoginService
import com.tencent.wemeet.sdk.auth.aidl.AuthService
import java.lang.ref.WeakReference

internal class WechatAuthHelper(ctx: Context, private val callback: (Map<String, Any?>) -> Unit) {

    private val mContext = WeakReference<Context>(ctx)
    internal var authService: AuthService? = null
    private val connection = WxServiceConnection(this)
    private val authListener = WxAuthCallback(this)

    internal fun registerListener() {
        authService?.registerCallback(authListener)
    }

    internal fun unbindService() {
        val context = mContext.get() ?: return
        context.unbindService(connection)
    }

    internal fun notifyResult(map: Map<String, Any?>) {
        callback(map)
    }

    fun startWxLogin() {
        // Check if WeChat is installed.
        if (!LoginMethods.getProcessor("WX").isAvailable()) {
            notifyResult(
                mapOf("code" to 3)
            )
            return
        }
        val context = mContext.get() ?: run {
            notifyResult(
                mapOf("code" to 1)
            )
            return
        }

        val intent = Intent(context, WxLoginService::class.java)
        intent.setPackage(context.packageName)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }
}
