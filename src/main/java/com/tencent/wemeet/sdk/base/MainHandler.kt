/*
 * A Handler on the given Looper that passes every Message to the activity's handleMessage.
 */
package com.tencent.wemeet.sdk.base

import android.os.Handler
import android.os.Looper
import android.os.Message

class MainHandler(private val activity: BaseActivity, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        activity.handleMessage(msg)
    }
}
