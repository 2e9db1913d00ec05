/*
 * Records the request's first scope as granted, then runs the save action directly, so the grant
 * is stored before any save result is reported.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest

internal class ScopeGrantedAction(
    private val manager: AppletScopeManager,
    private val request: ScopeRequest,
    private val saveAction: SaveImageAction
) : () -> Unit {
    override fun invoke() {
        manager.authResultCallback(request.requestScopeList.first().scope, true)
        saveAction.invoke()
    }
}
