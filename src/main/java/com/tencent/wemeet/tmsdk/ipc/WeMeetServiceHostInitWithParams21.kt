/*
 * Builds a log message stating whether IpcState currently holds init parameters.
 */
package com.tencent.wemeet.tmsdk.ipc

internal object WeMeetServiceHostInitWithParams21 : Function0<String> {
    override fun invoke(): String {
        return "initWithParams called: ${(IpcState.getInitParams() != null)}"
    }
}
