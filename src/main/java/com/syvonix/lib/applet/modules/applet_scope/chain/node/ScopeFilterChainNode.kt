/*
 * Removes requested scopes whose answer is already known. A scope with a stored grant is dropped
 * and its grant is ANDed into param.allow, unless the policy says to always ask for it. A location
 * scope with no stored record is dropped when location is already allowed at least while in use.
 * If nothing remains, the result is reported at once; otherwise the trimmed list replaces the
 * request's list and the next node runs.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import android.app.Application
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult

internal class ScopeFilterChainNode : AbsScopeChainNode() {

    companion object {

        private const val TAG = "ScopeFilterChainNode"

        /**
         * Loads the stored privacy setting for this applet and lets the scope manager split the
         * requested scopes into request-once and always-request names.
         */
        private fun getPrivacyRequestScopeStatus(param: ScopeRequestChainParam): PrivacyRequestScopeStatus {
            val storeManager = StoreManager.getInstance(param.activity.applicationContext as Application)
            val privacySetting = storeManager.privacySettingStore2.getPrivacySetting(param.finAppInfo.appId)
            return param.scopeManager.getPrivacyRequestScopeStatus(param.scopeRequest, privacySetting)
        }
    }

    override fun process(param: ScopeRequestChainParam) {
        val statusInfo = getPrivacyRequestScopeStatus(param)
        val alwaysRequestScopeNames = statusInfo.alwaysRequestScopeNames
        val requestOnceScopeNames = statusInfo.requestOnceScopeNames
        // An always-request call with no request-once scopes skips filtering entirely, so every
        // scope is asked again.
        if (param.scopeRequest.alwaysRequest && requestOnceScopeNames.isEmpty()) {
            // 走后续流程，请求
            nextNode?.process(param)
        } else {
            val appletScopeList = param.scopeManager.getAppletScopeList(false)
            val combinedLocationScopeStatus = AppletScopeBean.getCombineLocationScopeStatus(appletScopeList)
            // Works on a copy so scopes can be removed while iterating; the request's list is only
            // replaced at the end.
            val scopeList = param.scopeRequest.requestScopeList.toMutableList()
            val scopeListIterator = scopeList.listIterator()
            while (scopeListIterator.hasNext()) {
                val item = scopeListIterator.next()
                val localScopeBean = appletScopeList.firstOrNull { it.scope == item.scope }
                if (localScopeBean != null) {
                    // Policy-mandated scopes are kept, even though a stored grant exists, so they
                    // are asked again.
                    if (alwaysRequestScopeNames.contains(item.scope)) {
                        // 忽略数据库已有的权限
                    } else {
                        if (requestOnceScopeNames.contains(item.scope)) {
                            // 不再询问为用户关闭，请求列表移除
                            param.allow = param.allow && localScopeBean.isAllow
                            scopeListIterator.remove()
                        } else {
                            // Stored grants are reused except for the default always-request
                            // scopes, which stay in the list.
                            if (!ScopeRequest.defaultAlwaysRequestScopeNames.contains(item.scope)) {
                                param.allow = param.allow && localScopeBean.isAllow
                                scopeListIterator.remove()
                            }
                        }
                    }
                } else {
                    // The combined location status comes from all stored scopes, so an existing
                    // location grant covers a different location scope that has no stored record
                    // yet.
                    if (item.isLocationScope &&
                        combinedLocationScopeStatus.isAtLeastAllowWhenUsing
                    ) {
                        // 如果位置权限处于已授权状态，需要忽略本地没有的location权限
                        if (alwaysRequestScopeNames.contains(item.scope)) {
                            // 策略必须问询的权限，不忽略
                        } else {
                            scopeListIterator.remove()
                        }
                    }
                }
            }
            // For example, request [a, b] with a stored as allowed and b as denied, neither in any
            // list: both are removed, allow becomes true && true && false, and the callback gets
            // false.
            if (scopeList.isEmpty()) {
                // 同步返回允许或者不允许
                val result = ScopeRequestChainResult()
                result.allow = param.allow
                param.chainCallback?.onRequestDone(result)
            } else {
                // 过滤掉不需要问询的权限，进入下一个节点
                param.scopeRequest.requestScopeList.clear()
                param.scopeRequest.requestScopeList.addAll(scopeList)
                nextNode?.process(param)
            }
        }
    }
}
