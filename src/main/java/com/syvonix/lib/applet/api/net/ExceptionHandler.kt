/*
 * Runnable that hands an exception's localized message, or an empty string if it is null, to fail
 * with the callback.
 */
package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback

internal class ExceptionHandler(private val callback: ICallback, private val exception: Exception) : Runnable {

    override fun run() {
        fail(callback, exception.localizedMessage ?: "")
    }
}
