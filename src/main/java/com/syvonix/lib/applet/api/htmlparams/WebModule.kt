/*
 * Routes calls that arrive from web-page JavaScript to native features. invoke accepts two entry
 * names: one fetches JS SDK configuration, and the other carries an API name in params' "name"
 * field and its arguments in "arg". Built-in names go to private methods that reshape "arg" and
 * hand it to lazily built handlers or to the Host. Any other name is looked up in a map that is
 * filled at construction from each supplied BaseApi's apis() list. Replies go back through the
 * caller's ApiCallback, and lifecycle events are forwarded to the supplied modules in list order.
 */
package com.syvonix.lib.applet.api.htmlparams

import android.content.Intent
import android.os.RemoteException
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiCallbacks
import com.syvonix.lib.applet.api.ApiCallbacks.ApiCallback
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.JsCallbacks
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.applet.NavigateHandler
import com.syvonix.lib.applet.api.auth.AuthSettingApi
import com.syvonix.lib.applet.api.file.FileModuleHandler
import com.syvonix.lib.applet.api.media.ImageModuleHandler
import com.syvonix.lib.applet.api.net.DownloadHandler
import com.syvonix.lib.applet.api.net.RequestModuleHandler
import com.syvonix.lib.applet.api.storage.StorageModuleHandler
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.canNavigateBack
import com.syvonix.lib.applet.main.host.dispatchPageEvent
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.main.host.invokePageApi
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.HtmlWebLayout
import com.syvonix.lib.applet.utils.ApiCompatUtil
import com.syvonix.lib.applet.utils.MainThreadHandler
import org.json.JSONException
import org.json.JSONObject

/**
 * 用于适配JS侧对原生API的调用
 */
internal class WebModule(private val activity: FragmentActivity, private val host: Host, private val modules: List<BaseApi>) : ApiCallbacks(activity) {
    /**
     * Each handler below is constructed on first use, so a handler is never built if its APIs are
     * never called.
     */
    private val fileModuleHandler by lazy {
        FileModuleHandler(activity, host)
    }

    private val downloadModuleHandler by lazy {
        DownloadHandler(host)
    }

    private val imageModuleHandler by lazy {
        ImageModuleHandler(host)
    }

    private val appletNavigateModuleHandler by lazy {
        NavigateHandler(host)
    }
    private val storageModuleHandler by lazy {
        // Unlike the other handlers, the storage handler is also given this WebModule itself.
        StorageModuleHandler(host, this)
    }
    private val requestModuleHandler by lazy {
        RequestModuleHandler(host)
    }

    /**
     * Maps each API name to the module that declared it. If two modules list the same name, the
     * later module in the list wins, because each assignment overwrites the earlier one.
     */
    private val apiMap = mutableMapOf<String, BaseApi>()

    init {
        modules.forEach { module ->
            module.apis().forEach { apiName ->
                apiMap[apiName] = module
            }
        }
    }

    /**
     * Fails without a payload when params is empty or the name is blank. optString returns an
     * empty string for a missing name, so a missing name is caught too. Built-in names are matched
     * before apiMap, so a module that lists one of those names is never reached for it.
     */
    private fun dispatchApi(appId: String, params: JSONObject, apiCallback: ApiCallback) {
        if (params.length() < 1) {
            apiCallback.onFail()
            return
        }
        val apiName = params.optString("name")
        if (apiName.isNullOrBlank()) {
            apiCallback.onFail()
            return
        }
        // When the host is a component, all five page-navigation APIs are rejected before
        // dispatch; every other API still runs.
        if (host.isComponent() && (apiName == "navigateTo" || apiName == "navigateBack"
                        || apiName == "redirectTo" || apiName == "switchTab" || apiName == "reLaunch")) {
            apiCallback.onFail()
            return
        }
        when (apiName) {
            "navigateTo" -> navigateTo(params, apiCallback)
            "navigateBack" -> navigateBack(params, apiCallback)
            "redirectTo" -> redirectTo(params, apiCallback)
            "switchTab" -> switchTab(params, apiCallback)
            "reLaunch" -> reLaunch(params, apiCallback)
            "getEnv" -> getEnv(apiCallback)
            "postMessage" -> postMessage(params, apiCallback)
            "getAppletInfo" -> getAppletInfo(apiCallback)
            "downloadFile" -> downloadFile(appId, params, apiCallback)
            "openDocument" -> openDocument(params, apiCallback)
            "chooseImage" -> chooseImage(params, apiCallback)
            "getLocalImgData" -> getLocalImgData(params, apiCallback)
            "close", "exitMiniProgram" -> close(apiCallback)
            "navigateToMiniProgram" -> navigateToMiniProgram(params, apiCallback)
            "navigateBackMiniProgram" -> navigateBackMiniProgram(params, apiCallback)
            "canGoBack" -> invokeCanGoBack (apiCallback)
            "canNavigateBack" -> canNavigateBack (apiCallback)
            "setNavigationBarTitle" -> setNavigationBarTitle(params, apiCallback)
            "setStorage" -> setStorage(params, apiCallback)
            "getStorageInfo" -> getStorageInfo(apiCallback)
            "getStorage" -> getStorage(params, apiCallback)
            "removeStorage" -> removeStorage(params, apiCallback)
            "clearStorage" -> clearStorage(apiCallback)
            "request" -> request(params, apiCallback)
            "authorize" -> authorize(apiName, params, apiCallback)
            else -> {
                // The ICallback below adapts a module's replies to apiCallback. Cancellation is
                // reported as failure, and every success or failure payload gets its errMsg
                // rewritten before it is delivered.
                if (apiMap.keys.contains(apiName)) {
                    apiMap[apiName]?.let {
                        val callback = object : ICallback {

                            override fun getEvent(): Event? {
                                return apiCallback.getEvent()
                            }

                            // Both onCancel overloads and the no-argument onFail end in
                            // onFail(result), so the page sees status "fail" for a cancel.
                            override fun onCancel() {
                                onFail(null)
                            }

                            override fun onFail() {
                                onFail(null)
                            }

                            override fun onSuccess(result: JSONObject?) {
                                apiCallback.onSuccess(assembleResult(result, apiName, "ok"))
                            }

                            override fun startActivity(intent: Intent?) {
                                apiCallback.startActivity(intent)
                            }

                            // This goes straight to the activity rather than through apiCallback,
                            // unlike startActivity above.
                            override fun startActivityForResult(intent: Intent, requestCode: Int) {
                                activity.startActivityForResult(intent, requestCode)
                            }

                            override fun onCancel(result: JSONObject?) {
                                onFail(result)
                            }

                            override fun onFail(result: JSONObject?) {
                                apiCallback.onFail(assembleResult(result, apiName, "fail"))
                            }
                            // The result object is modified in place. Example: for apiName
                            // "getFoo" with errMsg "getFoo:ok", every occurrence of "getFoo" is
                            // replaced, which gives "invokeMiniProgramAPI:ok". For a null result
                            // on success, a new object gets errMsg "invokeMiniProgramAPI:ok".
                            private fun assembleResult(result: JSONObject?, call: String, status: String): JSONObject {
                                //手动拼接errMsg
                                val res = result ?: JSONObject()
                                try {
                                    if (!res.has("errMsg")) {
                                        res.put("errMsg", String.format("%s:%s", "invokeMiniProgramAPI", status))
                                    } else {
                                        res.put("errMsg", res.getString("errMsg").replace(call, "invokeMiniProgramAPI"))
                                    }
                                } catch (e: JSONException) {
                                    // On a JSON error, res is still returned and may lack errMsg.
                                    e.printStackTrace()
                                    FLog.e("Api", "assemble result exception!", e)
                                }
                                return res
                            }
                        }
                        // AppletApi modules get host.appId as an extra first argument; other
                        // modules get only the name, params and callback.
                        if (it is AppletApi) {
                            it.invoke(host.appId, apiName, params, callback)
                            return
                        }
                        it.invoke(apiName, params, callback)
                    }
                } else {
                    // A name that is neither built in nor in apiMap fails at once with no payload.
                    apiCallback.onFail()
                }
            }
        }
    }

    /**
     * Returns without calling callback when params or appId is null, or when appId matches neither
     * entry name.
     */
    override fun invoke(appId: String?, params: JSONObject?, callback: ApiCallback) {
        if (params == null || appId == null) return
        when (appId) {
            JS_SDK_CONFIG -> getJSSDKConfig(appId, params, callback)
            INVOKE_MINI_PROGRAM_API -> dispatchApi(appId, params, callback)
        }
    }

    /**
     * The five navigation wrappers pass their API name to navigate, which sends it as the page
     * event name.
     */
    private fun navigateTo(params: JSONObject, callback: ICallback) {
        navigate("navigateTo", params, callback)
    }

    private fun navigateBack(params: JSONObject, callback: ICallback) {
        navigate("navigateBack", params, callback)
    }

    private fun redirectTo(params: JSONObject, callback: ICallback) {
        navigate("redirectTo", params, callback)
    }

    private fun switchTab(params: JSONObject, callback: ICallback) {
        navigate("switchTab", params, callback)
    }

    private fun reLaunch(params: JSONObject, callback: ICallback) {
        navigate("reLaunch", params, callback)
    }

    /**
     * The appId parameter here holds the navigation API name, not an applet id. For every event
     * except navigateBack, arg.url is rewritten: the leading slash is removed, getPath(url, true)
     * finds the page path P, and the rest of the url after P is kept. Example: "/P?x=1" becomes
     * getPath(P, false) + ".html?x=1".
     */
    private fun navigate(appId: String, params: JSONObject, callback: ICallback) {
        val arg = params.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }

        if (appId != "navigateBack") {
            var url = arg.optString("url")
            FLog.d(TAG, "onPageEvent url : $url")
            if (url == null || url.isBlank()) {
                callback.onFail()
                return
            }
            url = url.removePrefix("/")
            val path = AppConfig.getPath(url, true)
            FLog.d(TAG, "onPageEvent path : $path")
            // A url that AppConfig cannot map yields a blank path, so the call fails before any
            // page event is sent.
            if (path.isBlank()) {
                callback.onFail()
                return
            }
            val rest = url.removePrefix(path)
            FLog.d(TAG, "onPageEvent rest : $rest")
            val targetUrl = AppConfig.getPath(path, false) + ".html" + rest
            // If put throws, arg keeps its original url and the event is still dispatched.
            try {
                arg.put("url", targetUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // navigateBack reaches this line with arg unchanged.
        host.dispatchPageEvent(appId, arg.toString(), callback)
    }

    private fun getEnv(callback: ICallback) {
        try {
            callback.onSuccess(JSONObject().put("miniprogram", true))
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    private fun postMessage(params: JSONObject, callback: ICallback) {
        // 需要特殊处理
        var target = callback
        if (callback is ApiCallback) {
            target = callback.getOriginalCallback()
        }
        val jsbridge = (target as? JsCallbacks.JsCallback)?.getJsBridge()
        var id = 0
        if (jsbridge != null && jsbridge is HtmlWebLayout) {
            id = jsbridge.getWebViewId()
        }
        val arg = params.optString("arg")
        var json: JSONObject? = null
        // arg is parsed only to test whether it is a JSON object. A JSON array or plain text fails
        // the parse and is then quoted.
        try {
            json = JSONObject(arg)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A non-JSON arg is wrapped in double quotes so the service side still receives a JSON
        // string literal. Quotes, backslashes and control characters inside arg are escaped.
        val message = if (json == null) JSONObject.quote(arg) else arg
        host.sendToServiceJSBridge("onBindMessage", message, id)
        // Success is reported with no payload as soon as the message has been handed to the host.
        callback.onSuccess(null)
    }

    /**
     * Null fields of finAppInfo are sent as empty strings, and path is empty when there is no
     * current page.
     */
    private fun getAppletInfo(callback: ICallback) {
        val finAppInfo = host.finAppInfo
        try {
            val info = JSONObject()
            info.put("appId", finAppInfo.appId ?: "")
            info.put("appTitle", finAppInfo.appTitle ?: "")
            info.put("appAvatar", finAppInfo.appAvatar ?: "")
            info.put("appDescription", finAppInfo.appDescription ?: "")
            info.put("appThumbnail", finAppInfo.appThumbnail ?: "")
            info.put("userId", finAppInfo.userId ?: "")
            info.put("path", host.getCurrentPage()?.url ?: "")
            callback.onSuccess(info)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * appId here is always the invokeMiniProgramAPI entry name, because dispatchApi is only
     * reached through that branch of invoke.
     */
    private fun downloadFile(appId: String, params: JSONObject, callback: ICallback) {
        val arg = params.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            // Only url and header are passed on; other download options are dropped.
            val jo = JSONObject()
            jo.put("url", arg.optString("url"))
            // A missing header is left out, because org.json's put with a null value removes the
            // key.
            jo.put("header", arg.optJSONObject("header"))
            downloadModuleHandler.download(appId, jo, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * Only filePath and fileType are forwarded; a missing one becomes an empty string through
     * optString.
     */
    private fun openDocument(params: JSONObject, callback: ICallback) {
        val arg = params.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            val jo = JSONObject()
            jo.put("filePath", arg.optString("filePath"))
            jo.put("fileType", arg.optString("fileType"))
            fileModuleHandler.openDocument(jo, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * The callback is typed ApiCallback here, unlike the other helpers. A missing count becomes 0
     * through optInt, and a missing sizeType or sourceType array is left out, because put with
     * null removes the key.
     */
    private fun chooseImage(params: JSONObject, callback: ApiCallback) {
        FLog.d(TAG, "chooseImage param=$params")
        val arg = params.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            val jo = JSONObject()
            jo.put("count", arg.optInt("count"))
            jo.put("sizeType", arg.optJSONArray("sizeType"))
            jo.put("sourceType", arg.optJSONArray("sourceType"))
            imageModuleHandler.chooseImage(INVOKE_MINI_PROGRAM_API, jo, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * Only path is forwarded to the image handler.
     */
    private fun getLocalImgData(params: JSONObject, callback: ICallback) {
        val arg = params.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            val jo = JSONObject()
            jo.put("path", arg.optString("path"))
            imageModuleHandler.getImageData(jo, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * The applet is closed first. Half a second later, on the main-thread handler, the main
     * process is asked to finish the running applet. Success is reported to the caller at once,
     * without waiting for either step.
     */
    private fun close(callback: ICallback) {
        FLog.e(TAG, "invoke mini-close")
        host.closeApplet()
        MainThreadHandler.getHandler().postDelayed({
            host.callMainProcess("finishRunningApplet") { loaderService ->
                try {
                    // A RemoteException from the cross-process call is only printed, and the
                    // caller has already been told it succeeded.
                    loaderService.finishRunningApplet(host.appId)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }, 500)
        callback.onSuccess(null)
    }

    /**
     * arg is only checked for presence; the whole params, not arg, is handed to the navigate
     * handler. navigateBackMiniProgram below follows the same pattern.
     */
    private fun navigateToMiniProgram(params: JSONObject, callback: ICallback) {
        val arg = params.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
        } else {
            try {
                appletNavigateModuleHandler.navigateToMiniProgram(params, callback)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFail()
            }
        }
    }

    private fun navigateBackMiniProgram(params: JSONObject, callback: ICallback) {
        val arg = params.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
        } else {
            try {
                appletNavigateModuleHandler.navigateBackMiniProgram(params, callback)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFail()
            }
        }
    }

    /**
     * These are the two entry names that invoke accepts. Per-API names from modules are not
     * listed, because they arrive inside params.
     */
    override fun apis(): Array<String> {
        return arrayOf(INVOKE_MINI_PROGRAM_API, JS_SDK_CONFIG)
    }

    /**
     * Calls every module in list order; the other lifecycle methods below do the same.
     */
    override fun onCreate() {
        modules.forEach {
            it.onCreate()
        }
    }

    override fun onResume() {
        modules.forEach {
            it.onResume()
        }
    }

    override fun onPause() {
        modules.forEach {
            it.onPause()
        }
    }

    override fun onDestroy() {
        modules.forEach {
            it.onDestroy()
        }
    }

    /**
     * Any other request code is offered to every module in turn, and each module receives the same
     * callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        // 这两个请求码的结果交给图片模块处理
        if (requestCode == 1017 || requestCode == 1018) {
            imageModuleHandler.onActivityResult(requestCode, resultCode, data, callback)
        } else {
            modules.forEach {
                it.onActivityResult(requestCode, resultCode, data, callback)
            }
        }

    }

    override fun onNewIntent(intent: Intent?) {
        modules.forEach {
            it.onNewIntent(intent)
        }
    }

    private fun getStorageInfo(callback: ICallback) {
        storageModuleHandler.getStorageInfo(callback)
    }

    private fun setNavigationBarTitle(params: JSONObject, callback: ICallback) {
        // Uses arg when it is a JSON object; otherwise the whole params is sent as the page API
        // payload.
        host.invokePageApi("setNavigationBarTitle", (params.optJSONObject("arg") ?: params).toString(), false, callback)
    }

    /**
     * appId here is the API name "authorize" passed by dispatchApi, and a new AuthSettingApi is
     * created for each call.
     */
    private fun authorize(appId: String, data: JSONObject, callback: ICallback) {
        AuthSettingApi(host).invoke(appId, data, callback)
    }

    /**
     * The storage helpers pass arg, not params, to the storage handler. Set and get also pass the
     * entry name as their first argument.
     */
    private fun setStorage(params: JSONObject, callback: ICallback) {
        val arg = params.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        storageModuleHandler.setStorage(INVOKE_MINI_PROGRAM_API, arg, callback)
    }

    /**
     * Reports the host's canNavigateBack result under the key "canNavigateBack"; this call never
     * fails.
     */
    private fun canNavigateBack(callback: ICallback) {
        val canNavigateBack = host.canNavigateBack()
        val result = JSONObject()
        result.put("canNavigateBack", canNavigateBack)
        callback.onSuccess(result)
    }

    private fun removeStorage(params: JSONObject, callback: ICallback) {
        val arg = params.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        storageModuleHandler.removeStorage(arg, callback)
    }

    private fun getStorage(params: JSONObject, callback: ICallback) {
        val arg = params.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        storageModuleHandler.getStorage(INVOKE_MINI_PROGRAM_API, arg, callback)
    }

    private fun clearStorage(callback: ICallback) {
        storageModuleHandler.clearStorage(callback)
    }

    /**
     * Reports the current page's isHtmlWebLayoutActive flag as canGoBack, or false when there is
     * no current page.
     */
    private fun invokeCanGoBack(callback: ICallback) {
        val webView = host.getCurrentPage()
        val canGoBack = webView?.isHtmlWebLayoutActive ?: false
        val result = JSONObject()
        result.put("canGoBack", canGoBack)
        callback.onSuccess(result)
    }

    /**
     * Fails when arg is missing; otherwise arg goes to the request handler with the entry name.
     */
    private fun request(params: JSONObject, callback: ICallback) {
        val arg = params.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        requestModuleHandler.request(INVOKE_MINI_PROGRAM_API, arg, callback)
    }

    /**
     * Uses the in-process appletConfigHandler when it is set and ApiCompatUtil reports that it
     * implements getJSSDKConfig. Otherwise the request goes to the main process through
     * JssdkRequestAction. On both paths the reply reaches callback through a wrapper.
     */
    private fun getJSSDKConfig(appId: String, params: JSONObject, callback: ApiCallback) {
        val clientCaller = FinAppProcessClient
        val canInvoke = ApiCompatUtil.isImplemented(clientCaller.appletConfigHandler, "getJSSDKConfig")
        if (clientCaller.appletConfigHandler != null && canInvoke) {
            clientCaller.appletConfigHandler!!.getJSSDKConfig(params, JssdkConfigCallback(callback))
        } else {
            host.callMainProcess("getJSSDKConfig", JssdkRequestAction(params, callback))
        }
    }

    /**
     * INVOKE_MINI_PROGRAM_API is both an entry name and the same text that assembleResult writes
     * as the errMsg prefix.
     */
    companion object {
        private const val TAG = "WebModule"
        private const val INVOKE_MINI_PROGRAM_API = "invokeMiniProgramAPI"
        private const val JS_SDK_CONFIG = "jssdkConfig"
    }
}
