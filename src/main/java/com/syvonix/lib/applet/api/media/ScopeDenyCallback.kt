/*
 * A function object taking a permission array. When invoked, it records the request's first scope
 * as refused in the scope manager and fails a non-null caller with a fixed unauthorized message.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest

internal class ScopeDenyCallback(
    private val manager: AppletScopeManager,
    private val request: ScopeRequest,
    private val callback: ICallback?,
    private val apiName: String
) : (Array<String>) -> Unit {

    private fun denyScope(permissions: Array<String>) {
        // requestScopeList must hold at least one entry, since first() throws on an empty list.
        manager.authResultCallback(request.requestScopeList.first().scope, false)
        if (callback != null) {
            callback.onFail(apiFail(apiName, "camera unauthorized, auth deny"))
        }
    }

    override fun invoke(permissions: Array<String>) {
        denyScope(permissions)
    }

}
