/*
 * Carries one scope request through the node chain: nodes read the activity, applet info, config
 * and scope manager, shrink the request's scope list, fold stored grants into allow, and report
 * through chainCallback.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest

class ScopeRequestChainParam(
    val activity: FragmentActivity,
    val finAppInfo: FinAppInfo,
    val finAppConfig: FinAppConfig,
    val scopeManager: AppletScopeManager,
    val scopeRequest: ScopeRequest,
    var allow: Boolean = true
) {
    /**
     * Receives the final result; if it is null, a node that ends the chain reports to no one.
     */
    var chainCallback: IScopeRequestChainCallback? = null

}
