/*
 * Android service that creates a new WxLoginBinder on each onBind call and returns its IBinder.
 */
package com.tencent.wemeet.sdk.auth.impl.wechat

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * 微信登录服务
 */
class WxLoginService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return WxLoginBinder().asBinder()
    }
}
