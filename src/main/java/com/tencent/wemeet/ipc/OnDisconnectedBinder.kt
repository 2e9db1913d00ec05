/*
 * Returns the binder of remoteId's control, fetched with 0L, or null if none.
 */
package com.tencent.wemeet.ipc

import android.os.IBinder

internal suspend fun onDisconnectedBinder(remoteId: Int): IBinder? {
    return MainCommunicateCtrl.getRemoteCommunicateCtrl(remoteId, 0L)?.asBinder()
}
