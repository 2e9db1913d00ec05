/*
 * Runs the service-layer JavaScript of an applet and connects it to the host: it exposes the
 * host's runtime pieces as properties, sends events between the service layer, the API dispatcher
 * and the page web views, and works out which package's JS still has to be loaded.
 * injectPackageJss picks a package from the start page, fetches packages in the background, hands
 * the result to the subclass's loadPackageJss and then moves the applet state to page load; a
 * failed fetch moves it to failure instead. Calls from the service layer arrive through
 * handleEvent (answered at once) or sendEventToService (answered later through ServiceCallback and
 * invokeCallbackHandler). The serviceReady flag on the engine params is shared by the game and
 * normal ready events, so whichever arrives first sets it and the other then does nothing.
 */
package com.syvonix.lib.applet.service

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.remotedebug.RemoteDebugManager
import com.syvonix.lib.applet.subpackage.PackageManager2
import com.syvonix.lib.applet.main.AppletHomeControllers
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.main.host.getAppletRuntime
import com.syvonix.lib.applet.main.host.getVConsoleManager
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.main.host.getPageStack
import com.syvonix.lib.applet.modules.ext.JsonUtils2
import android.webkit.ValueCallback
import com.syvonix.lib.applet.interfaces.ICallback
import android.content.Intent
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import com.syvonix.lib.applet.modules.ext.ifNullOrBlank
import com.syvonix.lib.applet.modules.ext.isInvalid
import com.syvonix.lib.applet.modules.ext.jsonArrayToList
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import com.syvonix.lib.applet.page.view.webview.WebViewManager
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.utils.AppFileUtils
import org.json.JSONObject
import java.io.File

/**
 * Subclasses supply the package loading; this base keeps no state of its own apart from the lazy
 * console check and reads everything else through engineParams and host on each access.
 */
abstract class AbsJSEngine(private val engineParams: ServiceEngineView) : IJSEngine {

    protected val host = engineParams.host
    val activity: FragmentActivity
        get() = engineParams.host.activity
    val context: Context
        get() = engineParams.context
    /** The view the engine's own views (the service web view) are added to. */
    val containerView: ViewGroup
        get() = engineParams
    val apiDispatcher: ApiDispatcher
        get() = host.getAppletRuntime().apisManager
    val appConfig: AppConfig
        get() = host.appConfig
    val engineParam
        get() = engineParams
    val finAppConfig: FinAppConfig
        get() = host.finAppConfig
    val finAppInfo: FinAppInfo
        get() = host.finAppInfo
    val appletManager
        get() = host.getAppletRuntime().finAppletStateManager
    val finContext: FinContext
        get() = host.getRuntime()
    val hostObj: Host
        get() = host
    val packageLoader: PackageManager2
        get() = finContext.packageManager
    val webViewManager: WebViewManager
        get() = finContext.webViewManager
    val appletRuntime
        get() = host.getAppletRuntime()
    /**
     * Evaluated only once, on the first read of useStandaloneVConsole, so the activity and host
     * must be usable by then; later changes to console availability are not seen.
     */
    private val standaloneVConsole = lazy {
        VConsoleManager.isConsoleAvailable(activity, host)
    }
    val useStandaloneVConsole: Boolean
        get() = standaloneVConsole.value

    /**
     * Game ready path: the flag check means the controller hears onGameServiceReady only once, and
     * not at all if custom_event_serviceReady already set the flag; the cast requires the host
     * activity to be a FinAppHomeActivity.
     */
    private fun markServiceReady() {
        if (engineParam.serviceReady) {
            return
        }
        engineParam.serviceReady = true
        AppletHomeControllers.from(activity as FinAppHomeActivity).onGameServiceReady()
    }

    fun injectPackageJss() {
        // Games never take this path, so nothing is fetched and the applet state is not moved here
        // for them.
        if (finAppInfo.isGame) {
            FLog.d(TAG, "injectPackageJss is game return")
            return
        }

        // The root path without its leading slash is the default page, e.g. "/pages/index" becomes
        // "pages/index"; a non-blank pageURL in the start params replaces it the same way.
        val path = appConfig.rootPath.removePrefix("/")
        var subPath = path
        val startParams = finAppInfo.startParams
        FLog.d(TAG, "injectPackageJss startParams : $startParams")
        if (startParams != null) {
            val pageURL = startParams.pageURL
            if (!pageURL.isNullOrBlank()) {
                subPath = pageURL.removePrefix("/")
            }
        }

        val packageManager = packageLoader
        var subPack = packageManager.findPackageByPage(subPath)
        // When the page belongs to no subpackage, the main package is used together with its first
        // non-blank page; if there is no main package either, subPath falls back to the root path
        // and subPack stays null.
        if (subPack == null) {
            // 找不到对应分包时使用主包的第一个页面
            val pack = packageManager.findAppPackage()
            subPack = pack
            subPath = pack?.pages?.first { !it.isNullOrBlank() }.ifNullOrBlank { path }
        }

        FLog.d(TAG, "injectPackageJss path : $subPath, pack : $subPack")

        // The fetch runs off the calling thread; the chosen path and package are captured so that
        // a failure can be reported against them.
        doAsync {
            packageManager.fetchPackages(subPath, object : FinSimpleCallback<List<Package>>() {
                override fun onSuccess(result: List<Package>) {
                    FLog.d(TAG, "injectPackageJss getPackages result : $result")
                    if (activity.isInvalid()) {
                        return
                    }
                    // initConfig is posted to the UI thread, while loadPackageJss and
                    // transitionToPageLoad below run on the thread that delivers the callback and
                    // do not wait for it.
                    activity.runOnUiThread {
                        if (activity.isInvalid()) {
                            return@runOnUiThread
                        }
                        webViewManager.initConfig(finAppInfo)
                    }

                    loadPackageJss(result)
                    // The argument tells the state manager whether a page is already on screen
                    // when loading moves on.
                    appletManager.transitionToPageLoad(host.getCurrentPage() != null)
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    FLog.e(TAG, "getPageFile onError $errCode, $errMsg")
                    activity.runOnUiThread {
                        if (activity.isInvalid()) {
                            return@runOnUiThread
                        }
                        onGetPackageFailed(subPath, subPack, errCode, errMsg)
                    }
                }
            })
        }
    }

    /**
     * A null package means the page matched no package at all, reported as page not found;
     * otherwise a subpackage download failed. The message from the fetch is used when present, and
     * the string resource only stands in for a missing one.
     */
    private fun onGetPackageFailed(
        path: String?,
        pack: Package?,
        errCode: Int,
        errMsg: String?
    ) {
        FLog.d(TAG, "onGetPackageFailed $path, $pack")
        if (pack == null) {
            appletManager.transitionToFailure(
                Error(
                    errCode,
                    "",
                    errMsg.orDefault(activity.getString(R.string.fin_applet_page_not_found))),
                false
            )
        } else {
            appletManager.transitionToFailure(
                Error(
                    errCode,
                    "",
                    errMsg.orDefault(
                        activity.getString(
                            R.string.fin_applet_error_code_download_applet_subpackage_failed
                        ).replaceAppletNameWithText()
                    )),
                false
            )
        }
    }

    /**
     * The standalone console gets the first chance at each event and stops it by returning true.
     * Known actions are handled here, and anything else, including a null action, goes to the
     * current page's onServiceEvent; it is dropped when no page is shown.
     */
    override fun onCustomEvent(action: String?, params: String?, extra: String?) {
        if (useStandaloneVConsole) {
            if (hostObj.getVConsoleManager().handleEvent(action, params, extra)) {
                return
            }
        }
        if (action != null) {
            when (action) {
                "custom_event_gameConfigUpdate" -> {
                    onGameConfigUpdate(params)
                    return
                }
                "custom_event_gameServiceReady" -> {
                    markServiceReady()
                    return
                }
                "custom_event_serviceReady" -> {
                    onServiceReady(params)
                    return
                }
                "custom_event_serviceStart" -> {
                    onServiceStart(params)
                    return
                }
                "custom_event_onLaunchCalled" -> {
                    appletRuntime.onLaunchCalled()
                    return
                }
                "custom_event_H5_LOG_MSG" -> {
                    FLog.d(TAG, params)
                    return
                }
            }
        }

        host.getCurrentPage()?.let { it.onServiceEvent(it.pageCore, action, params, extra) }
    }

    /**
     * Only the two named bridges are told apart; any other or null service name goes to the page
     * bridge. No view id is passed, so the target is always the page on screen.
     */
    override fun dispatchToJsBridge(service: String?, event: String?, params: String?) {
        when (service) {
            "HtmlWebJSBridge" -> sendToWebJSBridge(event, params, null, null)
            "ServiceJSBridge" -> sendToServiceJSBridge(event, params, null, null)
            else -> sendToPageJSBridge(event, params, null, null)
        }
    }

    override fun handleEvent(event: String?, params: String?): String? {
        return apiDispatcher.invokeSync(Event(event, params))
    }

    override fun sendEventToService(event: String?, params: String?, jsCallbackId: String) {
        // applyUpdate restarts the host instead of reaching the dispatcher, and its jsCallbackId
        // is never answered.
        if ("applyUpdate" == event) {
            host.restart(null, null, null)
        } else {
            apiDispatcher.invokeAsync(Event(event, params, jsCallbackId), ServiceCallback(event, jsCallbackId))
        }
    }

    override fun invokeCallbackHandler(callbackId: String?, result: String?) {
        // callbackId and result are pasted into the script unquoted, so result must already be
        // JSON text, e.g. callbackId 3 and {"a":1} give
        // "javascript:ServiceJSBridge.invokeCallbackHandler(3,{"a":1})"; a null argument is
        // written as the word null.
        executeJavaScript(
            String.format(
                "javascript:ServiceJSBridge.invokeCallbackHandler(%s,%s)", callbackId, result
            )
        )
    }

    /**
     * Called from injectPackageJss with the fetched packages, before the applet state moves to
     * page load.
     */
    abstract fun loadPackageJss(result: List<Package>)

    /**
     * Builds a map from package name to the JS paths of that package that are not yet loaded, and
     * marks them loaded straight away, so a second call for the same package gives an empty list.
     * Files named appservice.app.js exist in several packages, so they are tracked under the
     * package name plus "_", e.g. "sub1_appservice.app.js"; other files are tracked by their bare
     * path.
     */
    fun collectPackageJssForStreamLoad(subPkgList: List<Package>): Map<String, List<String>> {
        val info = finAppInfo
        val packageManager = packageLoader
        val rootDir =
            packageManager.packageRootDir
        val isLazyLoading = info.isLazyLoading

        val map = hashMapOf<String, List<String>>()
        subPkgList.forEach { subPkg ->
            try {
                // Each package config is read out of the package's stream containers under rootDir.
                // 读取并解密分包配置
                val subPkgJsonBuffer = AppFileUtils.readPackageFileBytes(host, PackageManager2.getSubpackageConfigName(subPkg), rootDir.absolutePath)!!
                val subPkgJsonString = String(subPkgJsonBuffer)
                val jsonObject = JSONObject(subPkgJsonString)

                // 根据是否要延迟加载获取对应的js数组
                val key = if (isLazyLoading) "lazyCodes" else "links"
                val jsArray = jsonArrayToList<String>(jsonObject.optJSONArray(key))?.filter { jsPath ->
                    if (jsPath.contains("appservice.app.js")) {
                        !packageManager.isPackageJSLoadCompleted(subPkg.name + "_" + jsPath)
                    } else {
                        // 是否已经加载过
                        !packageManager.isPackageJSLoadCompleted(jsPath)
                    }
                }

                FLog.d(TAG, "getPackageJssForStreamLoad $key : $jsArray")

                // 记录已经加载的js文件信息
                if (jsArray != null) {
                    // Each file is marked under the same key the check above uses for it.
                    jsArray.filter { it.contains("appservice.app.js") }.forEach { jsPath ->
                        packageManager.markPackageJSLoaded(subPkg.name + "_" + jsPath)
                    }
                    packageManager.addLoadedPackageJSs(jsArray.filterNot { it.contains("appservice.app.js") })
                }
                val name = subPkg.name
                // A package without a name gets no entry, although its files were already marked
                // loaded above.
                if (name != null) {
                    map[name] = jsArray ?: emptyList()
                }
            } catch (e: Exception) {
                // A failure in one package does not stop the others from being collected.
                e.printStackTrace()
                emptyList<Package>()
            }
        }
        return map
    }

    /**
     * Same selection as collectPackageJssForStreamLoad, but the config is read as a plain file
     * under rootDir and a single flat list is returned in package order. An entry that is exactly
     * appservice.app.js is renamed through getAppserviceName before the loaded check, so check and
     * record use the same name.
     */
    fun getPackageJSs(subPkgList: List<Package>): List<String> {
        val info = finAppInfo
        val packageManager = packageLoader
        val rootDir =
            packageManager.packageRootDir
        val isLazyLoading = info.isLazyLoading
        val jsList = subPkgList.map { subPkg ->
            try {
                val path = PackageManager2.getSubpackageConfigName(subPkg)
                val subPkgJson = File("$rootDir/$path").readText()
                val jsonObject = JSONObject(subPkgJson)
                // 根据是否要延迟加载获取对应的js数组
                val key = if (isLazyLoading) "lazyCodes" else "links"
                // 获取完整的js路径（带独立分包路径
                val jsArray = jsonArrayToList<String>(jsonObject.optJSONArray(key))?.map {
                    if (it == "appservice.app.js") {
                        PackageManager2.getAppserviceName(subPkg)
                    } else {
                        it
                    }
                }?.filter {
                    // 是否已经加载过
                    !packageManager.isPackageJSLoadCompleted(it)
                }

                // The loaded files are recorded before the caller has run any of them, so a later
                // call skips them even if running them fails.
                FLog.d(TAG, "getPackageJSs $key : $jsArray")

                // 记录已经加载的js文件信息
                packageManager.addLoadedPackageJSs(jsArray)
                jsArray ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                // A package whose config cannot be read or parsed adds nothing to the merged list.
                emptyList()
            }
        }

        // 合并所有js
        return jsList.flatten()
    }

    /**
     * A null params is ignored; like markServiceReady, this needs the host activity to be a
     * FinAppHomeActivity.
     */
    private fun onGameConfigUpdate(params: String?) {
        params?.let {
            AppletHomeControllers.from(activity as FinAppHomeActivity).updateGameConfig(it)
        }
    }

    /**
     * Only the first ready event reaches the runtime. For a remoteDebug applet on a
     * ServiceWebViewEngine, the debugger is also switched to this engine's web view.
     */
    private fun onServiceReady(params: String?) {
        FLog.d(TAG, "onEventServiceReady params=$params")
        if (!engineParams.serviceReady) {
            engineParams.serviceReady = true
            appletRuntime.onServiceReady()
            if (this is ServiceWebViewEngine && finAppInfo.appType == "remoteDebug") {
                RemoteDebugManager.switchToPage(webViewTag)
            }
        }
    }

    private fun onServiceStart(params: String?) {
        FLog.d(TAG, "onEventServiceStart params=$params")
        // No guard here, so every start event is forwarded to the runtime.
        appletRuntime.onServiceStart()
    }

    companion object {
        private const val TAG = "AbsJSEngine"
    }

    /** The service layer's event for the pages whose web view ids [viewIds] lists (a JSON array). */
    override fun publish(event: String?, paramStr: String?, viewIds: String?) {
        // viewIds is parsed as a JSON integer array, e.g. "[1,3]" sends to pages 1 and 3; ids not
        // found in the page stack are skipped.
        JsonUtils2.parseIntArray(viewIds).forEach { id ->
            host.getPageStack().findPage(id)?.pageCore?.pageWebView?.sendToPageJSBridge(event, paramStr, id, null)
        }
    }

    /** Sends [event] to the page whose web view id is [viewId] (the page shown when null). */
    override fun sendToPageJSBridge(event: String?, params: String?, viewId: Int?, valueCallback: ValueCallback<String>?) {
        // When no page matches or it has no page web view, the event is dropped and valueCallback
        // is never called.
        val page = if (viewId == null) host.getCurrentPage() else host.getPageStack().findPage(viewId)
        page?.pageCore?.pageWebView?.sendToPageJSBridge(event, params, viewId, valueCallback)
    }

    /** Sends [event] to the web page embedded in the page whose web view id is [viewId] (the page shown when null). */
    override fun sendToWebJSBridge(event: String?, params: String?, viewId: Int?, valueCallback: ValueCallback<String>?) {
        // Dropped the same way when the page has no embedded web layout or web view.
        val page = if (viewId == null) host.getCurrentPage() else host.getPageStack().findPage(viewId)
        page?.pageCore?.htmlWebLayout?.webView?.sendToWebJSBridge(event, params, viewId, valueCallback)
    }

    /** An event the service layer raises: handled as its custom events are. */
    override fun dispatchEvent(type: String?, data: String?) {
        // Goes through the same console check and action switch, with extra always null.
        onCustomEvent(type, data, null)
    }

    /** Answers one call of the service layer: its callback [callbackId] hears the result, marked with the event and its outcome. */
    private inner class ServiceCallback(private val event: String?, private val callbackId: String) : ICallback {
        /**
         * The dispatcher builds the reply from the event name (empty when null), the result and
         * the outcome word, and its text goes back through invokeCallbackHandler.
         */
        private fun answer(result: JSONObject?, outcome: String) =
            invokeCallbackHandler(callbackId, ApiDispatcher.answer(event.orEmpty(), result, outcome).toString())

        override fun onSuccess(result: JSONObject?) = answer(result, "ok")
        override fun onFail(result: JSONObject?) = answer(result, "fail")
        override fun onFail() = answer(null, "fail")
        override fun onCancel() = answer(null, "cancel")

        /**
         * A null intent is ignored; activities start from the host activity, so any result reaches
         * that activity.
         */
        override fun startActivity(intent: Intent?) {
            intent?.let { activity.startActivity(it) }
        }

        @Suppress("DEPRECATION")
        override fun startActivityForResult(intent: Intent?, requestCode: Int) {
            intent?.let { activity.startActivityForResult(it, requestCode) }
        }
    }
}
