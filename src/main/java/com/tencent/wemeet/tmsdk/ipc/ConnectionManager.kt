package com.tencent.wemeet.tmsdk.ipc

/**
 * Gives WeMeetService the binder that clients talk to. There is one binder per meeting process.
 */
object ConnectionManager {
    fun impl(): WeMeetBinder = WeMeetBinder.getInstance()
}
