/*
 * Builds a log message showing the given init parameters as JSON and whether IpcState reports that
 * initialization is pending.
 */
package com.tencent.wemeet.tmsdk.ipc

import com.tencent.wemeet.tmsdk.data.InitParams

internal class WeMeetServiceHostInitialize1(private val params: InitParams) : Function0<String> {
    override fun invoke(): String {
        return "initialize with params ${params.toJSON()}, wait for init ${IpcState.isInitPending()}"
    }
}
