package com.syvonix.lib.applet.service

import com.syvonix.lib.applet.api.menu.MenuHandler
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.debug.AppDebugChecker
import com.syvonix.lib.applet.subpackage.PackageManager2
import com.syvonix.lib.applet.remotedebug.RemoteDebugManager
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.model.DebugInfo
import com.syvonix.lib.applet.modules.ext.toStringList
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.AppFileUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebChromeClient
import com.syvonix.lib.applet.webview.WebViewClient
import java.io.File
import java.util.UUID
import org.json.JSONObject

/**
 * Runs the mini app's service layer in a hidden web view: it writes and loads the service page
 * with injected window scripts, then adds package scripts to the page through window.injectHtml,
 * tracking each batch by a random callback id until the page reports back.
 */
internal class ServiceWebViewEngine(engineView: ServiceEngineView) : AbsJSEngine(engineView), JSBridge {

    /**
     * Created on first access, so the view and its settings are built only when an engine method
     * first touches it; GONE keeps it invisible even after it is added to the container.
     */
    private val serviceWebView: ServiceWebView by lazy {
        ServiceWebView(engineView.context, finAppConfig, finAppInfo.isDisableTbs).apply {
            visibility = View.GONE
        }
    }

    /**
     * Text that onServiceStart writes over the service html file before startEngine reads it back.
     */
    private val serviceHtmlContent: String by lazy { HtmlContentFactory() }

    /**
     * Batches already sent to the page, keyed by the UUID from createInjectHtmlRecord;
     * onServiceReady removes an entry when the page replies with its id, and loadPackages skips
     * any script still listed here.
     */
    private val injectHtmlRecords by lazy { HashMap<String, ServiceInjectPackageJSRecord>() }

    /**
     * Callers whose scripts were all sent by earlier batches but not yet finished;
     * markServiceReady answers and drops them once every script is complete.
     */
    private val pendingInjectPackageJsRecords by lazy { HashMap<String, ServiceInjectPackageJSRecord>() }

    private val bridgeTag = "WebViewEngine"

    override fun getBridgeTag() = bridgeTag

    /**
     * Used as the document title in remote debug so the service window can be told apart in the
     * console.
     */
    val webViewTag: String
        get() = "webview:${serviceWebView.viewId}"

    /**
     * Ensures the service file exists, overwrites it, reads it back and loads it; onServiceStart
     * must run before readText or an empty or stale page would be read.
     */
    override fun startEngine() {
        val service = ActivityUtils.getServiceHtmlFile(context, finAppInfo.finStoreConfig?.storeName, finAppInfo.frameworkVersion)
        if (!service.exists()) {
            // createNewFile throws if the parent directory is missing, so the directories are made
            // first.
            service.parentFile!!.apply {
                if (!this.exists()) {
                    mkdirs()
                }
            }
            service.createNewFile()
        }
        onServiceStart(service.absolutePath)

        val html = injectJsToHtml(service.readText())

        val baseUrlFile = service.parentFile
        // The trailing separator makes the base URL name the directory itself, so relative script
        // paths in the page resolve inside it.
        val baseUrl = FileUtils2.getFileUrl(baseUrlFile) + File.separator

        serviceWebView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
    }

    /**
     * Prepares the web view: starts remote debugging when needed, clears history, form data and
     * cache, installs the JS bridge and both clients, then attaches the view to the container.
     */
    override fun pauseEngine() {
        if (finAppInfo.appType == "remoteDebug") {
            val debugInfo: DebugInfo = finAppInfo.debugInfo
            RemoteDebugManager.startRemoteDebug(activity, host, debugInfo.channelId, debugInfo.url)
        }

        serviceWebView.clearHistory()
        serviceWebView.clearFormData()
        serviceWebView.clearCache(true)
        val isRemoteDebug = host.finAppInfo.appType == "remoteDebug"
        if (isRemoteDebug) { // 为了在远程调试控制台中勾选 应用服务窗口 时，能显示标题
            // Runs before any page is loaded; onReceivedTitle below keeps the title in place after
            // later loads.
            serviceWebView.executeJavaScript("document.title = '$webViewTag'", null)
        }
        serviceWebView.setJSBridge(host, this)
        serviceWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: IWebView, newProgress: Int) {
                FLog.d(bridgeTag, "onProgressChanged $newProgress")
            }

            override fun onReceivedTitle(view: IWebView, title: String?) {
                // The comparison stops a loop, because setting the title fires onReceivedTitle
                // again with the tag, which then matches.
                if (isRemoteDebug && title != webViewTag) {
                    view.executeJavaScript("document.title = '$webViewTag'", null)
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                val messageLevel = consoleMessage.messageLevel()
                // Only error-level console messages are logged; every message still goes to the
                // default handler.
                if (messageLevel == ConsoleMessage.MessageLevel.ERROR) {
                    FLog.d(bridgeTag, "onConsoleMessage ${consoleMessage.lineNumber()}, $messageLevel, ${consoleMessage.message()}, ${consoleMessage.sourceId()}")
                }
                return super.onConsoleMessage(consoleMessage)
            }
        })
        serviceWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: IWebView, url: String?) {
                // Package scripts are injected after load only when the package loader already
                // holds packages, and never for games.
                if (isInjectReady()) {
                    if (!finAppInfo.isGame) {
                        injectPackageJss()
                    }
                }
            }

            // Checked in order: a resource from FinFileResourceUtil, then the streamed framework
            // file in debug mode, then the ftpkg package; anything else gets the default response.
            override fun shouldInterceptRequest(view: IWebView, url: String?): WebResourceResponse? {
                FLog.d(bridgeTag, "shouldInterceptRequest $url")

                val resource = FinFileResourceUtil.getFinFileResource(host, url)
                if (resource != null) {
                    return resource
                }

                url?.run {
                    val frameworkDirPath = appConfig.getFrameworkDir(context).absolutePath
                    val miniAppSourcePath = appConfig.getMiniAppSourcePath(context)
                    val debugMode = AppDebugChecker.isDebugEnabled(context, host.finAppConfig, finAppInfo)
                    // In debug mode, framework requests other than service.html are served from
                    // the stream-load framework file, but only when that file exists and is
                    // non-empty.
                    if (url.contains(frameworkDirPath) && !url.endsWith("service.html") && debugMode) {
                        val simpleFile = appConfig.getStreamLoadFrameworkFile(context)
                        return if (simpleFile.exists() && simpleFile.length() > 0) {
                            AppFileUtils.getBuiltinWebResourceResponse(context, this, appConfig)
                        } else {
                            super.shouldInterceptRequest(view, url)
                        }
                    } else if (url.contains(miniAppSourcePath) && FtpkgCache.isFlagSet(appConfig.appId)) {
                        return AppFileUtils.getFtpkgWebResourceResponse(host, this, appConfig)
                    }
                    super.shouldInterceptRequest(view, url)
                }
                return super.shouldInterceptRequest(view, url)
            }
        })

        // Added at full size, yet still hidden because the view was created with GONE.
        containerView.addView(serviceWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Reloads service.html from the mini app source directory rather than the framework directory;
     * readText throws if that file is missing.
     */
    override fun resumeEngine() {
        val service = File(appConfig.getMiniAppSourcePath(context), "service.html")
        val html = injectJsToHtml(service.readText())
        val baseUrlFile = service.parentFile
        val baseUrl = FileUtils2.getFileUrl(baseUrlFile) + File.separator
        serviceWebView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
    }

    /**
     * Reached when the page sends the injectHtmlCallback event. onServiceReady runs first so the
     * finished batch is counted as complete before pending callers are checked.
     */
    fun onInjectHtmlCallback(data: String?) {
        FLog.d(bridgeTag, "onInjectHtmlCallback $data")

        onServiceReady(data)
        markServiceReady()
    }

    /**
     * Answers each pending caller with null once all its scripts are complete. Removing through
     * the iterator avoids a ConcurrentModificationException while looping.
     */
    private fun markServiceReady() {
        FLog.d(bridgeTag, "checkPendingInjectPackageJsRecords start: $pendingInjectPackageJsRecords")
        if (pendingInjectPackageJsRecords.isNotEmpty()) {
            val iterator = pendingInjectPackageJsRecords.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val value = next.value
                val packageJss = value.packageJSs
                if (packageLoader.areAllPackageJSsLoaded(packageJss)) {
                    value.valueCallback.onReceiveValue(null)
                    iterator.remove()
                }
            }
        }
        FLog.d(bridgeTag, "checkPendingInjectPackageJsRecords end: $pendingInjectPackageJsRecords")
    }

    override fun sendEventToService(eventName: String?, data: String?, jscallback: String) {
        when (eventName) {
            "injectHtmlCallback" -> onInjectHtmlCallback(data)
            else -> super.sendEventToService(eventName, data, jscallback)
        }
    }

    /**
     * Expects JSON with a callbackId. Blank or malformed input, a missing id or an unknown id are
     * ignored. A match marks the batch complete, passes the id to the caller and removes the
     * record, so a repeated reply for the same id does nothing.
     */
    private fun onServiceReady(paramsString: String?) {
        FLog.d(bridgeTag, "checkInjectHtmlRecords paramsString: $paramsString")
        if (paramsString.isNullOrBlank()) {
            return
        }

        val params = try {
            JSONObject(paramsString)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (params != null) {
            val callbackId = params.optString("callbackId")
            if (callbackId.isNullOrBlank()) {
                return
            }
            FLog.d(bridgeTag, "checkInjectHtmlRecords injectHtmlCallbacks: $injectHtmlRecords")
            val serviceInjectPackageJsRecord = injectHtmlRecords[callbackId]
            FLog.d(bridgeTag, "checkInjectHtmlRecords serviceInjectPackageJsRecord: $serviceInjectPackageJsRecord")
            if (serviceInjectPackageJsRecord != null) {
                packageLoader.addCompletedPackageJSs(serviceInjectPackageJsRecord.packageJSs)
                serviceInjectPackageJsRecord.valueCallback.onReceiveValue(callbackId)
                injectHtmlRecords.remove(callbackId)
            }
        }
    }

    /**
     * Returns the text of a file at a path relative to the mini app source, read from the ftpkg
     * package when flagged, or from disk otherwise; null when it is not found. Bytes are decoded
     * as UTF-8.
     */
    override fun handleRequest(path: String): String? {
        val packageFile = appConfig.getMiniAppSourcePath(context)
        return if (FtpkgCache.isFlagSet(appConfig.appId)) {
            val data: ByteArray? = AppFileUtils.readPackageFileBytes(host, path, packageFile)
            if (data == null) {
                null
            } else {
                String(data)
            }
        } else {
            val file = File(packageFile, path)
            if (file.exists()) {
                FileUtils2.readFileText(file)
            } else {
                null
            }
        }
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        serviceWebView.executeJavaScript(script, valueCallback)
    }

    override fun destroy() {
        serviceWebView.destroy()
    }

    /**
     * Replaces any existing content of the service file.
     */
    private fun onServiceStart(webviewPath: String) {
        val file = File(webviewPath)
        file.writeText(serviceHtmlContent)
    }

    /**
     * For each package, reads its config JSON and takes the lazyCodes list under lazy loading,
     * else links. A package whose config fails to read or parse adds no scripts. With scripts a,
     * b, c where a is complete and nothing is in flight, only b and c are injected, and the caller
     * hears back when the page replies with that batch's id.
     */
    override fun loadPackages(packages: List<Package>, valueCallback: ValueCallback<String>) {
        val packageRootDir = packageLoader.packageRootDir
        val folderPath = FileUtils2.getFileUrl(packageRootDir)
        val lazyLoading = finAppInfo.isLazyLoading
        val packageFiles = packages.map { p ->
            try {
                // ftpkg packages keep the config under one default name inside each package
                // archive; otherwise each subpackage has its own config file.
                val code = if (FtpkgCache.isFlagSet(appConfig.appId)) {
                    PackageManager2.defaultConfigName
                } else {
                    PackageManager2.getSubpackageConfigName(p)
                }

                val content = if (FtpkgCache.isFlagSet(appConfig.appId)) {
                    val data = FtpkgCache.readFile(FtpkgCache.getHandle("$packageRootDir${File.separator}${p.name}${AppFileUtils.PACKAGE_FILE_EXTENSION}"), code)
                    String(data)
                } else {
                    File("$packageRootDir/$code").readText()
                }
                val packageJson = JSONObject(content)

                val linksKey = if (lazyLoading) {
                    "lazyCodes"
                } else {
                    "links"
                }
                // The shared appservice.app.js name is swapped for the current package's own file
                // name.
                val links = packageJson.optJSONArray(linksKey)?.toStringList()?.map {
                    if (it == "appservice.app.js") {
                        // appservice.app.js 替换为该分包对应的文件名
                        PackageManager2.getAppserviceName(p)
                    } else {
                        it
                    }
                }
                FLog.d(bridgeTag, "loadPackageJs $linksKey : $links")
                links ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList<String>()
            }
        }
        val allPackageJss = packageFiles.flatten()
        FLog.d(bridgeTag, "loadPackageJs allPackageJss: $allPackageJss")
        // No scripts at all, so the caller is answered at once.
        if (allPackageJss.isEmpty()) {
            FLog.d(bridgeTag, "loadPackageJs allPackageJss is empty")
            valueCallback.onReceiveValue(null)
        } else {
            // Drops scripts that are already complete or still waiting in a sent batch, so no
            // script is injected twice.
            val packageJss = allPackageJss.filter { js ->
                !packageLoader.isPackageJSLoadCompleted(js) && injectHtmlRecords.values.none { js in it.packageJSs }
            }
            FLog.d(bridgeTag, "loadPackageJs packageJss: $packageJss")
            // Everything requested is complete or in flight: answer now if all are complete,
            // otherwise wait through a pending record.
            if (packageJss.isEmpty()) {
                FLog.d(bridgeTag, "loadPackageJs packageJss is empty")
                if (packageLoader.areAllPackageJSsLoaded(allPackageJss)) {
                    FLog.d(bridgeTag, "loadPackageJs all packages js is load completed")
                    valueCallback.onReceiveValue(null)
                } else {
                    createPendingInjectPackageJsRecord(allPackageJss, valueCallback)
                }
            } else {
                packageLoader.addLoadedPackageJSs(packageJss)
                val scriptStr = packageJss.joinToString("\n") {
                    "<script charset=\"utf-8\" src=\"${folderPath}/$it\" type=\"text/javascript\"></script>"
                }
                FLog.d(bridgeTag, "loadPackageJs content: $scriptStr")
                val paramsStr = JSONObject().put("content", scriptStr).toString()
                // The record is registered before the script runs so the page's reply can find it;
                // paramsStr is valid JSON and is embedded as a JavaScript object literal.
                val script = "javascript:window.injectHtml(document.head, $paramsStr, \"${createInjectHtmlRecord(packageJss, valueCallback)}\")"
                executeInjectScript(packageJss, script, valueCallback)
            }
        }
    }

    /**
     * Injects scripts without reporting back to a caller: first common.app.js under lazy loading
     * or pageframe.js otherwise, then every package script not yet complete, marking each as
     * loaded.
     */
    override fun loadPackageJss(packages: List<Package>) {
        val packageRootDir = packageLoader.packageRootDir
        val folderPath = FileUtils2.getFileUrl(packageRootDir)
        val loadedPackageJSs = mutableListOf<String>()
        val lazyLoading = finAppInfo.isLazyLoading
        // Collects one script tag per line for every script this call adds.
        var scriptStr = ""
        if (lazyLoading) {
            val targetCode = "common.app.js"
            if (!packageLoader.isPackageJSLoadCompleted(targetCode)) {
                packageLoader.markPackageJSLoaded(targetCode)
                loadedPackageJSs.add(targetCode)
                scriptStr += "<script charset=\"utf-8\" src=\"$folderPath/$targetCode\" type=\"text/javascript\"></script>\n"
            }
        } else {
            val targetCode = "pageframe.js"
            if (!packageLoader.isPackageJSLoadCompleted(targetCode)) {
                packageLoader.markPackageJSLoaded(targetCode)
                loadedPackageJSs.add(targetCode)
                scriptStr += "<script charset=\"utf-8\" src=\"$folderPath/$targetCode\" type=\"text/javascript\"></script>\n"
            }
        }

        val packageFiles = packages.map { p ->
            try {
                val json = if (FtpkgCache.isFlagSet(appConfig.appId)) {
                    val code = PackageManager2.defaultConfigName
                    val data = FtpkgCache.readFile(FtpkgCache.getHandle("$packageRootDir${File.separator}${p.name}${AppFileUtils.PACKAGE_FILE_EXTENSION}"), code)
                    JSONObject(String(data))
                } else {
                    val code = PackageManager2.getSubpackageConfigName(p)
                    val codeFile = File("$packageRootDir/$code")
                    JSONObject(codeFile.readText())
                }
                val linksKey = if (lazyLoading) {
                    "lazyCodes"
                } else {
                    "links"
                }
                val links = json.optJSONArray(linksKey)?.toStringList()?.map {
                    if (it == "appservice.app.js") {
                        // appservice.app.js 替换为该分包对应的文件名
                        PackageManager2.getAppserviceName(p)
                    } else {
                        it
                    }
                }
                FLog.d(bridgeTag, "loadPackageJs $linksKey : $links")
                links ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList<String>()
            }
        }
        val allPackageJss = packageFiles.flatten()
        allPackageJss.forEach {
            if (!packageLoader.isPackageJSLoadCompleted(it)) {
                packageLoader.markPackageJSLoaded(it)
                loadedPackageJSs.add(it)
                scriptStr += "<script charset=\"utf-8\" src=\"$folderPath/$it\" type=\"text/javascript\"></script>\n"
            }
        }
        FLog.d(bridgeTag, "injectPackageJss content: $scriptStr")
        // When nothing new was found, no script runs and no record is created.
        if (scriptStr.isNotBlank()) {
            val paramsStr = JSONObject().put("content", scriptStr).toString()
            // The no-op callback still gets a record, so the page's reply marks these scripts
            // complete.
            val value = ValueCallback<String> { }
            val script = "javascript:window.injectHtml(document.head, $paramsStr, \"${createInjectHtmlRecord(loadedPackageJSs, value)}\")"
            executeInjectScript(loadedPackageJSs, script, value)
        }
    }

    /**
     * Adds the window set-up scripts to the service html. On any failure the original html is
     * returned so the page still loads.
     */
    private fun injectJsToHtml(html: String): String {
        return try {
            val debugMode = AppDebugChecker.isDebugEnabled(context, host.finAppConfig, finAppInfo)
            // Null when there is no current page or capsule button container.
            val uiConfig = host.getCurrentPage()?.capsuleView?.buttonContainer?.let { MenuHandler(host).getMenuButtonRect(it) }
            WindowScriptInjector.buildInjectScript(context, html, finAppConfig.uiConfig.isUseNativeLiveComponent, null, finAppConfig.pageCountLimit, debugMode, finContext.startParams, appConfig, uiConfig, WindowScriptInjector.buildHostInfo(host), WindowScriptInjector.buildAppInfo(finAppInfo))
        } catch (e: Exception) {
            FLog.e(bridgeTag, "injectJSToHTML error", e)
            html
        }
    }

    fun setTransparentBackground() {
        serviceWebView.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Reports whether the package loader holds any packages.
     */
    private fun isInjectReady(): Boolean {
        return packageLoader.hasPackages()
    }

    /**
     * Not sent to the page; only markServiceReady resolves these records.
     */
    private fun createPendingInjectPackageJsRecord(packageJSs: List<String>, valueCallback: ValueCallback<String>) {
        val callbackId = UUID.randomUUID().toString()
        val pendingInjectPackageJsRecord = ServiceInjectPackageJSRecord(callbackId, packageJSs, valueCallback)
        pendingInjectPackageJsRecords[callbackId] = pendingInjectPackageJsRecord
        FLog.d(bridgeTag, "createPendingInjectPackageJsRecord: $pendingInjectPackageJsRecord")
    }

    /**
     * The returned id is placed in the injectHtml call and comes back through onServiceReady.
     */
    private fun createInjectHtmlRecord(packageJSs: List<String>, valueCallback: ValueCallback<String>): String {
        val callbackId = UUID.randomUUID().toString()
        val serviceInjectPackageJsRecord = ServiceInjectPackageJSRecord(callbackId, packageJSs, valueCallback)
        injectHtmlRecords[callbackId] = serviceInjectPackageJsRecord
        FLog.d(bridgeTag, "createInjectHtmlRecord: $serviceInjectPackageJsRecord")
        return callbackId
    }

    /**
     * If the evaluation returns nothing, after quotes are stripped, completion is assumed after a
     * delay. For example, a result of two quote marks becomes empty and takes the delayed path,
     * while any non-blank result waits for the page's injectHtmlCallback.
     */
    private fun executeInjectScript(packageJSs: List<String>, script: String, valueCallback: ValueCallback<String>) {
        FLog.d(bridgeTag, "injectPackagesJs $script")
        serviceWebView.executeJavaScript(script, ValueCallback { value ->
            FLog.d(bridgeTag, "injectPackagesJs $script, $value")
            // 注入脚本未返回结果时，延迟 200ms 后标记为已加载完成
            val v = value?.removePrefix("\"")?.removeSuffix("\"")
            if (v.isNullOrBlank()) {
                // After 200 ms the scripts are marked complete, pending callers are released, and
                // this caller gets null.
                serviceWebView.postDelayed({
                    packageLoader.addCompletedPackageJSs(packageJSs)
                    markServiceReady()
                    valueCallback.onReceiveValue(null)
                }, 200)
                return@ValueCallback
            }
        })
    }

    /**
     * Service web view subclass that differs from FinWebView only in the tag it reports.
     */
    class ServiceWebView(
        context: Context, config: FinAppConfig, disableTbs: Boolean?
    ) : FinWebView(context, config, false, disableTbs) {
        override fun tag(): String = "ServiceWebView"
    }
}
