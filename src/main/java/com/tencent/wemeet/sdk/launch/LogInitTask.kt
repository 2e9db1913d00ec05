/*
 * Writes one log line inside measureElapsed, then logs how many milliseconds that took. In the
 * launch graph it runs after LoadLibraryTask, and VM creation waits for it.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.timing.measureElapsed
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class LogInitTask : LaunchTask(
    name = "InitLogTask",
    dependenciesFinishQueueEndThread = true,
) {
    override fun run() {
        val elapsed = measureElapsed {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "Logger initialized (lazy)", null, "unknown_file", "unknown_method", 0)
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "init log: ${elapsed}ms", null, "unknown_file", "unknown_method", 0)
    }
}
