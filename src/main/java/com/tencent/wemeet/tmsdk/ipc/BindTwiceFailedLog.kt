/*
 * Supplies, only when invoked, the log message for when two bind attempts have both failed.
 */
package com.tencent.wemeet.tmsdk.ipc

class BindTwiceFailedLog : () -> String? {
    override fun invoke(): String? {
        return "bindService twice failed , then inform the client by called onServiceConnected()"
    }
}
