/*
 * A suspendable task that makes sure the target file exists, reads the recorded "sdk_uninit_start"
 * timestamp, and passes it with the error code and message to CommonMessageHandler.logEventToFile.
 * Any Exception, including one from creating the file, is logged rather than propagated.
 */
package com.tencent.wemeet.tmsdk.messagecenter

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.util.SdkReporter
import java.io.File

/**
 * Log信息写入 存储到文件。
 * */
class EventFileLogTask(
    private val filePath: String,
    private val handler: CommonMessageHandler,
    private val errorCode: Int,
    private val message: String?
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val file = File(filePath)
            // If the file is missing and createNewFile returns false, nothing is logged or
            // written.
            if (file.exists() || file.createNewFile()) {
                val sdkUninitStartTime = SdkReporter.getTimestamp("sdk_uninit_start")
                LoggerHolder.log(6, LogTag.DEFAULT.name, "start logEvent to file : $sdkUninitStartTime", null, "unknown_file", "unknown_method", 0)
                // A null message is passed as an empty string.
                handler.logEventToFile(filePath, sdkUninitStartTime, errorCode, message ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        }
    }
}
