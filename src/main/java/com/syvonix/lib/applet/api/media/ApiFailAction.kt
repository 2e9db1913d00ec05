/*
 * When invoked, reports failure to the stored callback with the message wrapped by apiFail.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.ApiCallbacks.ApiCallback

internal class ApiFailAction(private val callback: ApiCallback, private val message: String) : () -> Unit {
    override fun invoke() {
        callback.onFail(apiFail(message))
    }
}
