/*
 * Returns the main controller's binder, or null when no controller comes back.
 */
package com.tencent.wemeet.ipc

import android.os.IBinder

internal suspend fun disconnectedBinder(): IBinder? {
    return RemoteCommunicateCtrl.getMainCommunicateCtrl(0L)?.asBinder()
}
