/*
 * A suspendable task that writes one JSON object to filePath. The object holds the current time,
 * the cost since startTime, the result code and the message. Failures are logged, and the writer
 * is closed in finally whether or not the write succeeded.
 */
package com.tencent.wemeet.tmsdk.messagecenter

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.FileWriter
import org.json.JSONObject

/**
 * 记录Log到本地文件
 * */
class FileEventWriter(
    private val filePath: String,
    private val startTime: Long,
    private val errorCode: Int,
    private val message: String?
) : suspend () -> Unit {
    override suspend fun invoke() {
        var writer: FileWriter? = null
        try {
            val eventObj = JSONObject()
            val now = System.currentTimeMillis()
            eventObj.put("time", now)
            // Cost is in milliseconds since startTime; for example, a startTime of 1000 and a now
            // of 1250 give 250.
            eventObj.put("cost", now - startTime)
            eventObj.put("result", errorCode)
            // JSONObject.put with a null value removes the key, so a null message leaves "msg" out
            // of the output.
            eventObj.put("msg", message)

            val content = eventObj.toString()
            // FileWriter without the append flag truncates the file, so only the latest event is
            // kept.
            writer = FileWriter(filePath)
            writer.write(content)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "logEvent to file : $content complete, now = ${System.currentTimeMillis()}", null, "unknown_file", "unknown_method", 0)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        } finally {
            writer?.close()
        }
    }
}
