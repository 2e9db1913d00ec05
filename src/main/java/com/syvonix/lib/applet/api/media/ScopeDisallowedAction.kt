/*
 * Handler for an applet-disallowed scope request: records a refusal for the first scope in the
 * request only, then calls disableAuthorized with the callback and API name.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest

internal class ScopeDisallowedAction(
    private val manager: AppletScopeManager,
    private val request: ScopeRequest,
    private val callback: ICallback,
    private val apiName: String
) : () -> Unit {
    override fun invoke() {
        manager.authResultCallback(request.requestScopeList.first().scope, false)
        disableAuthorized(callback, apiName)
    }
}
