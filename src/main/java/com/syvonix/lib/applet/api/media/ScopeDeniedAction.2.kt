package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest

class ScopeDeniedAction(
    private val scopeManager: AppletScopeManager,
    private val request: ScopeRequest,
    private val callback: ICallback,
    private val apiName: String
) : (Array<out String>) -> Unit {

    override fun invoke(deniedScopes: Array<out String>) {
        // Records the denial for the first requested scope before reporting the denied scopes; it
        // throws if the list is empty.
        scopeManager.authResultCallback(request.requestScopeList.first().scope, false)
        callback.unauthorized(apiName, deniedScopes)
    }

}
