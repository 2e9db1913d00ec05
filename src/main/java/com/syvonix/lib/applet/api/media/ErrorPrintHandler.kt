/*
 * Prints the stack trace, then calls onFail() without passing on any error details.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.interfaces.ICallback

class ErrorPrintHandler(private val callback: ICallback) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        error.printStackTrace()
        callback.onFail()
    }
}
