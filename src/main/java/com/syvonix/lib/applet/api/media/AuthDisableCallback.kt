/*
 * A no-argument function object that, given a callback, reports the named API as disabled through
 * disableAuthorized.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.interfaces.ICallback

internal class AuthDisableCallback(
    private val callback: ICallback?,
    private val apiName: String
) : () -> Unit {

    override fun invoke() {
        if (callback != null) {
            disableAuthorized(callback, apiName)
        }
    }

}
