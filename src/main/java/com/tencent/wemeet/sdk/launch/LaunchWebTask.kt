/*
 * Starts the remote web process during launch, and marks the app ready for cross-process
 * communication once the app-common layer has loaded. Creating the task registers it with the
 * default EventBus. The subscription is sticky, so an AppCommonLoadedEvent posted before
 * registration is still delivered. The handler calls setAppReady and then unregisters, so later
 * events are not received.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.ipc.MainCommunicateCtrl
import com.tencent.wemeet.ipc.RemoteManager
import com.tencent.wemeet.sdk.appcommon.event.AppCommonLoadedEvent
import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 *  应用启动时初始化 Web 组件
 *
 */
class LaunchWebTask(name: String = "LaunchWebTask") : LaunchTask(name) {
    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe(sticky = true)
    fun onAppCommonLoadedEvent(appCommonLoadedEvent: AppCommonLoadedEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, appCommonLoadedEvent.toString(), null, "unknown_file", "unknown_method", 0)
        MainCommunicateCtrl.setAppReady()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A failure while starting the remote process is logged with its message only and does not
     * fail the task.
     */
    override fun run() {
        try {
            Logger2.logInfo("launchWebTask: bind web service")
            RemoteManager.startRemoteProcess()
            LoggerHolder.log(6, LogTag.DEFAULT.name, "pre load web service: PreloadWebProcessService", null, "unknown_file", "unknown_method", 0)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "pre load web service error:" + e.message, null, "unknown_file", "unknown_method", 0)
        }
    }
}
