/*
 * Exposes two bridge events that POST signed JSON requests to the store's API server. One lists
 * manageable applets for the host's own applet id, and the other lists versions of an appId passed
 * by the caller. Both resolve the user id the same way and build the same ext list. Each request
 * is enqueued on the runtime's OkHttp client, and its Call is kept in a shared list so onDestroy
 * can cancel whatever is still in flight. Results reach the caller on the main thread as JSON
 * holding either a "data" object or an "errMsg" string.
 */
package com.syvonix.lib.applet.api.applet

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.addPlatformHeaders
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.AppletInfoReqExt
import com.syvonix.lib.applet.rest.model.GetAppletVersionListReq
import com.syvonix.lib.applet.rest.model.GetUserManageAppletListReq
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.syvonix.lib.applet.utils.CryptoUtil
import com.syvonix.lib.applet.utils.MainThreadHandler
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class AppletListApi(private val host: Host) : BaseApi(host.activity) {

    /**
     * The delegate is kept as its own field so onDestroy can call isInitialized() without creating
     * the list. CopyOnWriteArrayList lets OkHttp callback threads remove calls while onDestroy
     * iterates on another thread.
     */
    private val requestsDelegate = lazy { CopyOnWriteArrayList<Call>() }
    private val requests: CopyOnWriteArrayList<Call> by requestsDelegate

    override fun apis(): Array<String> {
        return arrayOf(
            "manageAppletGetList",
            "manageAppletGetVersions"
        )
    }

    /**
     * An event outside the two names in apis() matches no branch, so its callback is never
     * invoked.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "manageAppletGetList" -> getAppletList(param, callback)
            "manageAppletGetVersions" -> getAppletVersions(param, callback)
        }
    }

    override fun onDestroy() {
        // Only touch the list if a request was ever made
        if (requestsDelegate.isInitialized()) {
            requests.forEach {
                // Cancelling an enqueued OkHttp call still delivers onFailure, so the caller
                // receives the network-error onFail for every request cancelled here.
                it.cancel()
            }
            requests.clear()
        }
    }

    /**
     * Uses the host applet's own appId and fails with no payload when that id or the resolved user
     * id is missing.
     */
    private fun getAppletList(param: JSONObject, callback: ICallback) {
        FLog.d(AppletListApi::class.java.simpleName, "invoke event:manageAppletGetList, param:$param")
        val finAppInfo = host.finAppInfo
        val storeConfig = host.getStoreConfig()
        val finAppConfig = host.finAppConfig
        val appId = finAppInfo.appId
        if (appId.isNullOrEmpty()) {
            callback.onFail()
            return
        }
        // A non-empty memberUserId wins over userId; for example memberUserId "m1" and userId "u1"
        // sends "m1", while an empty memberUserId falls back to "u1".
        val userId = if (finAppConfig.memberUserId.isNotNullOrEmpty()) {
            finAppConfig.memberUserId
        } else {
            finAppConfig.userId
        }
        if (userId.isNullOrEmpty()) {
            callback.onFail()
            return
        }

        var encryptedUserId: String? = null
        val encodeUserId = storeConfig.encryptUserId
        // When encryptUserId is set, the encoded value replaces the plain id in the ext list; if
        // encoding returns null or empty, the plain userId is sent instead.
        if (encodeUserId) {
            encryptedUserId = CryptoUtil.getInstance().encodeContentBySM(userId)
        }

        val list = ArrayList<AppletInfoReqExt>()

        val apiServer = storeConfig.apiServer
        // The ext list always starts with apiServer, followed by exactly one of encryptedUserId or
        // userId.
        list.add(AppletInfoReqExt("apiServer", apiServer))
        if (encryptedUserId.isNotNullOrEmpty()) {
            list.add(AppletInfoReqExt("encryptedUserId", encryptedUserId!!))
        } else {
            list.add(AppletInfoReqExt("userId", userId))
        }

        val getUserManageAppletListReq =
            GetUserManageAppletListReq(appId, list)
        // The sign is generated after appId and the ext list are set and before gson serializes
        // the object into the body, so the body reflects whatever generateSign stores.
        getUserManageAppletListReq.generateSign(storeConfig.sdkSecret, storeConfig.cryptType)
        // apiServer is used as-is as the URL prefix.
        val url = storeConfig.apiServer + "/api/v1/mop/runtime/manage/app-list"
        val request = Request.Builder()
            .url(url)
            .addPlatformHeaders(storeConfig.sdkKey, storeConfig.fingerprint, storeConfig.cryptType)
            .post(
                gSon.toJson(getUserManageAppletListReq).toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            .build()
        val call = host.getRuntime().okHttpUtil.newCall(request)
        // The call is registered before enqueue so onDestroy can cancel it even before any
        // response arrives.
        requests.add(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // The localized network-error message is delivered on the main thread, while the
                // removal below runs on the OkHttp thread right away.
                MainThreadHandler.getHandler().post {
                    val rst = JSONObject()
                    rst.put("errMsg", context.getString(R.string.fin_applet_error_code_net_work_error))
                    callback.onFail(rst)
                }
                requests.remove(call)
            }

            override fun onResponse(call: Call, response: Response) {
                val rst = JSONObject()
                // Any exception from reading the body, parsing a body that is not a JSON object,
                // or converting an error response ends up as the response-data-invalid errMsg.
                try {
                    if (response.isSuccessful) {
                        val bodyStr = response.body?.string() ?: ""
                        val body = JSONObject(bodyStr)
                        rst.put("data", body)
                    } else {
                        val error = ApiError.convert(response)
                        rst.put("errMsg", error.getErrorMsg(context))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    rst.put(
                        "errMsg",
                        context.getString(R.string.fin_applet_error_code_response_data_invalid)
                    )
                }

                MainThreadHandler.getHandler().post {
                    // The presence of errMsg alone decides between onFail and onSuccess; a success
                    // carries {"data": <server JSON>}.
                    if (rst.has("errMsg")) {
                        callback.onFail(rst)
                    } else {
                        callback.onSuccess(rst)
                    }
                }
                requests.remove(call)
            }

        })
    }

    /**
     * Unlike getAppletList, appId comes from the caller's param through optString rather than from
     * the host, and only the user id is checked before sending.
     */
    private fun getAppletVersions(param: JSONObject, callback: ICallback) {
        FLog.d(AppletListApi::class.java.simpleName, "invoke event:manageAppletGetVersions, param:$param")
        val finAppInfo = host.finAppInfo
        val storeConfig = host.getStoreConfig()
        val finAppConfig = host.finAppConfig
        val appId = param.optString("appId")
        val userId = if (finAppConfig.memberUserId.isNotNullOrEmpty()) {
            finAppConfig.memberUserId
        } else {
            finAppConfig.userId
        }
        if (userId.isNullOrEmpty()) {
            callback.onFail()
            return
        }

        var encryptedUserId: String? = null
        val encodeUserId = storeConfig.encryptUserId
        if (encodeUserId) {
            encryptedUserId = CryptoUtil.getInstance().encodeContentBySM(userId)
        }

        val list = ArrayList<AppletInfoReqExt>()

        val apiServer = storeConfig.apiServer
        list.add(AppletInfoReqExt("apiServer", apiServer))
        if (encryptedUserId.isNotNullOrEmpty()) {
            list.add(AppletInfoReqExt("encryptedUserId", encryptedUserId!!))
        } else {
            list.add(AppletInfoReqExt("userId", userId))
        }

        val getAppletVersionListReq = GetAppletVersionListReq(appId, list)
        getAppletVersionListReq.generateSign(storeConfig.sdkSecret, storeConfig.cryptType)
        // This follows the same flow as the list request but uses the ver-list endpoint and a
        // GetAppletVersionListReq body.
        val url = storeConfig.apiServer + "/api/v1/mop/runtime/manage/ver-list"

        val request = Request.Builder()
            .url(url)
            .addPlatformHeaders(storeConfig.sdkKey, storeConfig.fingerprint, storeConfig.cryptType)
            .post(
                gSon.toJson(getAppletVersionListReq).toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            .build()
        val call = host.getRuntime().okHttpUtil.newCall(request)
        requests.add(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                MainThreadHandler.getHandler().post {
                    val rst = JSONObject()
                    rst.put("errMsg", context.getString(R.string.fin_applet_error_code_net_work_error))
                    callback.onFail(rst)
                }
                requests.remove(call)
            }

            override fun onResponse(call: Call, response: Response) {
                val rst = JSONObject()
                try {
                    if (response.isSuccessful) {
                        val bodyStr = response.body?.string() ?: ""
                        val body = JSONObject(bodyStr)
                        rst.put("data", body)
                    } else {
                        val error = ApiError.convert(response)
                        rst.put("errMsg", error.getErrorMsg(context))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    rst.put(
                        "errMsg",
                        context.getString(R.string.fin_applet_error_code_response_data_invalid)
                    )
                }

                // The result is delivered on the main thread, and errMsg selects between onFail
                // and onSuccess, just as in the list request.
                MainThreadHandler.getHandler().post {
                    if (rst.has("errMsg")) {
                        callback.onFail(rst)
                    } else {
                        callback.onSuccess(rst)
                    }
                }
                requests.remove(call)
            }

        })
    }

}
