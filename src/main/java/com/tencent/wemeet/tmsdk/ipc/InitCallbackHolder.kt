package com.tencent.wemeet.tmsdk.ipc

interface InitCallbackHolder {

    fun runWhenInitialized(callback: () -> Unit): Boolean

    fun reset()
}
