/*
 * On each call, builds a failure response for callbackId with the method name added, returned as a
 * JSON string.
 */
package com.syvonix.lib.applet.api.canvas

import com.syvonix.lib.applet.api.apiFail

internal class FailResponseAction(
    private val callbackId: String,
    private val method: String
) : () -> String {
    override fun invoke(): String = callbackId.apiFail()
        .put("method", method).toString()
}
