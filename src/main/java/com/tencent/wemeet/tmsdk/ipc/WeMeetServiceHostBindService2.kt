/*
 * Builds a log message that reports the boolean result of a retried bind attempt.
 */
package com.tencent.wemeet.tmsdk.ipc

internal class WeMeetServiceHostBindService2(private val bindResult: Boolean) : Function0<String> {
    override fun invoke(): String {
        return "retry bindService result: ${bindResult}"
    }
}
