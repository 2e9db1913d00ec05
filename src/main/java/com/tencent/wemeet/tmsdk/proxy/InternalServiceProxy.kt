/*
 * Carries SDK-internal calls under TYPE_INTERNAL and registers an InternalMessageHandler with
 * SDKMessageCenter at construction. It starts a sync-call preload on the main coroutine scope and
 * forwards application status as a one-way message.
 */
package com.tencent.wemeet.tmsdk.proxy

import com.tencent.wemeet.tmsdk.api.InternalService
import com.tencent.wemeet.tmsdk.data.LogInfo
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.ServiceProxy
import com.tencent.wemeet.tmsdk.messagecenter.InternalMessageHandler
import com.tencent.wemeet.tmsdk.messagecenter.SDKMessageCenter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class InternalServiceProxy : ServiceProxy(Const.ServiceType.TYPE_INTERNAL), InternalService {
    private val internalMessageCenter = InternalMessageHandler()

    init {
        SDKMessageCenter.registerHandler(Const.ServiceType.TYPE_INTERNAL, internalMessageCenter)
    }

    override fun logRemote(logInfo: LogInfo) {
        // Intentionally a no-op.
    }

    override fun preloadSyncCall(): Boolean {
        // Each call creates a new MainScope and launches the preload there. The function returns
        // true right away, before the preload has run, and the preload outcome is never reported.
        MainScope().launch {
            preloadSyncCall(this@InternalServiceProxy)
        }

        return true
    }

    override fun setApplicationStatus(state: Int) {
        // The state integer is forwarded unchanged; this proxy gives no meaning to its values.
        invokeOneWay(Const.Action.APPLICATION_STATUS, state)
    }
}
