/*
 * Reads the current connection state and broadcasts it as a sticky EventBus event. The overload
 * that takes a remoteId reports MainCommunicateCtrl's view of that remote. The overload without
 * arguments reports RemoteCommunicateCtrl's state.
 */
package com.tencent.wemeet.ipc

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus

internal suspend fun notifyConnectListeners(remoteId: Int) {
    val connected = MainCommunicateCtrl.isConnected(remoteId)
    LoggerHolder.log(6, LogTag.DEFAULT.name, "MainCommunicateCtrl::notifyConnectListeners, remoteId = $remoteId, connected = $connected", null, "unknown_file", "unknown_method", 0)
    // Sticky posting keeps the latest event, so subscribers that register later still get the
    // current state.
    if (connected) {
        EventBus.getDefault().postSticky(ConnectedEvent(remoteId))
    } else {
        EventBus.getDefault().postSticky(DisconnectedEvent(remoteId))
    }
}

internal suspend fun notifyConnectListeners() {
    val connected = RemoteCommunicateCtrl.isConnected()
    LoggerHolder.log(6, LogTag.DEFAULT.name,
        "RemoteCommunicateCtrl::notifyConnectListeners, connected = $connected",
        null, "unknown_file", "unknown_method", 0)
    // Connected posts IpcEmptyMarker and disconnected posts IpcEmptyMarkerTwo, so subscribers tell
    // the two states apart only by event class.
    if (connected) {
        EventBus.getDefault().postSticky(IpcEmptyMarker())
    } else {
        EventBus.getDefault().postSticky(IpcEmptyMarkerTwo())
    }
}
