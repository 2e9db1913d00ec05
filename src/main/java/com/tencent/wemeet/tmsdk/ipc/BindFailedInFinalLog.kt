/*
 * Supplies, only when invoked, the log message for when the final bindService attempt fails.
 */
package com.tencent.wemeet.tmsdk.ipc

class BindFailedInFinalLog : () -> String? {
    override fun invoke(): String? {
        return "bindService failed in final"
    }
}
