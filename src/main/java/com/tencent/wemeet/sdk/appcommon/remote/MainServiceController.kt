/*
 * Forwards web actions from this process to remote id 1 through a callback stored when that remote
 * connects. init registers with EventBus. A ConnectedEvent for id 1 sets connected and stores the
 * callback from createWebServiceCallback, and a DisconnectedEvent for id 1 clears both.
 * handleAction sends action 6 to the activity-stack path and every other action to
 * handleActionOnTime. Both paths log and drop the call when disconnected, and they act only when
 * ProcessUtil.isWemeetProcessAlias accepts the application.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import android.os.Bundle
import com.tencent.wemeet.ipc.ConnectedEvent
import com.tencent.wemeet.ipc.DisconnectedEvent
import com.tencent.wemeet.ipc.callSafely
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * main service controller
 */
internal object MainServiceController {
    private const val TAG = "MainServiceController"

    private var connected = false

    /**
     * Keyed by remote id; only id 1 is ever stored.
     */
    private val remoteCallbackMap = ConcurrentHashMap<Int, RemoteProcessCallback>()

    private fun handleWebAction(action: Int, params: Bundle?, result: Bundle?) {
        if (!connected) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "action = $action, disconnected", null, "unknown_file", "unknown_method", 0)
            return
        }
        if (ProcessUtil.isWemeetProcessAlias(AppContextHolder.application)) {
            remoteCallbackMap.get(1).callSafely {
                handleActionOnTime(action, params, result)
            }
        }
    }

    fun handleAction(action: Int, params: Bundle? = null, result: Bundle? = null) {
        // action 6 is routed to the activity stack sync
        if (action == 6) {
            handleWebActivityStack(params)
        }
        else {
            handleWebAction(action, params, result)
        }
    }

    fun handleWebActivityStack(params: Bundle?) {
        if (!connected) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "disconnected", null, "unknown_file", "unknown_method", 0)
            return
        }
        if (ProcessUtil.isWemeetProcessAlias(AppContextHolder.application)) {
            remoteCallbackMap.get(1).callSafely {
                handleAcvitivityStack(params)
            }
        }

    }

    fun init() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "MainServiceController::init", null, "unknown_file", "unknown_method", 0)
        EventBus.getDefault().register(this)
    }

    /**
     * Because the subscription is sticky, a connection posted before init registers is still
     * delivered.
     */
    @Throws(InterruptedException::class)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onConnected(event: ConnectedEvent) {
        val remoteId = event.remoteId
        LoggerHolder.log(6, LogTag.DEFAULT.name, "remoteId = $remoteId", null, "unknown_file", "unknown_method", 0)
        if (remoteId == 1) {
            connected = true
            // If createWebServiceCallback returns null, connected stays true but no callback is
            // stored, so later actions pass the connected check and find no map entry.
            remoteCallbackMap.put(remoteId, com.tencent.wemeet.sdk.appcommon.remote.createWebServiceCallback(remoteId) ?: return)
        }
    }

    /**
     * Also sticky, so the last disconnect posted before registration is replayed on init.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDisconnected(event: DisconnectedEvent) {
        val remoteId = event.remoteId
        LoggerHolder.log(3, LogTag.DEFAULT.name, "remoteId = $remoteId", null, "unknown_file", "unknown_method", 0)
        if (remoteId == 1){
            connected = false
            remoteCallbackMap.remove(remoteId)
        }

    }

}
