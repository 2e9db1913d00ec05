/*
 * Builds log text recording whether the stop is part of un-init, together with the current init
 * params as JSON.
 */
package com.tencent.wemeet.tmsdk.ipc

class StopAndUnbindLog(private val isUnInit: Boolean) : () -> String? {
    override fun invoke(): String? {
        return "stop and unbind WeMeetService, is un-init: $isUnInit, init params: ${IpcState.instance.getInitParams()?.toJSON()}"
    }


}
