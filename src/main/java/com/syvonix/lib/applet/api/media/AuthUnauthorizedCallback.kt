/*
 * A function object that takes the denied permission names and passes them, with the API name, to
 * unauthorized on the callback; a null callback makes it do nothing.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback

internal class AuthUnauthorizedCallback(
    private val callback: ICallback?,
    private val apiName: String
) : (Array<String>) -> Unit {

    private fun unauthorized(permissions: Array<String>) {
        if (callback != null) {
            unauthorized(callback, apiName, permissions)
        }
    }

    override fun invoke(permissions: Array<String>) {
        unauthorized(permissions)
    }

}
