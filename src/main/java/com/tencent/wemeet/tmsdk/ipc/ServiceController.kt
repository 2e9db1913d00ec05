package com.tencent.wemeet.tmsdk.ipc

interface ServiceController {

    /**
     * Callers that omit the flag pass false.
     */
    fun stopAndUnbindService(isUnInit: Boolean = false)

    val isBound: Boolean
}
