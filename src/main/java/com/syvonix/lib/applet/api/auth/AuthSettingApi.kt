/*
 * Handles three applet permission calls: opening the scope settings page, reading which scopes are
 * granted, and requesting one scope. invoke routes by event name and ignores any name it doesn't
 * list, giving no reply. openSetting uses a configured custom page when the handler accepts this
 * applet; otherwise it starts the built-in settings screen for a result. When that screen returns,
 * onActivityResult answers with the same grant map getSetting builds, under the event name
 * openSetting. authorize checks the scope, asks for it, records the outcome with the scope manager
 * and replies ok or denied.
 */
package com.syvonix.lib.applet.api.auth

import android.content.Intent
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.invalidScope
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.createAppletScopeSettingIntent
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.sdk.api.IScopeSettingHandler
import org.json.JSONObject

class AuthSettingApi(
    private val host: Host,
) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf("openSetting", "getSetting", "authorize")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "openSetting" -> openSetting(callback)
            "getSetting" -> getSetting(event, callback)
            "authorize" -> authorize(event, param, callback)
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback?
    ) {
        super.onActivityResult(requestCode, resultCode, data, callback)
        // Results for other request codes, or results that arrive with no callback, get no reply
        // from this class.
        if (requestCode == REQ_OPEN_SETTING && callback != null) {
            getSetting("openSetting", callback)
        }
    }

    private fun openSetting(callback: ICallback) {
        val finAppInfo = host.finAppInfo
        val scopeSettingHandler = IScopeSettingHandler.getInstance(host.finAppConfig.getScopeSettingHandlerClass())
        if (scopeSettingHandler != null && scopeSettingHandler.customizeSettingPageOnAppletInfo(finAppInfo.toFinApplet())) {
            scopeSettingHandler.openCustomizeSettingPage(context, finAppInfo.toFinApplet())
        } else {
            val intent = context.createAppletScopeSettingIntent(finAppInfo.appId, finAppInfo.appTitle)
            callback.startActivityForResult(intent, REQ_OPEN_SETTING)
        }
    }

    private fun getSetting(event: String, callback: ICallback) {
        val scopeManager = AppletScopeManager(context, host.appId)
        val scopeList = scopeManager.getAppletScopeList(false)
        val result = JSONObject()
        // This checks only whether the entry is present: an entry for the foreground location
        // scope counts here even when it is not allowed.
        val hasUserLocationScope = scopeList.firstOrNull { it.scope == "scope.userLocation" } != null
        for (scope in scopeList) {
            if (scope.isLocationScope || scope.isLocationBackgroundScope) {
                // Computed from the whole list, so every location entry sees the same combined
                // status.
                val locationScopeStatus = AppletScopeBean.getCombineLocationScopeStatus(scopeList)
                if (scope.isLocationScope) {
                    // Example: the entry is stored as not allowed but the combined status is
                    // allow-while-using, so it is reported as true.
                    result.put(scope.scope, if (locationScopeStatus.isAtLeastAllowWhenUsing) true else scope.isAllow)
                } else {
                    // 列表中没有“获取用户位置”时，若位置权限至少为使用期间允许，则同时将其报告为开启
                    if (!hasUserLocationScope && locationScopeStatus.isAtLeastAllowWhenUsing) {
                        result.put("scope.userLocation", true)
                    }
                    result.put(scope.scope, scope.isAllow)
                }
            } else {
                result.put(scope.scope, scope.isAllow)
            }
        }
        val event = apiOk(event)
        event.put("authSetting", result)
        callback.onSuccess(event)
    }

    private fun authorize(event: String, param: JSONObject, callback: ICallback) {
        val scope = param.optString("scope")
        val scopeManager = AppletScopeManager(context, host.appId)
        val validScope = scopeManager.isScopeValid(scope)
        if (validScope == null) {
            invalidScope(callback, event)
        } else {
            val scopeRequest = ScopeRequest()
            scopeRequest.addScope(validScope)
            // The lambda receives the user's decision, and the result is recorded with the manager
            // before the applet is answered.
            scopeManager.requestScope(host, scopeRequest) { isAllow: Boolean ->
                scopeManager.authResultCallback(validScope.scope, isAllow)
                if (isAllow) {
                    callback.onSuccess(apiOk(event))
                } else {
                    authDeny(callback, event)
                }
            }
        }
    }

    companion object {
        private const val REQ_OPEN_SETTING: Int = 0x400
    }

}
