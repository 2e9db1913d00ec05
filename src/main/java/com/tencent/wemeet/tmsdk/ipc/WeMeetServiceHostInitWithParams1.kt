/*
 * Builds an initialization log message with the auto flag, the current remote service and the init
 * parameters as JSON; the parameters print as null when absent.
 */
package com.tencent.wemeet.tmsdk.ipc

internal class WeMeetServiceHostInitWithParams1(private val autoInit: Boolean) : Function0<String> {
    override fun invoke(): String {
        return "initWithParams: auto = ${autoInit}, service = ${IpcState.getRemoteService()}, params = ${IpcState.getInitParams()?.toJSON()}"
    }
}
