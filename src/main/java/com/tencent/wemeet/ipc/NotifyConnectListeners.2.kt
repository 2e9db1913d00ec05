package com.tencent.wemeet.ipc

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus

internal suspend fun notifyConnectListeners() {
    val connected = RemoteCommunicateCtrl.isConnected()
    LoggerHolder.log(6, LogTag.DEFAULT.name,
        "RemoteCommunicateCtrl::notifyConnectListeners, connected = $connected",
        null, "unknown_file", "unknown_method", 0)
    // Sticky posts mean subscribers that register later still get the latest connection state.
    if (connected) {
        EventBus.getDefault().postSticky(SyncAlertClickListener())
    } else {
        EventBus.getDefault().postSticky(IpcEmptyMarkerTwo())
    }
}
