/*
 * Grants every requested scope without asking when the global config enables auto-authorize,
 * saving each as ALLOW and ending the chain; otherwise it passes the request on.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean.Status
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult

internal class ScopeCheckAutoAuthorizeChainNode : AbsScopeChainNode() {

    override fun process(param: ScopeRequestChainParam) {
        // Reads the global FinAppEnv config rather than param.finAppConfig.
        if (!FinAppEnv.finAppConfig.isAppletAutoAuthorize) {
            // 不自动授权，进入下一个节点
            nextNode?.process(param)
        } else {
            // 自动授权，自动授权允许回调
            for (bean in param.scopeRequest.requestScopeList) {
                bean.status = Status.ALLOW
                param.scopeManager.updateAppletScope(bean)
            }
            val result = ScopeRequestChainResult()
            // Reports param.allow rather than true, so a denial folded in by an earlier node still
            // holds even though every scope was just saved as ALLOW.
            result.allow = param.allow
            param.chainCallback?.onRequestDone(result)
        }
    }
}
