/*
 * When invoked, reports a failure built by apiFail using the stored apiName.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback

class FailCallback(private val callback: ICallback, private val apiName: String) : () -> Unit {
    override fun invoke() = callback.onFail(apiFail(apiName))
}
