/*
 * Asks another process for the jssdk config over IpcService and relays the answer to the applet's
 * callback. An instance is used as a function value that receives the bound service. The stub's
 * replies may arrive off the main thread, so each one is moved to the main thread before callback
 * is touched.
 */
package com.syvonix.lib.applet.api.htmlparams

import com.syvonix.lib.applet.api.ApiCallbacks.ApiCallback
import com.syvonix.lib.applet.api.apiMsg
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.ipc.ICommunicate
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.utils.MainThreadHandler
import org.json.JSONObject

internal class JssdkRequestAction(
    private val params: JSONObject, private val callback: ApiCallback
) : (IpcService) -> Unit {

    /**
     * Only forwards to sendRequest, so the request runs whenever the caller hands over the bound
     * service.
     */
    override fun invoke(service: IpcService) {
        sendRequest(service)
    }

    fun sendRequest(service: IpcService) {
        service.getJssdkConfig(params.toString(), object :
            ICommunicate.Stub() {
            override fun onCancel() {
                MainThreadHandler.getHandler().post {
                    callback.cancelAsFail()
                }
            }

            override fun onSuccess(data: String?) {
                MainThreadHandler.runOnUiThread {
                    // A null payload becomes an empty object, so "data" is always present in the
                    // ok reply.
                    val result = if (data != null) JSONObject(data) else JSONObject()
                    callback.onSuccess(
                        JSONObject()
                            .put("errMsg", "jssdkConfig:ok")
                            .put("data", result)
                    )
                }
            }

            override fun onFailure(errCode: Int, errMsg: String?) {
                // The code and message are folded into one text, e.g. errCode 3 and errMsg "x"
                // give "code=3, message=x".
                MainThreadHandler.runOnUiThread { callback.onFail(apiMsg("code=$errCode, message=$errMsg")) }
            }
        })
    }

}
