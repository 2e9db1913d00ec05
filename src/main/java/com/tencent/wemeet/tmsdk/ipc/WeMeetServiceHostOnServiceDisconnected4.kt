/*
 * Supplies a fixed log message saying that only the process is being preloaded.
 */
package com.tencent.wemeet.tmsdk.ipc

internal object WeMeetServiceHostOnServiceDisconnected4 : Function0<String> {
    override fun invoke(): String {
        return "may crash in init, just preload process"
    }
}
