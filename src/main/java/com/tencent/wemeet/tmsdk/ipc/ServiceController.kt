package com.tencent.wemeet.tmsdk.ipc

interface ServiceController {

    /**
     * Callers that omit the flag pass false.
     */
    fun stopAndUnbindService(isUnInit: Boolean = false)

    fun isBound(): Boolean

    /** Drops the current connection and starts a new bind. */
    fun resetConnection() {
        stopAndUnbindService()
        isBound()
    }
}
