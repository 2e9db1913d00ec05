/*
 * Builds log text showing IpcState's init params as JSON, or null when none are set.
 */
package com.tencent.wemeet.tmsdk.ipc

class ResetSdkAndCallbackLog : () -> String? {
    override fun invoke(): String? {
        return "resetSdkAndCallback: init params = ${IpcState.instance.getInitParams()?.toJSON()}"
    }
}
