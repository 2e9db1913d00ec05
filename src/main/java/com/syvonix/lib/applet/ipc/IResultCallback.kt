package com.syvonix.lib.applet.ipc

/** The answer to a call made across the runtime's service: a result or an error. */
interface IResultCallback {
    fun onSuccess(result: String?)
    fun onError(code: Int, error: String?)
}
