/*
 * Stores the bound service's interface on the helper and registers its listener on connect; on
 * disconnect it only drops the reference.
 */
package com.tencent.wemeet.sdk.loginutlis

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.tencent.wemeet.sdk.auth.aidl.AuthService.AuthServiceStub

internal class WxServiceConnection(private val owner: WechatAuthHelper) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        // registerListener needs authService to be set first, or it does nothing.
        owner.authService = AuthServiceStub.asInterface(service)
        owner.registerListener()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        owner.authService = null
    }
}
