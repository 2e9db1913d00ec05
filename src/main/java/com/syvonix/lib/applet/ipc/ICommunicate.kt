package com.syvonix.lib.applet.ipc

/**
 * The answer to a request the applet side makes of the main process: a result, a failure with a
 * code and reason, or cancellation.
 */
interface ICommunicate {

    fun onSuccess(result: String?)

    fun onFailure(errCode: Int, errMsg: String?)

    fun onCancel()

    /** The base the callers extend (the runtime runs in one process, so no binder is made). */
    abstract class Stub : ICommunicate
}
