package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest

internal class ScopeDeniedAction(
    private val manager: AppletScopeManager,
    private val request: ScopeRequest,
    private val callback: ICallback,
    private val apiName: String
) : (Array<out String>) -> Unit {
    override fun invoke(permissions: Array<out String>) {
        // The result is reported against the first scope only, and an empty scope list makes
        // first() throw. The denial is recorded for that scope before the denied scopes are
        // reported.
        manager.authResultCallback(request.requestScopeList.first().scope, false)
        unauthorized(callback, apiName, permissions)
    }
}
