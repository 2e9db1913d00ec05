/*
 * Serves getUserProfile by first requesting the scope.userInfo permission and only then asking the
 * main process for the profile. Control passes from the scope callback, through a check that a
 * profile handler class is configured, into callMainProcess. There finAppInfo is serialized with
 * Gson without some fields, and the JSON is sent with the appId over the binder. The binder reply
 * is then mapped onto the applet's callback.
 */
package com.syvonix.lib.applet.api.userprofile

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiUnimplemented
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.ICommunicate
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.log.FLog
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import org.json.JSONObject

/**
 * 获取用户信息
 */
class GetUserProfileApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(
            "getUserProfile"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "getUserProfile" -> requestUserProfile(event, callback)
        }
    }

    fun requestUserProfile(event: String, callback: ICallback) {
        val manager = AppletScopeManager(context, host.appId)
        val request = ScopeRequest()
        request.addScope("scope.userInfo")
        request.alwaysRequest = true
        manager.requestScope(host, request) { accept ->
            if (accept) {
                // A null or empty handler class ends the call as unimplemented, before any
                // cross-process call is made.
                if (host.finAppConfig.getUserProfileHandlerClass.isNullOrEmpty()) {
                    apiUnimplemented(callback, event)
                    return@requestScope
                }

                host.callMainProcess("getUserProfile") { service ->
                    val json = GsonBuilder()
                        .setExclusionStrategies(object : ExclusionStrategy {
                            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                                return false
                            }

                            // Fields are matched by name alone, so a field called appJson,
                            // packages or info is left out in every nested class, not only in
                            // finAppInfo.
                            override fun shouldSkipField(field: FieldAttributes): Boolean {
                                return when (field.name) {
                                    "appJson", "packages", "info" -> true
                                    else -> false
                                }
                            }
                        })
                        .create()
                        .toJson(host.finAppInfo)
                    // Only the length of the JSON is logged, not its content.
                    FLog.i(
                        "InnerApi",
                        "AIDL-getUserProfile-appId:${host.appId}, finAppInfoJson.length:${json.length}"
                    )
                    service.getUserProfile(host.appId, json, object : ICommunicate.Stub() {

                        override fun onSuccess(userProfileJson: String?) {
                            // A null reply counts as failure, and a non-null reply must parse as a
                            // JSON object to reach onSuccess.
                            if (userProfileJson != null) {
                                callback.onSuccess(JSONObject(userProfileJson))
                            } else {
                                callback.onFail(apiFail(event))
                            }
                        }

                        override fun onFailure(errCode: Int, errMsg: String?) {
                            // A null or empty message falls back to the generic failure text for
                            // the event, and errCode is never passed on in either branch.
                            if (errMsg.isNullOrEmpty()) {
                                callback.onFail(apiFail(event))
                            } else {
                                callback.onFail(apiFail(event, errMsg))
                            }
                        }

                        override fun onCancel() {
                        }
                    })
                }
            } else {
                authDeny(callback, event)
            }
        }
    }
}
