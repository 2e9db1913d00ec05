/*
 * Defers building a log line for a SyncCallException, formatted through ExceptionFormatter.format,
 * until invoked.
 */
package com.tencent.wemeet.tmsdk.ipc

internal class SyncCallFailedLog(val exception: SyncCallException) : () -> String? {
    fun describe(): String? {
        return "invoke sync exception occurred: ${ExceptionFormatter.format(exception)}"
    }

    override fun invoke(): String? {
        return describe()
    }
}
