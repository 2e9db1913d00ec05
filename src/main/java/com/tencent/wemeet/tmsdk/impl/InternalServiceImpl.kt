package com.tencent.wemeet.tmsdk.impl

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.api.InternalService
import com.tencent.wemeet.tmsdk.data.LogInfo
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.IpcService
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

/**
 * Service side of the SDK's own calls: log lines from the calling process, the preload probe and
 * the calling application's status. In the meeting process it also reports its activities' state
 * back, with the codes ApplicationLifeCycleManager.onLifecycleEvent reads (4 start, 3 resume,
 * 2 pause, 6 stop).
 */
class InternalServiceImpl : IpcService(Const.ServiceType.TYPE_INTERNAL), InternalService {
    /** The last status the calling application reported; -1 before any report. */
    var applicationStatus: Int = -1
        private set

    private var initialized = false

    init {
        registerAction(Const.Action.LOG_REMOTE, LogRemoteRef(this))
        registerAction(Const.Action.PRELOAD_SYNC_CALL, PreloadSyncCallRef(this))
        registerAction(Const.Action.APPLICATION_STATUS, SetApplicationStatusRef(this))
    }

    override fun logRemote(logInfo: LogInfo) {
        LoggerHolder.log(logInfo.level, LogTag.DEFAULT.name, logInfo.content, null, logInfo.src, logInfo.func, logInfo.line)
    }

    /** Answering at all shows the service is up, so it always reports success. */
    override fun preloadSyncCall(): Boolean {
        SDKLogUtils.info { "preloadSyncCall answered" }
        return true
    }

    override fun setApplicationStatus(state: Int) {
        SDKLogUtils.info { "application status: $state" }
        applicationStatus = state
    }

    /** Only the first call registers the activity tracker. */
    fun initInternal(application: Application) {
        if (initialized) {
            return
        }
        initialized = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = sendState(4)
            override fun onActivityResumed(activity: Activity) = sendState(3)
            override fun onActivityPaused(activity: Activity) = sendState(2)
            override fun onActivityStopped(activity: Activity) = sendState(6)
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    private fun sendState(state: Int) {
        val bundle = Bundle()
        bundle.putInt("state", state)
        callback(Const.Callback.ACTIVITY_STATUS, 0, "", bundle)
    }
}
