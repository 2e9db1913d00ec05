/*
 * Reports the request's first scope to the scope manager as refused, and then sends a
 * disableAuthorized error for apiName to the caller, in that order. The request must list at least
 * one scope, because first() throws on an empty list.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest

class ScopeDisableAction(
    private val scopeManager: AppletScopeManager,
    private val request: ScopeRequest,
    private val callback: ICallback,
    private val apiName: String
) : () -> Unit {

    override fun invoke() {
        scopeManager.authResultCallback(request.requestScopeList.first().scope, false)
        callback.disableAuthorized(apiName)
    }

}
