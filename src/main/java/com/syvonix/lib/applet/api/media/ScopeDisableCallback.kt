/*
 * A no-argument callback that records the request's first scope as refused and, if a caller
 * callback exists, reports the API as disabled.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest

internal class ScopeDisableCallback(
    private val manager: AppletScopeManager,
    private val request: ScopeRequest,
    private val callback: ICallback?,
    private val apiName: String
) : () -> Unit {

    override fun invoke() {
        // first() throws on an empty scope list, so the request needs at least one scope.
        manager.authResultCallback(request.requestScopeList.first().scope, false)
        if (callback != null) {
            disableAuthorized(callback, apiName)
        }
    }

}
