/*
 * Applies the auth-description strategy: unless the strategy is forbidden, the request passes
 * through unchanged. Under the forbidden strategy, each requested scope needs a description, taken
 * first from the applet's app.json "permission" object and then from the stored privacy setting.
 * Scopes without one are marked DISALLOW in place. If none remain, the chain ends with allow
 * false; otherwise the full list, with those marks, goes on.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean.Status
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult
import com.syvonix.lib.applet.modules.ext.JsonUtils2
import com.syvonix.lib.applet.rest.model.PrivacySetting
import org.json.JSONObject

internal class ScopeAuthStrategyChainNode : AbsScopeChainNode() {

    companion object {
        private const val TAG = "ScopeAuthStrategyChainNode"

        /**
         * Only the value 2 counts as forbidden; every other value skips the description check.
         */
        fun isForbiddenStrategy(authDescStrategy: Int): Boolean {
            return authDescStrategy == 2
        }

        fun getNotForbiddenScope(
            context: Context,
            scopeRequest: ScopeRequest,
            privacySetting: PrivacySetting?,
            appJson: String
        ): ArrayList<AppletScopeBean> {
            // The beans are the request's own objects, so DISALLOW set below is visible to later
            // nodes and the caller. JSONObject throws if appJson is not valid JSON.
            val scopeList = scopeRequest.requestScopeList
            val appJsonObj = JSONObject(appJson)
            val permissionJson = appJsonObj.optJSONObject("permission")
            // With neither source of descriptions, every requested scope is rejected without any
            // per-scope lookup.
            if (privacySetting == null && JsonUtils2.isNullOrEmptyJsonObject(permissionJson)) {
                // 没有权限描述，则所有权限都不展示授权弹框
                for (appletScopeBean in scopeList) {
                    appletScopeBean.status = Status.DISALLOW
                }
            } else {
                // 有权限描述，但是请求权限get不到对应描述，不展示授权弹框，不允许调用底层接口
                for (appletScopeBean in scopeList) {
                    val permissionId = AppletScopeBean.scopeToPermissionId(appletScopeBean.scope)
                    // The app.json description is keyed by scope name, while the privacy-setting
                    // fallback below uses the id mapped from that scope.
                    val permissionObj = permissionJson?.optJSONObject(appletScopeBean.scope)
                    var permissionText = permissionObj?.optString("desc")
                    if (permissionText.isNullOrEmpty() && privacySetting != null) {
                        permissionText = privacySetting.getPrivacyPermissionShowDesc(context, permissionId)
                    }
                    // For example, scope A with a desc in app.json is kept, while scope B with no
                    // desc and no privacy-setting text becomes DISALLOW.
                    if (permissionText.isNullOrEmpty()) {
                        appletScopeBean.status = Status.DISALLOW
                    }
                }
            }
            val notForbiddenStrategyScope = ArrayList<AppletScopeBean>()
            for (appletScopeBean in scopeList) {
                // Also drops beans that were already DISALLOW before this call, because status is
                // only ever set to DISALLOW here and never cleared.
                if (appletScopeBean.status != Status.DISALLOW) {
                    notForbiddenStrategyScope.add(appletScopeBean)
                }
            }
            return notForbiddenStrategyScope
        }
    }

    private fun disAllowAll(param: ScopeRequestChainParam) {
        val result = ScopeRequestChainResult()
        result.allow = false
        param.chainCallback?.onRequestDone(result)
    }

    override fun process(param: ScopeRequestChainParam) {
        val authDescStrategy = param.finAppConfig.authDescStrategy
        // The chain only continues through nextNode; if this node is last, the non-forbidden path
        // reports nothing.
        if (!isForbiddenStrategy(authDescStrategy)) {
            nextNode?.process(param)
        } else {
            // 白名单拦截逻辑
            val privacySetting = if (param.finAppInfo.isOfflineApplet) {
                null
            } else {
                val storeManager = StoreManager.getInstance(param.activity.applicationContext as Application)
                storeManager.privacySettingStore2.getPrivacySetting(param.finAppInfo.appId)
            }
            // 获取允许列表，获取不到隐私描述的不加入白名单允许列表，不展示弹窗不允许调用底层接口
            val notForbiddenStrategyScope = getNotForbiddenScope(
                param.activity,
                param.scopeRequest,
                privacySetting,
                param.finAppInfo.appJson
            )
            // Ends the chain here: the result goes straight to the callback with allow false, and
            // later nodes never run.
            if (notForbiddenStrategyScope.isEmpty()) {
                disAllowAll(param)
                return
            }
            // 进入下一个节点
            nextNode?.process(param)
        }
    }
}
