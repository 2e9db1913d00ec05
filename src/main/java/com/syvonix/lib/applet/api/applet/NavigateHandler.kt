/*
 * Turns applet navigation and close requests into main-process calls. Each method checks its input
 * locally, then passes a method name from the companion object and a lambda to
 * host.callMainProcess, and that lambda drives the remote interface it receives. Only
 * navigateToMiniProgram waits for a remote outcome and relays it on the main thread; the other
 * navigations report success once the remote call returns.
 */
package com.syvonix.lib.applet.api.applet

import android.app.Activity
import android.content.Intent
import android.os.RemoteException
import android.text.TextUtils
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.ICommunicate
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isNull
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.json.JSONObject

/**
 * Routes applet navigation requests to the host process through host.callMainProcess; every failure is
 * reported back through the given callback.
 */
class NavigateHandler(val host: Host) {

    /**
     * One lazily built Gson serves both jobs: parsing extraData into a tree and serializing
     * StartParams.
     */
    private val gSon by lazy { Gson() }

    fun navigateToMiniProgram(param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event:$EVENT_NAVIGATE_TO_MINI_PROGRAM, param:$param")

        // These rejections happen before any main-process call, so the callback fails
        // synchronously.
        if (param.isNull()) {
            callback.fail("param is null")
            return
        }

        val appId = param.optString("appId")
        if (appId.isNullOrEmpty()) {
            callback.fail("invalid appId")
            return
        } else if (appId == host.appId) {
            callback.fail("can not navigate to  myself")
            return
        }

        // optString gives an empty string for a missing key but the text "null" for an explicit
        // JSON null, so that text is also mapped to an empty path.
        val urlParam = param.optString("path").let {
            if (it == "null") {
                "";
            } else {
                it;
            }
        }
        val extraParam = mutableMapOf<String, String>()

        // Using the whole string as the fallback keeps a path without '?' intact. Example:
        // "pages/a?x=1" gives path "pages/a" and query "x=1"; "pages/a" gives no query entry, so
        // extraParam["query"] is null below.
        extraParam.put("path", urlParam.substringBefore("?", urlParam))
        val query = urlParam.substringAfter("?", "")
        if (query.isNotEmpty()) {
            extraParam.put("query", query)
        }

        val extraInfo = JsonObject()
        extraInfo.add("appId", JsonPrimitive(host.appId))
        val optExtraData = param.opt("extraData")
        if (optExtraData != null) {
            // extraData is re-parsed from its JSON text so it serializes as structured JSON inside
            // startParams; text that Gson cannot parse is kept as a string primitive instead of
            // failing the request.
            extraInfo.add("extraData", try {
                gSon.fromJson(optExtraData.toString(), JsonElement::class.java)
            } catch (e: Exception) {
                JsonPrimitive(optExtraData.toString())
            })
        }
        val startParams = FinAppInfo.StartParams(
            extraParam["path"],
            extraParam["query"],
            null,
            extraInfo
        )

        // The two branches differ only in whether an api server is configured. With an empty
        // apiServer, navigateToApplet is used; otherwise navigateToAppletWithApiServer also
        // receives the server and the current appId.
        host.callMainProcess(METHOD_NAVIGATE_TO_APP) {
            try {
                val finAppInfo = host.finAppInfo
                val apiServer = host.getStoreConfig().apiServer
                if (TextUtils.isEmpty(apiServer)) {
                    it.navigateToApplet(finAppInfo.requestType,
                        appId,
                        gSon.toJson(startParams),
                        finAppInfo.extraData,
                        host.callerInfo(),
                        host.callerExtras(),
                        object : ICommunicate {
                            // Results are posted through MainThreadHandler so the callback runs on
                            // the main thread. A null result becomes "", which fails to parse, so
                            // null and unparsable text both give a null success payload.
                            override fun onSuccess(result: String?) {
                                MainThreadHandler.postRun {
                                    callback.onSuccess(try {
                                        JSONObject(result ?: "")
                                    } catch (e: Exception) {
                                        null
                                    })
                                }
                            }

                            // errCode is dropped; only the message is forwarded, and a null
                            // message is sent as "".
                            override fun onFailure(errCode: Int, errMsg: String?) {
                                MainThreadHandler.postRun {
                                    callback.fail(errMsg ?: "")
                                }
                            }

                            // A cancel is reported to the callback as a cancel.
                            override fun onCancel() {
                                MainThreadHandler.postRun {
                                    callback.cancelAsFail()
                                }
                            }
                        })
                } else {
                    it.navigateToAppletWithApiServer(
                        finAppInfo.requestType,
                        apiServer,
                        appId,
                        gSon.toJson(startParams),
                        host.appId,
                        finAppInfo.extraData,
                        host.callerInfo(),
                        host.callerExtras(),
                        object : ICommunicate {
                            // This branch handles results the same way as the branch without an
                            // api server.
                            override fun onSuccess(result: String?) {
                                MainThreadHandler.postRun {
                                    callback.onSuccess(try {
                                        JSONObject(result ?: "")
                                    } catch (e: Exception) {
                                        null
                                    })
                                }
                            }

                            override fun onFailure(errCode: Int, errMsg: String?) {
                                MainThreadHandler.postRun {
                                    callback.fail(errMsg ?: "")
                                }
                            }

                            override fun onCancel() {
                                MainThreadHandler.postRun {
                                    callback.cancelAsFail()
                                }
                            }
                        })
                }

            } catch (e: RemoteException) {
                // A RemoteException is reported directly, not posted through MainThreadHandler
                // like the remote callbacks.
                e.printStackTrace()
                callback.fail("fail to navigate")
            }
        }
    }

    /**
     * Success is reported as soon as navigateToAppletWithInfo returns, with no result from the
     * main process; info is required and is passed on unchanged.
     */
    fun navigateToApp(param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event:$EVENT_NAVIGATE_TO_MINI_PROGRAM, param:$param")

        if (param.isNull()) {
            callback.fail("param is null")
            return
        }

        val appId = param.optString("appId")
        if (appId.isNullOrEmpty()) {
            callback.fail("invalid appId")
            return
        } else if (appId == host.appId) {
            callback.fail("can not navigate to  myself")
            return
        }

        val info = param.optString("info")
        if (info.isNullOrEmpty()) {
            callback.fail("info is null")
            return
        }

        host.callMainProcess(METHOD_NAVIGATE_TO_APP) {
            try {
                it.navigateToAppletWithInfo(appId, info, host.callerInfo(), host.callerExtras())
                callback.onSuccess(null)
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback.fail("fail to navigate")
            }
        }
    }

    /**
     * The target is finAppInfo.fromAppId, the applet that opened this one; without it there is
     * nothing to go back to.
     */
    fun navigateBackMiniProgram(param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event:$EVENT_NAVIGATE_BACK, param:$param")

        val fromAppId = host.finAppInfo.fromAppId
        if (fromAppId.isNullOrBlank()) {
            FLog.d(TAG, "navigateBackMiniProgram fromAppId is $fromAppId")
            callback.fail("not MiniProgram can navigate back")
            return
        }

        val extraData = param.opt("extraData")
        host.callMainProcess(METHOD_NAVIGATE_BACK_APP) {
            try {
                // extraData is sent as the text "{}" when the key is absent.
                it.navigateBackApplet(
                    host.appId,
                    extraData?.toString() ?: "{}", // extraData
                    fromAppId // fromAppId
                )
                // Order matters. fromAppId is cleared first so a repeated back request fails, then
                // success is reported while the applet is still open, and only then is the applet
                // closed.
                host.finAppInfo.fromAppId = null
                callback.onSuccess(null)
                host.closeApplet()
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback.fail("fail to navigate")
            }
        }
    }

    /**
     * With a null callback, the QR code navigation runs without reporting success or failure.
     */
    fun navigateToAppletFromQrCode(qrCode: String, callback: ICallback?) {
        FLog.i(TAG, "invoke navigateToAppletFromQrCode, qrCode: $qrCode")

        host.callMainProcess(METHOD_NAVIGATE_TO_APP_BY_QR_CODE) {
            try {
                it.navigateToAppletByQrCode(qrCode, host.callerInfo(), host.callerExtras())
                callback?.onSuccess(null)
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback?.fail("fail to navigate")
            }
        }
    }

    fun closeMiniProgram(callback: ICallback) {
        FLog.e(TAG, "invoke mini-close")
        if (host.isComponent()) {  //分离框架模式暂不支持关闭
            callback.fail("not supported")
            return
        }

        // The applet closes locally first. The main-process cleanup runs 500 ms later on the main
        // handler, and success is reported at once without waiting for it; a RemoteException there
        // is only printed.
        host.closeApplet()

        MainThreadHandler.getHandler().postDelayed({
            host.callMainProcess(METHOD_FINISH_RUNNING_APPLET) {
                try {
                    it.finishRunningApplet(host.appId)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }, 500L)
        callback.onSuccess(null)
    }

    /**
     * Only a result code other than RESULT_OK reaches the callback, as a cancel.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (resultCode != Activity.RESULT_OK) {
            callback.cancelAsFail()
        }
    }

    companion object {
        /**
         * TAG and the EVENT_ names only label log lines; the METHOD_ names go to
         * host.callMainProcess.
         */
        private const val TAG = "AppletNavigateModuleHandler"

        private const val EVENT_NAVIGATE_BACK = "navigateBackMiniProgram"
        private const val EVENT_NAVIGATE_TO_MINI_PROGRAM = "navigateToMiniProgram"

        private const val METHOD_NAVIGATE_TO_APP = "navigateToApp"
        private const val METHOD_NAVIGATE_BACK_APP = "navigateBackApp"
        private const val METHOD_NAVIGATE_TO_APP_BY_QR_CODE = "navigateToAppByQrCode"
        private const val METHOD_FINISH_RUNNING_APPLET = "finishRunningApplet"
    }

}
