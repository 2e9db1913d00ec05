/*
 * Handles an approved scope request by reporting its first scope as granted and then running the
 * wrapped CompressVideoAction. first() throws if the request lists no scopes.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest

class ScopeAuthorizedAction(
    private val scopeManager: AppletScopeManager,
    private val request: ScopeRequest,
    private val compressVideo: CompressVideoAction
) : () -> Unit {

    override fun invoke() {
        scopeManager.authResultCallback(request.requestScopeList.first().scope, true)
        compressVideo.invoke()
    }

}
