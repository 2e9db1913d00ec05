/*
 * Turns the host handler's three outcomes into a jssdkConfig reply for the applet, always
 * switching to the UI thread first. Each outcome is delivered through onSuccess, including cancel
 * and failure, so the caller must read errMsg to tell them apart.
 */
package com.syvonix.lib.applet.api.htmlparams

import com.syvonix.lib.applet.api.ApiCallbacks.ApiCallback
import com.syvonix.lib.applet.sdk.api.IAppletHandler
import com.syvonix.lib.applet.utils.MainThreadHandler
import org.json.JSONObject

internal class JssdkConfigCallback(private val callback: ApiCallback) :
    IAppletHandler.IAppletCallback {
    override fun onSuccess(result: JSONObject?) {
        MainThreadHandler.runOnUiThread {
            callback.onSuccess(
                JSONObject()
                    .put("errMsg", "jssdkConfig:ok")
                    .put("data", result ?: JSONObject())
            )
        }
    }

    override fun onCancel() {
        MainThreadHandler.runOnUiThread {
            callback.onSuccess(
                JSONObject()
                    .put("errMsg", "jssdkConfig:fail cancel")
            )
        }
    }

    override fun onFailure() {
        MainThreadHandler.runOnUiThread {
            callback.onSuccess(
                JSONObject()
                    .put("errMsg", "jssdkConfig:fail")
            )
        }
    }
}
