package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import org.json.JSONObject

/** What the host app's handlers for an applet answer through. */
interface IAppletHandler {
    /** A handler's answer: a result, the user's cancel, or a failure. */
    interface IAppletCallback {
        fun onSuccess(result: JSONObject?)
        fun onCancel()
        fun onFailure()
    }

    /** The host app's extra conditions for the gray (staged) release of [appId]; null: none. */
    fun getGrayAppletVersionConfigs(appId: String): List<GrayAppletVersionConfig>? = null

    /** The host app's JS-SDK config for a web page ([params] from its jssdkConfig call); by default it has none. */
    fun getJSSDKConfig(params: JSONObject, callback: IAppletCallback) = callback.onFailure()
}
