/*
 * Hosts a web page in a translucent full-screen layer and connects it to a view model. loadUrl
 * creates the WebViewMain the first time it is needed, replays any scheme allow lists that were
 * held back, tells the view model that a load is starting, and then loads the page. The view model
 * pushes state in through the @VMProperty methods. Page callbacks arrive in handleCallbackAction
 * as numeric action codes and fan out to navigation, permissions, image saving, cookies and
 * dialogs. Replies go back through dispatchEvent and sendPluginCall, which both end in
 * getViewModel(this).handle. The nullable webView field is the shared state: it is created in
 * initWebView and dropped by destroyWebView on close or on activity destroy.
 */
package com.tencent.wemeet.components.webview.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.ConsoleMessage
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.components.webview.binding.TranslucentContainerBinding
import com.tencent.wemeet.components.webview.embedded.X5EmbeddedElements
import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.components.webview.view.ViewModelShareSheet
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.navigate2
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity as getMVVMActivity
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.base.ActivityController
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.ext.requestPermission
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.InMeetingFileOpener
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.NotificationHelper
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.webview.ToolbarItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

class TranslucentFullScreenContainer(
    context: Context,
    attributeSet: AttributeSet?
) :
    ConstraintLayout(context, attributeSet), WebViewMainHost, WebViewChromeListener, MVVMStatefulView {

    /**
     * Inflating with this as the parent attaches the layout's children directly to the container,
     * so the binding's views exist before init runs.
     */
    private val binding = TranslucentContainerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until the first loadUrl and becomes null again after destroyWebView. Every use
     * goes through ?., so calls made in between do nothing.
     */
    private var webView: WebViewMain? = null

    /**
     * Built on first access only. Item 2048 is the id that updateShareMenu gives the refresh icon,
     * and it reloads the current page. Any other id goes to dispatchEvent with an empty map, which
     * becomes handle(3, {action: id}).
     */
    private val shareActionSheet by lazy {
        ViewModelShareSheet(getMVVMActivity(this), getViewModel(this)).apply {
            setToolbarItemSelectListener { item ->
                when (item.id) {
                    2048 -> {
                        onReloadUrl(webView?.url ?: "")
                    }

                    else -> {
                        dispatchEvent(item.id, emptyMap())
                    }
                }
            }
        }
    }

    // Scheme allow lists received before the web view exists; applied in initWebView
    private var pendingUrlSchemeAllowList: Variant.Map? = null

    private var pendingOpenThirdAppSchemeAllowList: Variant.Map? = null

    /**
     * updateShareMenu reads this flag to decide whether the open sheet must be dismissed before
     * its items are replaced.
     */
    private var shareSheetShowing: Boolean = false

    /**
     * Holds at most one list, because updateShareMenu clears it before adding.
     */
    private val menuItems = ArrayList<List<ToolbarItem>>()

    /**
     * Wires the two buttons of the load-failed layout. Throttled listeners keep a burst of taps
     * from reloading or closing more than once.
     */
    init {
        getReloadingBtn().setOnThrottleClickListener {
            onReloadUrl(webView?.url ?: "")
        }
        getCloseBtn().setOnThrottleClickListener {
            closeWebView()
        }
    }

    /**
     * The order matters. The container is shown first, the web view is created if needed, and only
     * then is the view model notified, because the notification reads the user agent from the web
     * view. After that the page loads, and a reload is scheduled 500 ms later.
     */
    fun loadUrl(url: String) {
        binding.flFragmentContainer.visibility = VISIBLE
        if (webView == null) {
            initWebView()
        }
        notifyViewModelLoad()
        updateVisible(true)
        webView?.loadUrl(url)
        //延迟刷新数据
        webView?.postDelayedFunction({ refreshWebView() }, 500L)
    }

    /**
     * An empty URL becomes about:blank, so loadUrl("") still creates and shows a web view with a
     * blank page.
     */
    fun loadUrlOrBlank(url: String) {
        loadUrl(if (url.isEmpty()) "about:blank" else url)
    }

    override fun onReceivedTitle(title: String) {
    }

    /**
     * Sends two messages in a fixed order: code 11 carries the current user agent (null if no web
     * view exists) with a forced refresh, then code 0 carries the load tag "main".
     */
    private fun notifyViewModelLoad() {
        getViewModel(this).handle(
            11,
            Variant.ofMap("user_agent" to getCurrentUserAgent(), "is_force_refresh" to true)
        )
        getViewModel(this).handle(0, Variant.ofMap("load_tag" to "main"))
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE and shows a rationale that includes the app name. The page's
     * request map is passed unchanged to FullScreenPermissionCallback together with this
     * container.
     */
    private fun onRdySaveImg(rdyMap: Map<*, *>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "handleSaveImgToAlbum from js", null, "unknown_file", "unknown_method", 0)
        val msg = context.getString(R.string.wm_permission_storage_rationale, AppNameHelper.getAppName(context))
        val ok = context.getString(R.string.wm_permission_storage_settings)
        MVVMViewHelper.getBaseActivity(this).requestPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, msg, ok,
            FullScreenPermissionCallback(this, rdyMap)
        )
    }

    /**
     * A missing key falls back to "". A key that is present but not a String makes the as cast
     * throw.
     */
    private fun doSaveImgToAlbum(rdyMap: Map<*, *>) {
        val path = if (rdyMap.containsKey("path")) rdyMap["path"] as String else ""
        val callId = if (rdyMap.containsKey("callId")) rdyMap["callId"] as String else ""
        val callback = if (rdyMap.containsKey("callback")) rdyMap["callback"] as String else ""
        // Without a path, the page's callback is never called, so the page gets no reply at all.
        if (path.isEmpty()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "rdy to saved img is not existed", null, "unknown_file", "unknown_method", 0)
            return
        }

        val exceptionHandler = TranslucentFullScreenErrorHandler(CoroutineExceptionHandler, this)
        // Runs on the activity's lifecycleScope, so the job is cancelled if the activity is
        // destroyed. The insert runs on the IO dispatcher, and the reply to the page runs back on
        // the scope's dispatcher. For example, callId "7" with a successful insert evaluates
        // callback({"callId":"7","saved":true}).
        val job = MVVMViewHelper.getBaseActivity(this).lifecycleScope.launch(exceptionHandler) {
            val saved = withContext(Dispatchers.IO) {
                // insertImage returns null when it cannot store the image, which gives saved =
                // false. An exception thrown here goes to the exception handler instead, and then
                // no JS callback runs.
                MediaStore.Images.Media.insertImage(context.contentResolver, path, File(path).name, null) != null
            }
            val result = JSONObject().put("callId", callId).put("saved", saved)
            webView?.evaluateJavascript(JsScriptBuilder.ensureJsPrefix("$callback($result)"), ValueCallback<String> { })
        }
        // Logs the completion cause, which is null on success and the exception or cancellation
        // otherwise.
        job.invokeOnCompletion {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "rdy to saved img completed : $it", null, "unknown_file", "unknown_method", 0)
        }
    }


    /**
     * Maps the page's permission names to Android permissions. Any other name yields an empty
     * string.
     */
    private fun getPermissionName(permission: String): String {
        return when (permission) {
            "phone" -> Manifest.permission.CALL_PHONE
            "calendar" -> Manifest.permission.WRITE_CALENDAR
            "photo" -> Manifest.permission.READ_EXTERNAL_STORAGE
            else -> ""
        }
    }

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.ofApp(49)

    /**
     * Shows the web view and the load-failed view as opposites. updateVisible(true) hides the
     * failure layout.
     */
    fun updateVisible(isVisible: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "updateVisible success = $isVisible", null, "unknown_file", "unknown_method", 0)
        webView?.visibility = if (isVisible) VISIBLE else GONE
        getLoadFailedView().visibility = if (isVisible) GONE else VISIBLE
    }

    /**
     * checkSelfPermission normally returns only granted or denied. Any other value is logged and
     * reported as "not sure".
     */
    private fun mapPermissionResult(result: Int): Int {
        return when (result) {
            PackageManager.PERMISSION_DENIED -> PermissionJSResult.PermissionDenied.result
            PackageManager.PERMISSION_GRANTED -> PermissionJSResult.PermissionGranted.result
            else -> {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "unknown PERMISSION_RESULT $result", null, "unknown_file", "unknown_method", 0)
                PermissionJSResult.PermissionNotSure.result
            }
        }
    }

    /**
     * With a web view present, the list is applied at once. Otherwise a copy is kept and
     * initWebView replays it through this same method.
     */
    @VMProperty(name = 130002)
    fun updateUrlSchemeAllowList(value: Variant.Map) {
        webView?.run {
            setUrlSchemeAllowList(value)
        } ?: run {
            pendingUrlSchemeAllowList = value.copy()
        }
    }

    /**
     * Flattens the map's "scheme" list into strings, so {scheme: ["a", "b"]} becomes ["a", "b"].
     * Without a web view, the whole map is kept pending instead.
     */
    @VMProperty(name = 130022)
    fun updateOpenThirdAppSchemeAllowList(value: Variant.Map) {
        webView?.run {
            val list = ArrayList<String>()
            value["scheme"].asList().forEach {
                list.add(it.asString())
            }
            setOpenThirdAppSchemeAllowList(list)
        } ?: run {
            pendingOpenThirdAppSchemeAllowList = value.copy()
        }
    }

    /**
     * Sets up the web view in this order: create it, replay the pending allow lists, stamp
     * statistics, add it to the container, attach callbacks, then init and make the background
     * transparent.
     */
    private fun initWebView() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "initWebView", null, "unknown_file", "unknown_method", 0)
        webView = WebViewMain(context)
        // This has to come after the assignment. The update methods only apply a list when webView
        // is non-null; otherwise they would just store it as pending again.
        pendingUrlSchemeAllowList?.let { updateUrlSchemeAllowList(it) }
        pendingOpenThirdAppSchemeAllowList?.let { updateOpenThirdAppSchemeAllowList(it) }
        // All four timestamps are taken at practically the same moment, because nothing is
        // preloaded for this container.
        webView?.mStatistics?.let { statistics ->
            statistics.clickStartTime = System.currentTimeMillis()
            statistics.webviewInitTime = System.currentTimeMillis()
            statistics.obtainWebviewTime = System.currentTimeMillis()
            statistics.webviewStartTime = System.currentTimeMillis()
            statistics.preloadWebProcess = false
        }
        // Fills the whole fragment container, which loadUrl has already made visible.
        binding.flFragmentContainer.addView(
            webView, LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
        )
        webView?.setViewModelCallback(this)
        webView?.init()
        webView?.setChromeClientCallback(this)
        webView?.setBackgroundTransparent()
    }

    /**
     * The value is logged even when no web view exists, in which case it is dropped.
     */
    @VMProperty(name = 130004)
    fun updateUserAgentInfo(data: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "user agent = $data", null, "unknown_file", "unknown_method", 0)
        webView?.run {
            updateUserAgentInfo(data)
        }
    }

    @VMProperty(name = 130007)
    fun updateTicketCookie(value: Variant.Map) {
        webView?.run {
            updateTicketCookie(value)
        }
    }

    /**
     * Callbacks the view model receives from outside are handled exactly like those coming from
     * the page.
     */
    @VMProperty(name = 130000)
    fun handleExternalCallback(data: Variant.Map) {
        handleCallbackAction(data)
    }

    @VMProperty(name = 130001)
    fun handleNativeCallJS(data: Variant.Map) {
        webView?.run {
            handleNativeCallJS(data)
        }
    }

    @VMProperty(name = 130031)
    fun handleWebAppExit() {
        webView?.run {
            handleWebAppExit()
        }
    }

    /**
     * Runs the script exactly as given, without the ensureJsPrefix wrapping used elsewhere. The
     * evaluation result is ignored, and a map without "js" does nothing.
     */
    @VMProperty(name = 130028)
    fun nativeCallUnwrapJs(value: Variant.Map) {
        if (value.has("js")) {
            val js = value["js"].asString()
            webView?.evaluateJavascript(js, ValueCallback<String> { })
        }
    }

    /**
     * Dispatches on callback_action. Codes not listed here are ignored. Most branches unwrap
     * data["param"] through toRemoteMap()["value"] and cast it hard, so a payload with a different
     * shape throws.
     */
    fun handleCallbackAction(data: Variant.Map) {
        when (data.getInt("callback_action")) {
            // load state of the page
            253 -> {
                // Code 253 reports the page's load state. On a load error, the failure layout and
                // its close button replace the web view. Otherwise both are hidden, and the web
                // view is shown only once loading has finished. For example, is_loading true with
                // load_error false leaves the web view as it was.
                val param = data["param"].copy().toRemoteMap()["value"] as Map<*, *>
                val isLoading = param["is_loading"] as Boolean
                val loadError = param["load_error"] as Boolean
                if (loadError) {
                    webView?.visibility = GONE
                    getLoadFailedView().visibility = VISIBLE
                    getCloseBtn().visibility = VISIBLE

                    return
                }

                if (!isLoading) {
                    webView?.visibility = VISIBLE
                }
                getLoadFailedView().visibility = GONE
                getCloseBtn().visibility = GONE
            }
            258 -> {
                closeWebView()
            }
            // open mini program
            269 -> {
                // Numbers in the unwrapped map arrive as Long, so the mini program type is cast to
                // Long and then narrowed with toInt.
                val param = data["param"].copy().toRemoteMap()["value"] as Map<*, *>
                val userName = param["originId"] as String
                val path = param["path"] as String
                val type = param["miniProgramType"] as Long
                BaseActivityHelper.openMiniProgram(
                    context, path, type.toInt(), userName
                )
            }
            // Posted to the UI thread, so the clipboard read and the plugin call run on the main
            // thread.
            283 -> {
                getMVVMActivity(this).runOnUiThread {
                    notifyCommonPluginFromCallback(data)
                }
            }
            // open chat file
            291 -> {
                // An empty path is skipped, so no share is attempted.
                val param = data["param"].copy().toRemoteMap()["value"] as Map<*, *>
                val path = param["path"] as String
                if (path.isNotEmpty()) {
                    InMeetingFileOpener.shareFile(
                        getMVVMActivity(this), path
                    )
                }
            }
            // Code 444 passes the unwrapped map to handleUpdateWebViewConfig.
            444 -> {
                val param = data["param"].copy().toRemoteMap()["value"] as Map<*, *>
                handleUpdateWebViewConfig(param)
            }
            // image preview
            472 -> {
                // Unlike the other branches, a missing or non-string path is ignored here instead
                // of throwing.
                val params = data["param"].copy().toRemoteMap()["value"] as Map<*, *>
                val path = params["path"] as? String
                if (path != null) {
                    val intent = BaseModuleConfig.imagePreviewIntentBuilder(context).apply {
                        putExtra("path", path)
                    }
                    getMVVMActivity(this).startActivity(intent)
                }
            }
            // embedded element call
            501 -> {
                // This branch reads param as a plain map, without the "value" unwrap. It reports
                // to the page only on FAILURE, sending the element id and error message back
                // through the plugin channel. A null result (no web view) or a success sends
                // nothing.
                val params = data["param"].asMap().toJavaMap()
                val result = webView?.dispatchEmbeddedCall(params)

                if (result != null && result.code == X5EmbeddedElements.LoadElementResultCode.FAILURE) {
                    sendPluginCall(
                        "EmbeddedWebElementPlugin",
                        29,
                        Variant.ofMap(
                            "id" to params["id"],
                            "error_msg" to result.errorMsg
                        )
                    )
                }
            }
            // Starts the permission request. The image is saved only after that flow completes.
            265 -> {
                val param = data["param"].copy().toRemoteMap()["value"] as Map<*, *>
                onRdySaveImg(param)
            }
            // Receives the whole callback map, because openWebPageFromJs reads url, target and
            // paramData from its top level.
            266 -> {
                openWebPageFromJs(data)
            }
            // Shows the loading dialog only when the message is a String. Code 280 below dismisses
            // it.
            279 -> {
                val param = data["param"].copy().toRemoteMap()["value"] as Map<*, *>
                (param["message"] as? String)?.let { message ->
                    showMessageDialog(message)
                }
            }
            280 -> {
                MVVMViewHelper.getBaseActivity(this).dismissLoading()
            }
            // open settings with update check
            348 -> {
                // Opens the version check screen with check_update set to true.
                val browserIntent = BaseModuleConfig.versionCheckIntentBuilder(context)
                browserIntent.putExtra("check_update", true)
                getMVVMActivity(this).startActivity(browserIntent)
            }
            // report permission states to the page
            349 -> {
                // Entries whose type() is not 2 are skipped. Each name keeps its input order in
                // the LinkedHashMap, and a repeated name keeps only its last result. For example,
                // ["phone", "photo"] reports CALL_PHONE under "phone" and READ_EXTERNAL_STORAGE
                // under "photo", and the map is sent as DevicePlugin action 224.
                val result = LinkedHashMap<String, Int>()
                for (permission in data["param"].copy().asList()) {
                    if (permission.type() != 2) {
                        continue
                    }
                    val permissionName = permission.asString()
                    result[permissionName] =
                        mapPermissionResult(ContextCompat.checkSelfPermission(context, getPermissionName(permissionName)))
                }
                sendPluginCall("DevicePlugin", 224, Variant.ofMap(result))
            }
            350 -> {
                // Passes the hosting activity to ActivityController.clear2.
                ActivityController.clear2(getMVVMActivity(this))
            }
        }
    }

    /**
     * Shows the activity's loading indicator rather than a dialog: with the message if one is
     * given, otherwise in its default form.
     */
    fun showMessageDialog(message: String) {
        if (message.isNotEmpty()) {
            MVVMViewHelper.getBaseActivity(this).showLoading(message)
            return
        }
        MVVMViewHelper.getBaseActivity(this).showLoading()
    }

    /**
     * Both flags default to true when their key is absent, and nothing happens without a web view.
     * For example, {vertical_scroll_bar_enabled: false} turns the vertical bar off, leaves the
     * horizontal bar on, and sets scroll bar fading to false.
     */
    private fun handleUpdateWebViewConfig(rdyMap: Map<*, *>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "handle update web view config from js", null, "unknown_file", "unknown_method", 0)
        val webview = webView ?: return
        val verticalScrollBarEnabled =
            if (rdyMap.containsKey("vertical_scroll_bar_enabled")) (rdyMap["vertical_scroll_bar_enabled"] as Boolean) else true
        val horizontalScrollBarEnabled =
            if (rdyMap.containsKey("horizontal_scroll_bar_enabled")) (rdyMap["horizontal_scroll_bar_enabled"] as Boolean) else true
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "vertical_scroll_bar_enabled:$verticalScrollBarEnabled horizontal_scroll_bar_enabled:$horizontalScrollBarEnabled",
            null, "unknown_file", "unknown_method", 0
        )
        // The vertical flag also controls scroll bar fading. When the extension object is null,
        // this step is skipped.
        webview.x5WebViewExtension?.setScrollBarFadingEnabled(
            verticalScrollBarEnabled
        )
        webview.isVerticalScrollBarEnabled = verticalScrollBarEnabled
        webview.isHorizontalScrollBarEnabled = horizontalScrollBarEnabled
    }

    /**
     * Reads callback and callId from the top level of the callback map, not from param. The
     * current clipboard text is returned to the page as "data" through CommonPlugin action 6.
     */
    private fun notifyCommonPluginFromCallback(param: Variant.Map) {
        val callback = param["callback"].asString()
        val callId = param["callId"].asString()
        val deviceInfo = ClipboardHelper.getClipboardText(context).toString()
        val args = Variant.ofMap(
            mapOf(
                "callback" to callback,
                "callId" to callId,
                "data" to deviceInfo
            )
        )
        sendPluginCall("CommonPlugin", 6, args)
    }

    /**
     * Navigation happens first. The page's callback then runs whenever a web view exists, even if
     * handleOpenDestination opened nothing.
     */
    private fun openWebPageFromJs(data: Variant.Map) {
        val jsUrl = data["url"].asString()
        val callback = data["jsCallBack"].asString()
        val jsTarget = data["target"].toRemoteMap()["value"] as Map<*, *>
        val jsParamData = data["paramData"].toRemoteMap()["value"] as Map<*, *>
        handleOpenDestination(jsUrl, jsTarget, data["paramChoice"].asString(), jsParamData)
        val webview = webView ?: return
        val callbackScript = JsScriptBuilder.ensureJsPrefix(callback)
        webview.evaluateJavascript(callbackScript, ValueCallback<String> {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "valueCallback:$it", null, "unknown_file", "unknown_method", 0)
        })
    }

    /**
     * Only destination "1" navigates. An empty schema falls back to the built-in web view route,
     * and the URL always goes into the bundle.
     */
    private fun handleOpenDestination(jsUrl: String, jsTarget: Map<*, *>, jsParamChoice: String, jsParamCookies: Map<*, *>) {
        val destination = if (jsTarget.containsKey("destination")) jsTarget["destination"] as String else ""
        val schema = if (jsTarget.containsKey("schema")) jsTarget["schema"] as String else ""
        val isInApp = TextUtils.equals(jsParamChoice, "1")
        if (TextUtils.equals(destination, "1")) {
            val bundle = Bundle()
            val realSchema = if (schema.isEmpty()) {
                "wemeet://page/webview"
            } else {
                schema
            }
            bundle.putString("url", jsUrl)
            // Cookies are added only when paramChoice is not "1" and some are given. For example,
            // {a: 1, b: 2} becomes "a=1;b=2" once the trailing semicolon is removed.
            if (!isInApp && jsParamCookies.isNotEmpty()) {
                val cookies = StringBuilder()
                jsParamCookies.forEach {
                    cookies.append("${it.key}=${it.value};")
                }
                bundle.putString("cookie", cookies.removeSuffix(";").toString())
            }
            MVVMViewHelper.getBaseActivity(this).navigate2(realSchema, bundle)
        }
    }


    /**
     * The web view is removed from the container before it is destroyed, and the field is cleared
     * so that the next loadUrl builds a new one. A second call only logs.
     */
    private fun destroyWebView() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "destroy", null, "unknown_file", "unknown_method", 0)
        webView?.let { binding.flFragmentContainer.removeView(it) }
        webView?.destroy()
        webView = null
    }

    /**
     * These three getters reach into the included load-failed layout of the binding.
     */
    private fun getCloseBtn(): Button {
        return binding.wvLoadFailed.btnClose
    }

    private fun getLoadFailedView(): View {
        return binding.wvLoadFailed.root
    }

    private fun getReloadingBtn(): Button {
        return binding.wvLoadFailed.btnReloading
    }

    /**
     * Requests from the page to show a custom full-screen view are ignored, and so are requests to
     * hide one.
     */
    override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
    }

    override fun onHideCustomView() {
    }

    /**
     * Every console message is logged in a single line. Returning true marks it as handled.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            " ${consoleMessage?.message()}, ${consoleMessage?.lineNumber()},  ${consoleMessage?.messageLevel()}, ${consoleMessage?.sourceId()}",
            null, "unknown_file", "unknown_method", 0
        )
        return true
    }

    /**
     * The bar is hidden from 80 percent onward. For example, 50 shows the bar at 50, and 85 hides
     * it.
     */
    override fun onProgressChanged(i: Int) {
        if (i >= 80) {
            binding.webProgressBar.visibility = GONE
        } else {
            if (binding.webProgressBar.visibility != VISIBLE) {
                binding.webProgressBar.visibility = VISIBLE
            }
            binding.webProgressBar.setProgress(i)
        }
    }

    /**
     * Events are dropped while no view model is attached. An empty event map sends only the action
     * id, with no "param" key.
     */
    override fun dispatchEvent(id: Int, event: Map<String, Any>) {
        if (!isViewModelAttached()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "handleWebViewEvent: viewModel is not attached.", null, "unknown_file", "unknown_method", 0)
            return
        }
        when {
            event.isEmpty() -> {
                getViewModel(this).handle(3, Variant.ofMap("action" to id))
            }
            else -> {
                getViewModel(this).handle(3, Variant.ofMap("action" to id, "param" to event))
            }
        }
    }

    /**
     * This overload uses the view id directly as the handle code and skips the attachment check.
     */
    override fun dispatchEvent(viewId: Int, event: Variant.Map) {
        getViewModel(this).handle(viewId, event)
    }

    /**
     * Builds {module, action, param} and sends it with code 2. A null param leaves the key out, so
     * sendPluginCall("X", 1, null) sends {module: "X", action: 1}.
     */
    fun sendPluginCall(module: String, action: Int, param: Variant.Map?) {
        val map = Variant.ofMap()
        map["module"] = module
        map["action"] = action
        if (param != null) {
            map["param"] = param
        }
        getViewModel(this).handle(2, map)
    }

    @VMProperty(name = 130016)
    fun bindMoreMenu(menuMap: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "third app menus : $menuMap", null, "unknown_file", "unknown_method", 0)
        updateShareMenu(menuMap.copy())
    }

    /**
     * The boolean is only logged. The settings screen opens for true and false alike.
     */
    @VMProperty(name = 130017)
    fun openSystemNotificationSetting(data: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[notification_setting]:  data=$data", null, "unknown_file", "unknown_method", 0)
        NotificationHelper.openNotificationSettings(getActivity())
    }

    /**
     * The confirm button sends alert_id back as an event with an empty map, then closes the
     * dialog.
     */
    @VMProperty(name = 130027)
    fun showCommonAlert(value: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "collect_app , common alert :  data=$value", null, "unknown_file", "unknown_method", 0)
        val alertId = value["alert_id"].asInt()
        WmDialog(getActivity()).show {
            content(value["content"].asString())
            positiveBtn(value["confirm"].asString()) { dialog, _ ->
                dispatchEvent(alertId, emptyMap())
                dialog.dismiss()
            }
        }
    }

    /**
     * The url argument is only logged. The reload always targets whatever page the web view
     * currently holds.
     */
    @VMProperty(name = 130008)
    fun onReloadUrl(url: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "reload url = $url", null, "unknown_file", "unknown_method", 0)
        refreshWebView()
    }

    @VMProperty(name = 130021)
    fun deleteAllCookies() {
        webView?.run {
            clearAllCookies()
        }
    }

    /**
     * Resets the web view's statistics before reload(). With no web view, it only logs.
     */
    private fun refreshWebView() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "refreshWebView: ${webView?.url}", null, "unknown_file", "unknown_method", 0)
        webView?.let { exWebView ->
            exWebView.mStatistics?.resetForUrlLoad()
            exWebView.reload()
        }
    }

    /**
     * Does nothing while no view model is attached. Otherwise it hides the container and destroys
     * the web view, and a later loadUrl shows the container again.
     */
    private fun closeWebView() {
        if (!isViewModelAttached()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "close third app: viewModel is not attached.", null, "unknown_file", "unknown_method", 0)
            return
        }

        binding.flFragmentContainer.visibility = View.GONE
        destroyWebView()
    }

    /**
     * Builds one ToolbarItem per menu entry. Visibility comes from "enable", every item is
     * enabled, and ids with no case below get no icon. For example, {menu_id: 2048, menu_title:
     * "Refresh", enable: true} gets the refresh icon.
     */
    private fun updateShareMenu(menuMap: Variant.List) {
        var listAction = ArrayList<ToolbarItem>()

        for (action in menuMap) {
            val data = action.asMap()
            var item = ToolbarItem()

            item.id = data["menu_id"].asInt()
            item.label = data["menu_title"].asString()
            item.isVisible = data["enable"].asBoolean()
            item.isEnabled = true

            when (item.id) {
                1 -> item.iconRes = R.drawable.wm_action_icon_copy_url
                2 -> item.iconRes = R.drawable.wm_action_icon_open_new_url
                32 -> item.iconRes = R.drawable.wm_icon_collaboration
                64 -> item.iconRes = R.drawable.wm_action_icon_web_app_collect
                128 -> item.iconRes = R.drawable.wm_action_icon_web_app_cancel_collect
                256 -> item.iconRes = R.drawable.wm_icon_share_open_app
                512 -> item.iconRes = com.tencent.wemeet.module.base.R.drawable.wm_action_icon_remove
                2048 -> item.iconRes = R.drawable.wm_action_icon_refresh_web_page
                4096 -> item.iconRes = R.drawable.wm_action_icon_report
            }
            listAction.add(item)
        }

        if (shareSheetShowing) {
            shareActionSheet.dismiss()
        }

        menuItems.clear()
        menuItems.run {
            add(listAction)
        }
    }

    /**
     * The base handling runs first, then the web view is torn down on ON_DESTROY.
     */
    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyWebView()
        }
    }

    /**
     * The container counts as alive only while its view model is attached.
     */
    override fun isAlive(): Boolean {
        return isViewModelAttached()
    }

    override fun getActivity(): Activity {
        return getMVVMActivity(this)
    }

    /**
     * Returns null before initWebView and after destroyWebView.
     */
    fun getCurrentUserAgent(): String? {
        return webView?.settings?.userAgentString
    }

    /**
     * With a non-empty key, it synchronously asks service 10 (call 0) for cookies and sets each
     * one in the shared CookieManager. An empty key does nothing, and so does a cookies_list whose
     * type() is not 6.
     */
    @VMProperty(name = 130020)
    fun updateCookieByCookiesKey(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "update cookie key: $params", null, "unknown_file", "unknown_method", 0)
        val cookiesKey = params.getString("cookies_key")
        if (cookiesKey.isNotEmpty()) {
            val cookieService: Service = ModuleRuntime.app.getService(10)
            val cookieManager = CookieManager.getInstance()
            val result = Variant.empty()
            cookieService.call(0, Variant.ofAny(mapOf("cookies_key" to cookiesKey)), result)
            val cookies = result.asMap()["cookies_list"]
            if (cookies.type() == 6) {
                cookies.asList().forEach { cookie ->
                    val cookieMap = cookie.asMap()
                    val name = cookieMap["name"].asString()
                    val cookieValue = cookieMap["value"].asString()
                    val domain = cookieMap["domain"].asString()
                    val cookieStr = ("$name=$cookieValue" + ";Path=" + cookieMap["path"].asString() + ";Max-Age=" +
                            cookieMap["expires"].asInteger()) + ";Domain=$domain"
                    cookieManager.setCookie("https://$domain", cookieStr)
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "setCookie success, domain: $domain, name: $name", null, "unknown_file", "unknown_method", 0)
                }
            }
        }
    }

    companion object {
        // Entry points of the container's click, permission and save callback classes.
        fun closeWebViewFromStatic(c: TranslucentFullScreenContainer) = c.closeWebView()
        fun refreshWebViewFromStatic(c: TranslucentFullScreenContainer) = c.refreshWebView()
        /**
         * Runs doSaveImgToAlbum with the given map.
         */
        fun notifyCommonPluginFromJs(c: TranslucentFullScreenContainer, params: Map<*, *>) = c.doSaveImgToAlbum(params)
        /**
         * Both getters return the same nullable webView field.
         */
        fun getWebView(c: TranslucentFullScreenContainer) = c.webView
        fun getWebViewMain(c: TranslucentFullScreenContainer) = c.webView
    }
}
