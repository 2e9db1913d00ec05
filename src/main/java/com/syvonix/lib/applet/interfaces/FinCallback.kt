package com.syvonix.lib.applet.interfaces

/** The outcome of an asynchronous runtime task, with progress reports on the way. */
interface FinCallback<T> {
    fun onSuccess(result: T)
    fun onError(code: Int, error: String?)
    fun onProgress(status: Int, info: String?)
}
