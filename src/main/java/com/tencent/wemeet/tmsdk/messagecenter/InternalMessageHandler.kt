/*
 * Forwards activity lifecycle state changes received over IPC to ApplicationLifeCycleManager and
 * ignores every other callback type.
 */
package com.tencent.wemeet.tmsdk.messagecenter

import android.os.Bundle
import com.tencent.wemeet.tmsdk.impl.ApplicationLifeCycleManager
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

class InternalMessageHandler : MessageHandler() {
    override fun handleMessage(callback: Const.Callback, code: Int, message: String?, bundle: Bundle?) {
        SDKLogUtils.debug { "handleMessage: callback=$callback, code=$code, message=$message, bundle=$bundle" }

        when (callback) {
            Const.Callback.ACTIVITY_STATUS -> {
                // A null bundle drops the event, and a missing "state" key passes 0; nothing
                // happens if obtain() returns null.
                val state = bundle?.getInt("state") ?: return
                ApplicationLifeCycleManager.obtain()?.onLifecycleEvent(state)
            }
            else -> {}
        }
    }
}
