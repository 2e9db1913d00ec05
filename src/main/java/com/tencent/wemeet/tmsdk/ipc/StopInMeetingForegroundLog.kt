/*
 * Supplies, only when invoked, the log message for stopping InMeetingForegroundService.
 */
package com.tencent.wemeet.tmsdk.ipc

class StopInMeetingForegroundLog : () -> String? {
    override fun invoke(): String? {
        return "stop InMeetingForegroundService"
    }
}
