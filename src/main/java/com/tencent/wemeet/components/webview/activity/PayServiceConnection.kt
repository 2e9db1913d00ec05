/*
 * Keeps PayWebViewActivity.pendingAuth in step with the bound auth service. It is set to the
 * binder's interface proxy on connect and cleared on disconnect, so users of pendingAuth must
 * expect null.
 */
package com.tencent.wemeet.components.webview.activity

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.tencent.wemeet.sdk.auth.aidl.AuthService

/**
 * 授权服务连接。
 */
class PayServiceConnection(private val activity: PayWebViewActivity) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        activity.pendingAuth = AuthService.AuthServiceStub.asInterface(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.pendingAuth = null
    }
}
