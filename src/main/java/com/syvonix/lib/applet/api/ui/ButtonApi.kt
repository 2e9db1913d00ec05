/*
 * Dispatches the applet's "buttonOpenTypeEvent" call by the "method" field of its params, covering
 * phone number, avatar choice, app launch, feedback, share and contact. Most branches go through
 * host.callMainProcess to a service and answer the applet from that service's result. The phone
 * number branch first asks AppletScopeManager for its scope, and share opens the forward menu
 * directly. A null event or param, or an unknown method, does nothing and never answers the
 * callback.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.callbackDelegate
import com.syvonix.lib.applet.api.userDeny
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuHelper

import org.json.JSONObject

internal class ButtonApi(
    private val host: Host
) : BaseApi(host.activity) {

    companion object {
        private const val TAG = "ButtonModule"

    }

    override fun apis(): Array<String> {
        return arrayOf("buttonOpenTypeEvent")
    }

    override fun invoke(event: String?, param: JSONObject?, callback: ICallback) {
        FLog.d(TAG, "invoke event=$event param=$param")
        event?.let {
            param?.let {
                // optString gives an empty string when "method" is missing, which matches no
                // branch.
                val method = it.optString("method")
                when (method) {
                    "getPhoneNumber" -> {
                        val manager = AppletScopeManager(context, host.appId)
                        val scopeRequest = ScopeRequest()
                        scopeRequest.addScope("scope.getPhoneNumber")
                        scopeRequest.alwaysRequest = true
                        // The grant result is recorded with the manager before acting; a refusal
                        // is answered through userDeny with the event name.
                        manager.requestScope(host, scopeRequest) { granted ->
                            manager.authResultCallback("scope.getPhoneNumber", granted)
                            if (granted) {
                                host.callMainProcess(method) { service ->
                                    service.getPhoneNumber(callbackDelegate(callback))
                                }
                            } else {
                                userDeny(callback, event)
                            }
                        }
                    }
                    "chooseAvatar" -> {
                        host.callMainProcess(method) { service ->
                            service.chooseAvatar(callbackDelegate(callback))
                        }
                    }
                    "launchApp" -> {
                        // Null when there is no "params" object; empty when params has no
                        // "appParameter".
                        val paramStr = it.optJSONObject("params")?.optString("appParameter")
                        host.callMainProcess(method) { service ->
                            if (service.launchApp(paramStr)) {
                                callback.onSuccess(JSONObject())
                            } else {
                                callback.onFail()
                            }
                        }
                    }
                    "feedback" -> {
                        // The option chosen on the feedback page is forwarded to the service; this
                        // branch never answers the callback itself.
                        host.callMainProcess(method) { service ->
                            MoreMenuHelper.goToFeedbackPage(host) { option ->
                                service.feedback(option)
                            }
                        }
                    }
                    "share" -> {
                        // Share answers no callback here; it opens the forward menu with "button"
                        // as the last argument.
                        MoreMenuHelper.invokeForwardMenuAction(host, null, null, null, "button")
                    }
                    "contact" -> {
                        // Defaults below are written into the request's own params object when
                        // present, or into a fresh one when not.
                        val params = it.optJSONObject("params") ?: JSONObject()
                        val appInfo = host.finAppInfo
                        // optString gives an empty string for a missing key, so an absent or empty
                        // title falls back to the app's title.
                        if (params.optString("sendMessageTitle").isNullOrEmpty()) {
                            params.put("sendMessageTitle", appInfo.appTitle)
                        }

                        if (params.optString("sendMessagePath").isNullOrEmpty()) {
                            // The path drops everything from the last '.', so
                            // "pages/index/index.html" becomes "pages/index/index"; a url without
                            // any '.' is kept whole.
                            val path = host.getCurrentPage()?.url?.let { url ->
                                val startWith = url.lastIndexOf('.')
                                url.substring(0, if (startWith < 0) url.length else startWith)
                            }
                            // With no current page the path is an empty string.
                            params.put("sendMessagePath", path ?: "")
                        }
                        host.callMainProcess(method) { service ->
                            if (service.contact(params.toString())) {
                                callback.onSuccess(JSONObject())
                            } else {
                                callback.onFail()
                            }
                        }
                    }
                }
            }
        }
    }
}
