/*
 * Callback for the launch graph. On start it records elapsedRealtime in LaunchManager, and on each
 * progress report it logs the task name and value. On finish it copies the graph's info map into
 * LaunchInfoCache and skips a null map.
 */
package com.tencent.wemeet.sdk.launch

import android.os.SystemClock
import com.tencent.wemeet.sdk.process.TaskCallback
import com.tencent.wemeet.sdk.process.TaskGraph
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class TaskFinishListener(private val taskGraph: TaskGraph) : TaskCallback {
    override fun onStarted() {
        LaunchManager.setStartTime(SystemClock.elapsedRealtime())
    }

    override fun onFinished() {
        val result = taskGraph.getInfoMap() ?: return
        LaunchInfoCache.putLaunchInfo(result)
    }

    override fun onProgress(name: String?, progress: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onTaskFinish: $name: $progress", null, "unknown_file", "unknown_method", 0)
    }
}
