/*
 * Supplies, only when invoked, the log message for a failed stop of WeMeetService.
 */
package com.tencent.wemeet.tmsdk.ipc

class StopServiceFailLog : () -> String? {
    override fun invoke(): String? {
        return "stop WeMeetService fail"
    }
}
