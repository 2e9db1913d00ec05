/*
 * Binder object that receives calls from the other process. Action calls go to WebActionHandler,
 * and activity-stack sync calls go to a registered stack manager.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import android.os.Bundle

object WebServiceCallback : RemoteProcessCallback.Stub() {
    private var iRemoteActivityStackManager: IRemoteActivityStackManager? = null

    override fun handleActionDelay(action: Int, params: Bundle?) {
        // A delayed action gets no result bundle, so anything the handler would write back is
        // lost.
        WebActionHandler.handle(action, params, null)
    }

    override fun handleActionOnTime(action: Int, params: Bundle?, result: Bundle?) {
        WebActionHandler.handle(action, params, result)
    }

    override fun handleAcvitivityStack(params: Bundle) {
        // Stamps the bundle with the local receive time before forwarding it; if no manager has
        // been set, the call does nothing further.
        params.putString("receiveTimestamp:",System.currentTimeMillis().toString())
        iRemoteActivityStackManager?.remoteSyncStack(params)
    }

    fun setRemoteControlStack(impl: IRemoteActivityStackManager) {
        iRemoteActivityStackManager = impl
    }

}
