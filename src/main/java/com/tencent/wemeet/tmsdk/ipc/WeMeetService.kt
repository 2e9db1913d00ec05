/*
 * An Android service whose binding hands out the ConnectionManager implementation as its binder,
 * after calling init on it. The first start command that carries an intent starts that connection
 * with a source read from the intent; unbinding stops it. The process the service runs in is
 * killed in two cases. One is when the task rooted at the in-meeting activity is removed. The
 * other is when unbinding finds the main process dead and rebinding is not supported.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.tmsdk.TmsKeyValue
import com.tencent.wemeet.tmsdk.util.SdkReporter
import com.tencent.wemeet.tmsdk.util.logger.FileLogSink
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

class WeMeetService : Service() {

    /**
     * Set after the first start. Later onStartCommand calls with an intent then only log and
     * record the timestamp. It belongs to this instance, so a recreated service starts again.
     */
    private var started: Boolean = false

    /**
     * Stops the service, then kills the current process, so nothing after killProcess in the
     * caller runs.
     */
    private fun stopWemeetService() {
        stopSelf()
        val pid = Process.myPid()
        SDKLogUtils.info { "stop self and kill process: $pid" }
        Process.killProcess(pid)
    }

    override fun onBind(intent: Intent): IBinder {
        SDKLogUtils.info { "WeMeetService onBind intent: $intent" }
        SdkReporter.setTimestamp("wemeet_process_init_end", System.currentTimeMillis())
        ConnectionManager.impl().init()
        // The object returned by ConnectionManager.impl() is given to clients as their IBinder.
        return ConnectionManager.impl()
    }

    override fun onCreate() {
        super.onCreate()
        FileLogSink.trimOldLogs()
        SDKLogUtils.info { "WeMeetService onCreate, pid: ${Process.myPid()}" }
    }

    override fun onDestroy() {
        SDKLogUtils.info { "WeMeetService onDestroy" }
        super.onDestroy()
    }

    override fun onRebind(intent: Intent) {
        SDKLogUtils.info { "WeMeetService onRebind intent: $intent" }
        // Repeats onBind's init; the returned binder is discarded because onRebind returns
        // nothing.
        onBind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SDKLogUtils.info { "WeMeetService onStartCommand intent: $intent, flags: $flags, start id: $startId" }
        // A null intent skips the start, and started stays false.
        intent?.let {
            // Becomes -1 when the intent has no start_source extra.
            val startSource = it.getIntExtra(START_SOURCE, -1)
            SDKLogUtils.info { "start source: $startSource, started: $started" }
            SdkReporter.setTimestamp("start_wemeet_process_end", System.currentTimeMillis())
            if (!started) {
                ConnectionManager.impl().start(startSource)
                started = true
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        SDKLogUtils.info { "root intent is $rootIntent" }
        // 从会中界面移除任务时直接结束本进程
        val componentName = rootIntent?.component?.className
        // Only a root component with exactly this class name ends the process; any other or null
        // root intent is just logged.
        if (componentName == "com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity") {
            val pid = Process.myPid()
            SDKLogUtils.info { "kill process: $pid" }
            Process.killProcess(pid)
        }
    }

    override fun onUnbind(intent: Intent): Boolean {
        SDKLogUtils.info { "WeMeetService onUnbind intent: $intent" }
        ConnectionManager.impl().stop()
        if (ProcessUtil.isMainProcessAlive(this@WeMeetService)) {
            SDKLogUtils.info { "main process alive" }
        } else {
            SDKLogUtils.info { "main process has died!!" }
            // With the main process dead, the process is killed only when rebinding is
            // unsupported; otherwise it stays for a later bind.
            if (!TmsKeyValue.isSupportWeMeetProcessRebind(AppContextHolder.application)) {
                stopWemeetService()
            }
        }
        // Returning true makes the system call onRebind rather than onBind when clients bind
        // again.
        return true
    }

    companion object {
        private const val START_SOURCE = "start_source"
    }
}
