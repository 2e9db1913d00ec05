/*
 * Listener whose callbacks all ignore their arguments. PushManager's pushListener is fixed to this
 * object, so every event routed through it ends here with no effect.
 */
package com.tencent.wemeet.sdk.push

import android.app.Application
import android.content.Context
import com.tencent.wemeet.sdk.push.handler.PushMessageHandler

/**
 * Internal, so only this module can name it directly.
 */
internal object NoOpPushListener : PushListener {
    override fun onTokenReceived(context: Context, token: String) {
        // do nothing
    }

    override fun onNotificationReceived(id: Int) {
        // do nothing
    }

    override fun onAppForeground(context: Context) {
        // do nothing
    }

    override fun onAppBackground(context: Context) {
        // do nothing
    }

    override fun onAppCreated(application: Application?) {
        // do nothing
    }

    override fun onNotificationCancelled(context: Context?, id: Int?) {
        // do nothing
    }

    override fun onPushMessage(context: Context, message: PushMessageHandler?) {
        // do nothing
    }
}
