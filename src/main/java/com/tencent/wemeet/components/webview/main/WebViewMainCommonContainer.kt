/*
 * Hosts a web view inside a layout that also holds a navigation bar, a progress bar and a
 * load-error view, and relays traffic between the page and a view model. The view model pushes
 * state in through the @VMProperty methods. The main entry is handleCallbackAction, which switches
 * on an integer callback_action code to update the bar, toggle the error view, pick or save
 * images, open pages or query permissions. The container answers through sendPluginMessage and
 * dispatchEvent, and both end in viewModel.handle. The web view is created on demand by loadUrl,
 * or by onAttachedToWindow when X5ConfigHelper.isX5Enabled() is true, and it is removed and
 * destroyed by resetTitle, closeThirdApp and ON_DESTROY; allow lists that arrive while it is null
 * are stored and applied when it is created.
 */
package com.tencent.wemeet.components.webview.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.ConsoleMessage
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.app.x5.X5ConfigHelper
import com.tencent.wemeet.components.webview.WebviewGlideEngine
import com.tencent.wemeet.components.webview.WebviewImagePathResolver
import com.tencent.wemeet.components.webview.binding.WebViewMainCommonContainerBinding
import com.tencent.wemeet.components.webview.embedded.X5EmbeddedElements
import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.components.webview.view.ViewModelShareSheet
import com.tencent.wemeet.components.webview.view.WebViewNavBar
import com.tencent.wemeet.ktextensions.OnThrottleClickListener
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.navigate2
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.ActivityController
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.base.ext.requestPermission
import com.tencent.wemeet.sdk.base.ext.requireBaseActivity
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.InMeetingFileOpener
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.PictureSelector
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.config.PictureMimeType
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.compat.ImagePickerCompat
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.compress.RemoteCommunicateCtrl
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.FeatureSwitches
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.album.AlbumSaver
import com.tencent.wemeet.sdk.util.NotificationHelper
import com.tencent.wemeet.sdk.util.constant.PathConstants
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.webview.ToolbarItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.ArrayDeque
import java.util.Locale

/**
 * The same instance is registered as the web view's view-model callback and chrome client callback
 * in initWebView, and as the widget click handler passed to the nav bar in updateNavigationBar.
 */
class WebViewMainCommonContainer constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    WebViewChromeListener,
    WebViewMainHost, WebViewNavBar.ClickCallback, MVVMStatefulView {
    companion object {
        /**
         * Method index passed to service.call in updateCookieByCookiesKey, on the service fetched
         * from ModuleRuntime with id 10.
         */
        private const val getServiceMethodForCookies = 0

        // Entry points of the container's permission, picker and share-sheet callback classes.
        fun openImagePickerBridge(c: WebViewMainCommonContainer) = c.openImagePicker()
        fun openImagePickerStatic(c: WebViewMainCommonContainer, count: Int) = c.openImagePickerWithCount(count)
        fun sendLocalImageIdsBridge(c: WebViewMainCommonContainer, list: List<LocalMedia>) = c.addLocalImageIds(list)
        fun processChosenImagesBridge(c: WebViewMainCommonContainer, data: ArrayDeque<LocalMedia>, list: List<LocalMedia>) =
            c.handlePickedImages(data, list)
        fun handleCallbackActionBridge(c: WebViewMainCommonContainer, data: Map<*, *>) = c.doSaveImgToAlbum(data)
        /**
         * Reads the private field, so the result is null before initWebView runs and after the web
         * view is destroyed.
         */
        fun getWebView(c: WebViewMainCommonContainer) = c.webView
    }

    /**
     * Both getters return the same nullable WebViewMain, so callers must handle null before
     * creation and after resetTitle or destroyWebView.
     */
    fun getWebView() = webView
    fun getWebViewMain() = webView
    /**
     * Lets outside code set the flag that updateShareMenu checks before it dismisses the sheet.
     */
    fun setShareSheetShown(shown: Boolean) { isShareSheetShown = shown }
    fun refreshWebViewBridge() = reloadWebView()

    /**
     * Built on first use by getShareActionSheet, so activity and viewModel are read only when the
     * sheet is first needed, not during construction.
     */
    private val shareActionSheetLazy = lazy { ViewModelShareSheet(activity, viewModel) }
    private var webView: WebViewMain? = null
    /**
     * Inflating with this as the parent puts the layout's children into the container during
     * construction; the getters below read views from this binding on every access.
     */
    private val binding = WebViewMainCommonContainerBinding.inflate(LayoutInflater.from(context), this)
    private val loadFailedView: View
        get() = binding.layoutError.root
    private val reloadingBtn: Button
        get() = binding.layoutError.btnReloading
    /**
     * Holds at most one item list, because updateShareMenu clears it before adding the newest
     * menu; setupShareActionSheet passes it to the sheet as an array.
     */
    private val shareActionSheetItems = ArrayList<List<ToolbarItem>>()
    /**
     * True from showShareActionSheet until the sheet's dismiss listener runs, or until
     * setShareSheetShown changes it.
     */
    private var isShareSheetShown: Boolean = false
    /**
     * Set to false only when router params carry disable_back_forward = true; it hides both back
     * buttons but is not checked by onBackPressedInWebView.
     */
    private var isBackForwardEnabled: Boolean = true
    /**
     * Chooses which of the two back buttons may appear: the back button when covered, the left
     * button otherwise.
     */
    private var isBackButtonCovered: Boolean = false

    /**
     * Bound through onBindCompressPath and passed to both pickers and to the compression engine;
     * it can still be null if a picker opens before it is bound.
     */
    private var compressPath: String? = null

    private var transparentCoverCallback: ((String) -> Unit)? = null

    /**
     * Receives one media item per pollAndProcessImage call.
     */
    private val imagePickerEngine = RemoteCommunicateCtrl(context)
    /**
     * Copies of allow lists that arrived while webView was null; initWebView replays them once the
     * web view exists.
     */
    private var pendingUrlSchemeAllowList: Variant.Map? = null
    private var pendingOpenThirdAppSchemeAllowList: Variant.Map? = null

    val webViewNavBar: WebViewNavBar
        get() = binding.navBarContainerList

    /**
     * Runs after the property initializers above, so binding is already inflated when the nav bar
     * is configured and the reload button's listener is set.
     */
    init {
        initNavBar()
        reloadingBtn.setOnThrottleClickListener { reloadWebView() }
    }

    private fun getShareActionSheet(): ViewModelShareSheet {
        return shareActionSheetLazy.value
    }

    /**
     * Identifies the bound view model through ViewModelMetadata.ofApp with id 49.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.ofApp(49)

    /**
     * A new map with is_reused set to true is built on every read.
     */
    override val viewParams: Variant
        get() = Variant.ofMap("is_reused" to true).variant

    override fun getActivity(): Activity {
        return activity
    }

    /**
     * Alive means a view model is attached; handleRouterParams checks this before it pushes router
     * params.
     */
    override fun isAlive(): Boolean {
        return isViewModelAttached()
    }

    /**
     * 初始化控件
     */
    private fun initNavBar() {
        val fontSize = DensityUtil.dp2px(R.dimen.wm_textSize16dp)
        // The refresh button carries the "more" icon and opens the share sheet, the right close
        // button calls closeThirdApp, and both back buttons step back through web history.
        binding.navBarContainerList.run {
            setRefreshBtnVisible(true)
            setTitleTextSize(fontSize.toFloat())
            setRightBtnVisible(false)
            setRefreshBtnImageRes(
                com.tencent.wemeet.components.webview.R.drawable.wm_webview_header_more_new,
                R.string.wm_abt_common_more
            )
            setRightCloseBtnVisible(true)
            setCloseBtnVisible(false)
            setLeftBtnImageRes(com.tencent.wemeet.components.webview.R.drawable.wm_webview_header_back_new)
            // onRefreshButtonClick later calls setRightBtnRedDotClick, which acts on the red dot
            // path set here.
            setRightBtnRedDotPath("web://open.app.more")
            setRightCloseBtnClickListener { closeThirdApp() }
            setBackBtnClickListener { onBackPressedInWebView() }
            setLeftBtnClickListener { onBackPressedInWebView() }
            // The second argument, 300, is the interval given to OnThrottleClickListener for the
            // refresh button.
            setRefreshBtnClickListener(OnThrottleClickListener({
                onRefreshButtonClick()
            }, 300))
        }
    }

    /**
     * Called by the nav bar for widgets registered in updateNavigationBar; the widget id goes to
     * the page as UIPlugin action 7.
     */
    override fun onJsClick(jsWidgetId: String) {
        sendPluginMessage(
            "UIPlugin",
            7,
            Variant.ofMap(
                mapOf(
                    "widgetId" to jsWidgetId
                )
            )
        )
    }

    /**
     * The order is fixed: the sheet is built from the current shareActionSheetItems and shown,
     * then event 15 with operation 0 is reported, then the red dot is cleared.
     */
    private fun onRefreshButtonClick() {
        showShareActionSheet()
        viewModel.handle(15, Variant.ofMap(mapOf("operation_id" to 0)))
        binding.navBarContainerList.setRightBtnRedDotClick()
    }

    /**
     * Returns true only when canGoBackInWebView allows it; the web view then moves back one entry
     * and event 14 with menu_id 4 is reported. Otherwise it returns false and does nothing,
     * leaving the back press to the caller.
     */
    fun onBackPressedInWebView(): Boolean {
        if (canGoBackInWebView()) {
            webView?.goBackOrForward(-1)
            viewModel.handle(14, Variant.ofMap(mapOf("menu_id" to 4)))
            return true
        }
        return false
    }

    /**
     * The attach check guards the viewModel access. When a view model is attached, event 28 naming
     * OpenAppPlugin is sent before the web view is torn down.
     */
    private fun closeThirdApp() {
        if (!isViewModelAttached()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "close third app: viewModel is not attached.", null,
                "unknown_file", "unknown_method", 0)
            return
        }
        viewModel.handle(28, Variant.ofMap("module" to "OpenAppPlugin"))
        destroyWebView()
    }

    /**
     * 初始化webview
     */
    private fun initWebView() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "initWebView", null, "unknown_file", "unknown_method", 0)
        // A new instance on each call; loadUrl and onAttachedToWindow call this only while webView
        // is null.
        webView = WebViewMain(context)
        // These calls must follow the assignment above, because both update methods store the list
        // as pending again while webView is null.
        pendingUrlSchemeAllowList?.let { updateUrlSchemeAllowList(it) }
        pendingOpenThirdAppSchemeAllowList?.let { updateOpenThirdAppSchemeAllowList(it) }
        // All four timestamps are set to the creation time by separate currentTimeMillis calls,
        // and preloadWebProcess is marked false.
        webView?.mStatistics?.let {
            it.clickStartTime = System.currentTimeMillis()
            it.webviewInitTime = System.currentTimeMillis()
            it.obtainWebviewTime = System.currentTimeMillis()
            it.webviewStartTime = System.currentTimeMillis()
            it.preloadWebProcess = false
        }
        // -1 is MATCH_PARENT for width and height, so the web view fills weContainer.
        binding.weContainer.addView(webView, ConstraintLayout.LayoutParams(-1, -1))
        // The view-model callback is registered before init() and the chrome client callback after
        // it.
        webView?.setViewModelCallback(this)
        webView?.init()
        webView?.setChromeClientCallback(this)
    }

    /**
     * Example: {disable_back_forward: true} gives false, while a missing key or a false value
     * gives true.
     */
    private fun updateBackForwardEnabled(data: Variant.Map) {
        isBackForwardEnabled = !(data.has("disable_back_forward") && data.getBoolean("disable_back_forward"))
    }

    /**
     * Answers the page with the current clipboard text and echoes callback and callId so the page
     * can match the reply; case 283 posts this to the UI thread.
     */
    private fun sendCommonPluginCallback(data: Variant.Map) {
        val callback = data["callback"].asString()
        val callId = data["callId"].asString()
        val dataStr = ClipboardHelper.getClipboardText(context).toString()
        val params = Variant.ofMap(
            mapOf(
                "callback" to callback,
                "callId" to callId,
                "data" to dataStr
            )
        )
        sendPluginMessage(
            "CommonPlugin",
            6,
            params
        )
    }

    /**
     * target and paramData are read as raw maps from the 'value' entry of their remote-map form.
     * The JS callback is evaluated right after openPageWithCookies, whether or not a page was
     * opened, and its result is only logged.
     */
    private fun handleOpenUrlCallback(data: Variant.Map) {
        val url = data["url"].asString()
        val callback = data["jsCallBack"].asString()
        val target = data["target"].toRemoteMap()["value"] as Map<*, *>
        val paramData = data["paramData"].toRemoteMap()["value"] as Map<*, *>
        openPageWithCookies(url, target, data["paramChoice"].asString(), paramData)
        webView?.evaluateJavascript(JsScriptBuilder.ensureJsPrefix(callback), ValueCallback<String> { value ->
            LoggerHolder.log(6, LogTag.DEFAULT.name, "valueCallback:$value", null, "unknown_file",
                "unknown_method", 0)
        })
    }

    private fun openPageWithCookies(
        url: String,
        target: Map<*, *>,
        choice: String,
        paramData: Map<*, *>
    ) {
        val destination = if (target.containsKey("destination")) target["destination"] as String else ""
        val schema = if (target.containsKey("schema")) target["schema"] as String else ""
        // A choice of "1" sets openBrowser, which leaves the cookie extra out of the bundle.
        val openBrowser = TextUtils.equals(choice, "1")
        if (TextUtils.equals(destination, "1")) {
            val intent = Bundle()
            val pageUrl = if (schema.isEmpty()) "wemeet://page/webview" else schema
            intent.putString("url", url)
            // Example: paramData {a=1, b=2} builds "a=1;b=2;", and removeSuffix trims it to
            // "a=1;b=2"; entries follow the map's iteration order.
            if (!openBrowser && paramData.isNotEmpty()) {
                val cookieBuilder = StringBuilder()
                for (obj in paramData) {
                    cookieBuilder.append("${obj.key}=${obj.value};")
                }
                intent.putString(
                    "cookie",
                    cookieBuilder.removeSuffix(";").toString()
                )
            }
            requireBaseActivity().navigate2(pageUrl, intent)
        }
    }

    // <editor-fold desc="ChooseImage">
    @VMProperty(130038)
    fun onBindCompressPath(path: String) {
        compressPath = path
        LoggerHolder.log(6, LogTag.DEFAULT.name, "compressPath = $compressPath", null, "unknown_file",
            "unknown_method", 0)
    }

    /**
     * Builds an action sheet from actions_data: entry 0 opens the camera, entry 1 opens the
     * gallery limited to max_count, and entry 2 becomes the cancel button. Returns quietly when
     * ActionSheetManager gives no sheet for this view.
     */
    private fun handleChooseImage(data: Map<*, *>) {
        // max_count is cast to Long here and narrowed with toInt() before it reaches the gallery
        // picker.
        val maxCount = data["max_count"] as Long
        val isSaveToAlbum = data["is_save_to_album"]
        val actionsData = data["actions_data"] as ArrayList<*>
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "ChooseImage maxCount =  $maxCount isSaveToAlbum = $isSaveToAlbum actionData = $actionsData", null,
            "unknown_file", "unknown_method", 0)
        val actionSheet = ActionSheetManager.getPlainForView(this) ?: return
        actionsData.forEachIndexed { index, item ->
            val actionData = item as Map<*, *>
            val action = actionData["action"]
            val text = actionData["text"] as String
            LoggerHolder.log(6, LogTag.DEFAULT.name, "action = $action text = $text", null, "unknown_file",
                "unknown_method", 0)
            // Index 2 always becomes the cancel button, whatever its action value is.
            if (index == 2) {
                actionSheet.addCancelButton(text)
            } else {
                actionSheet.addButton(text, 0, 2, 0) { _, _, _ ->
                    // the first entry takes a photo, the second one picks from the gallery
                    if (index == 0) {
                        openImagePicker()
                    } else {
                        openImagePickerWithCount(maxCount.toInt())
                    }
                }
            }
            // Any button click dismisses the sheet; these listeners are set again on each
            // iteration with the same behaviour.
            actionSheet.setOnButtonClickListener { _, _, _ -> actionSheet.dismissAnimated() }
            actionSheet.setOnCancelClickListener { }
        }
        actionSheet.showAnimated()
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE with a rationale that includes the app name; the save runs
     * inside the lambda handed to requestPermission.
     */
    private fun handleSaveImgToAlbum(data: Map<*, *>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "handleSaveImgToAlbum from js", null, "unknown_file",
            "unknown_method", 0)
        val rationale = context.getString(
            com.tencent.wemeet.components.webview.R.string.wm_permission_storage_rationale,
            AppNameHelper.getAppName(context)
        )
        val settings = context.getString(com.tencent.wemeet.components.webview.R.string.wm_permission_storage_settings)
        requireBaseActivity().requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, rationale, settings) {
            doSaveImgToAlbum(data)
        }
    }

    /**
     * Replies through CommonPlugin action 6 with "true" or "false" as the data string. A missing
     * or empty path returns early and sends no reply.
     */
    private fun doSaveImgToAlbum(data: Map<*, *>) {
        val path = if (data.containsKey("path")) data["path"] as String else ""
        val callId = if (data.containsKey("callId")) data["callId"] as String else ""
        val callback = if (data.containsKey("callback")) data["callback"] as String else ""
        if (path.isEmpty()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "rdy to saved img is not existed", null, "unknown_file",
                "unknown_method", 0)
            return
        }
        fun reply(data: String) = sendPluginMessage(
            "CommonPlugin",
            6,
            Variant.ofMap(
                mapOf(
                    "callback" to callback,
                    "callId" to callId,
                    "data" to data
                )
            )
        )
        // An exception thrown inside the coroutine is logged and answered with "false", so a
        // failed save still replies to the page.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LoggerHolder.log(3, LogTag.DEFAULT.name, "save img to album failed", throwable, "unknown_file",
                "unknown_method", 0)
            reply("false")
        }
        // Runs in the activity's lifecycleScope; the album write moves to Dispatchers.IO and the
        // reply is sent after it returns.
        requireBaseActivity().lifecycleScope.launch(exceptionHandler) {
            val saved = withContext(Dispatchers.IO) { AlbumSaver().saveToAlbum(context, path) }
            reply(saved.toString())
        }.invokeOnCompletion { }
    }

    /**
     * Opens the gallery for up to count images with the camera entry enabled; a new deque is
     * created on each call and filled when results arrive.
     */
    private fun openImagePickerWithCount(count: Int) {
        val result = ArrayDeque<LocalMedia>()
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .setEngine(WebviewGlideEngine.INSTANCE)
            .maxSelectNum(count)
            .isCamera(true)
            .compressSavePath(compressPath)
            .setThemeStyle(com.tencent.wemeet.components.webview.R.style.wemeet_picture_WeChat_style).let {
                // The extra cache engine is added only when the feature switch is on and the
                // device runs exactly API 29 (Build.VERSION_CODES.Q).
                if (FeatureSwitches.isCacheEngineFixEnabled()) {
                    val sdkVersion = Build.VERSION.SDK_INT
                    if (sdkVersion == Build.VERSION_CODES.Q) {
                        LoggerHolder.log(6, LogTag.DEFAULT.name,
                            "add GlideCacheEngine in ${Build.BRAND}, SDK_VERSION:$sdkVersion", null,
                            "unknown_file", "unknown_method", 0)
                        it.setCacheEngine(WebviewImagePathResolver())
                    }
                }
                // Otherwise the builder is passed on unchanged.
                it
            }
            .smallSize(10f)
            .forResult { localMedias ->
                handlePickedImages(result, localMedias)
            }

    }

    /**
     * Queues the picked media and passes the first queued item to the compression engine, then
     * copies every picked item and reports the ids.
     */
    private fun handlePickedImages(data: ArrayDeque<LocalMedia>, list: List<LocalMedia>) {
        data.addAll(list)
        pollAndProcessImage(data, imagePickerEngine, compressPath)
        addLocalImageIds(list)
    }

    private fun pollAndProcessImage(
        data: ArrayDeque<LocalMedia>,
        engine: RemoteCommunicateCtrl,
        compressPath: String?
    ) {
        // Takes one item only; an empty deque returns without calling the engine.
        val media = data.pollFirst() ?: return
        engine.compress(media, compressPath)
    }

    /**
     * Priority order: the compressed path when the item is compressed and that path is non-empty,
     * then androidQToPath when ImagePickerCompat reports Android Q, then the original path.
     * Returns null when none is usable.
     */
    private fun getMediaPath(media: LocalMedia): String? {
        if (media.isCompressed) {
            val compressed = media.compressPath
            if (!compressed.isNullOrEmpty()) {
                return media.compressPath
            }
        }
        if (ImagePickerCompat.isAndroidQ()) {
            val androidQPath = media.androidQToPath
            if (!androidQPath.isNullOrEmpty()) {
                return media.androidQToPath
            }
        }
        val path = media.path
        if (!path.isNullOrEmpty()) {
            return media.path
        }
        return null
    }

    /**
     * For each usable item, copies the file to choose_image_<seconds><suffix> and keeps the
     * seconds value as its id. The ids go to the page as MediaPlugin action 24 under localId, and
     * the message is sent even when the list is empty.
     */
    private fun addLocalImageIds(list: List<LocalMedia>) {
        val imgIds = ArrayList<String>()
        list.forEach { media ->
            val src = getMediaPath(media)
            if (src == null) {
                // ignore unexpected case.
                return@forEach
            }

            // The suffix keeps its dot, so /a/b.jpg gives ".jpg".
            val suffixIndex = src.lastIndexOf(".")
            val suffix = src.substring(suffixIndex, src.length)
            // Ids have one-second resolution. An id already used in this selection is moved to the
            // next free second, so every copy gets its own file name and id.
            var currentTimeMillis = System.currentTimeMillis() / 1000
            // Example: three images picked within second 1000 get the ids 1000, 1001 and 1002.
            while (imgIds.contains(currentTimeMillis.toString())) {
                currentTimeMillis++
            }
            val folder = PathConstants.getChooseImageDir(context)
            // Creates the folder when it is missing; the copy below writes into it.
            folder.mkdirs()
            val target = File(folder, "choose_image_${currentTimeMillis}${suffix}")
            val srcExists: Boolean = File(src).exists()
            LoggerHolder.log(6, LogTag.DEFAULT.name,
                "[choose_info]:  [src]=${src} ,  [src_exist]=${srcExists},   [dest]=${target.absolutePath},  [dest_exist]=${target.exists()}",
                null, "unknown_file", "unknown_method", 0)
            copyFile(src, target.absolutePath)
            // An id is kept only when the source existed before the copy and the target exists
            // after it; a skipped item leaves its second free for the next item.
            if (!srcExists || !target.exists()) return@forEach
            imgIds.add(currentTimeMillis.toString())
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "image data = $imgIds", null, "unknown_file", "unknown_method", 0)
        sendPluginMessage(
            "MediaPlugin",
            24,
            Variant.ofMap("localId" to imgIds)
        )
    }

    /**
     * A missing source file is skipped silently. An exception thrown during the copy is
     * logged, and the partial destination file is removed.
     */
    private fun copyFile(src: String, dst: String) {
        val srcFile = File(src)
        // takeIf yields null for a missing source, so no streams are opened. use closes both
        // streams even when copyTo throws.
        val result = runCatching {
            srcFile.takeIf { it.exists() }?.let { file ->
                FileInputStream(file).use { input ->
                    FileOutputStream(File(dst)).use { output ->
                        input.copyTo(output)
                    }
                }
            }
        }
        // Only a thrown failure leads to deleting the destination; a missing source leaves nothing
        // to delete.
        if (result.exceptionOrNull() != null) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "[choose_info]: copyFile failed, src=${src} , dst=${dst}",
                null, "unknown_file", "unknown_method", 0)
            File(dst).delete()
        }
    }
    // </editor-fold>

    // <editor-fold desc="Share">

    @VMProperty(130031)
    fun handleWebAppExit() {
        // Passes the exit signal straight to the web view and does nothing when there is none.
        webView?.handleWebAppExit()
    }

    @VMProperty(130000)
    fun handleExternalCallback(value: Variant.Map) {
        handleCallbackAction(value)
    }

    @VMProperty(130001)
    fun handleNativeCallJS(value: Variant.Map) {
        // The map is passed to the web view unchanged.
        webView?.handleNativeCallJS(value)
    }

    @VMProperty(130028)
    fun nativeCallUnwrapJs(value: Variant.Map) {
        // The js string is evaluated as it is, without ensureJsPrefix, and the result is ignored.
        // A map without 'js' does nothing.
        if (value.has("js")) {
            val js = value["js"].asString()
            webView?.evaluateJavascript(js) { }
        }
    }

    /**
     * Switches on callback_action, and unknown codes fall into the empty else branch. Most
     * branches unwrap data["param"] by copying it, converting it to a remote map and reading its
     * 'value' entry as a raw Java map; the hard casts depend on that shape.
     */
    fun handleCallbackAction(data: Variant.Map) {
        when (data.getInt("callback_action")) {
            // Without a load error, the error view is hidden and the web view is shown once
            // is_loading is false. With an error, the web view is hidden and the error view is
            // shown, and '(code)message' is added when both error_code and error_msg are present.
            253 -> {
                val param = data["param"].copy().toRemoteMap()["value"] as Map<*, *>
                val isLoading = param["is_loading"] as Boolean
                val loadError = param["load_error"] as Boolean
                if (!loadError) {
                    if (!isLoading) {
                        webView?.visibility = VISIBLE
                    }
                    loadFailedView.visibility = GONE
                    return
                }
                webView?.visibility = GONE
                loadFailedView.visibility = VISIBLE
                if (param["param"] != null) {
                    val errorParam = param["param"] as Map<*, *>
                    val errorCode = errorParam["error_code"]
                    val errorMsg = errorParam["error_msg"]
                    if (errorCode != null && errorMsg != null) {
                        val infoView = loadFailedView.findViewById<TextView>(
                            com.tencent.wemeet.components.webview.R.id.tvLoadFailedInfo
                        )
                        infoView?.visibility = VISIBLE
                        // Example: error_code -2 and error_msg "Timeout" give "(-2)timeout",
                        // because the message is lowercased with the default locale.
                        val info = StringBuilder().append('(').append(errorCode).append(')')
                            .append(errorMsg.toString().lowercase(Locale.getDefault())).toString()
                        infoView?.text = info
                    }
                }
            }
            258 -> closeThirdApp()
            // miniProgramType is read as Long and narrowed to Int for openMiniProgram, together
            // with originId and path.
            269 -> {
                val param = data["param"].copy().toRemoteMap()["value"] as Map<*, *>
                val appId = param["originId"] as String
                val webAppUrl = param["path"] as String
                val webAppType = param["miniProgramType"] as Long
                BaseActivityHelper.openMiniProgram(context, webAppUrl, webAppType.toInt(), appId)
            }
            283 -> {
                // Posted to the UI thread before the clipboard is read and the reply is sent.
                activity.runOnUiThread { sendCommonPluginCallback(data) }
            }
            291 -> {
                val param = data["param"].copy().toRemoteMap()["value"] as Map<*, *>
                val path = param["path"] as String
                // An empty path shares nothing.
                if (path.isNotEmpty()) {
                    InMeetingFileOpener.shareFile(activity, path)
                }
            }
            310 -> {
                handleChooseImage(data["param"].copy().toRemoteMap()["value"] as Map<*, *>)
            }
            449 -> clearNavBarWidgets()
            // Passes url, or "" when it is missing, to the callback from
            // setTransparentCoverCallback; nothing happens when no callback is set.
            452 -> {
                val param = data["param"].copy().toRemoteMap()["value"] as Map<*, *>
                val url = if (param.containsKey("url")) param["url"] as String else ""
                transparentCoverCallback?.invoke(url)
            }
            472 -> {
                val param = data["param"].copy().toRemoteMap()["value"] as Map<*, *>
                // A missing or non-String path returns from handleCallbackAction without opening
                // the preview.
                val path = param["path"] as? String ?: return
                val intent = BaseModuleConfig.imagePreviewIntentBuilder.invoke(context)
                intent.putExtra("path", path)
                activity.startActivity(intent)
            }
            501 -> {
                // Unlike the other branches, param is converted with asMap().toJavaMap() and is
                // not read through 'value'. Only a FAILURE result is reported, with the element id
                // and the error message; a null web view or any other result sends nothing.
                val params = data["param"].asMap().toJavaMap()
                val result = webView?.dispatchEmbeddedCall(params)
                if (result != null && result.code == X5EmbeddedElements.LoadElementResultCode.FAILURE) {
                    sendPluginMessage(
                        "EmbeddedWebElementPlugin",
                        29,
                        Variant.ofMap("id" to params["id"], "error_msg" to result.errorMsg)
                    )
                }
            }
            265 -> {
                handleSaveImgToAlbum(data["param"].copy().toRemoteMap()["value"] as Map<*, *>)
            }
            266 -> handleOpenUrlCallback(data)
            279 -> {
                val param = data["param"].copy().toRemoteMap()["value"] as Map<*, *>
                // The message becomes the loading text through setActivityTitle; a missing or
                // non-String message returns early.
                val message = param["message"] as? String ?: return
                setActivityTitle(message)
            }
            280 -> requireBaseActivity().dismissLoading()
            443 -> {
                updateNavigationBar(data["param"].copy().toRemoteMap()["value"] as Map<*, *>)
            }
            444 -> {
                updateWebViewConfig(data["param"].copy().toRemoteMap()["value"] as Map<*, *>)
            }
            348 -> {
                val intent = BaseModuleConfig.versionCheckIntentBuilder.invoke(context)
                intent.putExtra("check_update", true)
                activity.startActivity(intent)
            }
            349 -> {
                // Each entry of type 2, read with asString, names a permission, and other entries
                // are skipped. Results follow request order because LinkedHashMap keeps insertion
                // order, and a repeated name keeps one entry holding its latest result; all
                // results go to DevicePlugin action 224.
                val permissionResults = LinkedHashMap<String, Int>()
                for (variant in data["param"].copy().asList()) {
                    if (variant.type() != 2) {
                        continue
                    }
                    val name = variant.asString()
                    permissionResults[name] =
                        mapPermissionResult(ContextCompat.checkSelfPermission(context, permissionForName(name)))
                }
                sendPluginMessage("DevicePlugin", 224, Variant.ofMap(permissionResults))
            }
            350 -> ActivityController.clear2(activity)
            else -> {

            }
        }
    }

    /**
     * Clears the subtitle and every button listed in WebViewNavBar.jsWidgetIds; the title is kept.
     */
    private fun clearNavBarWidgets() {
        val webViewNavBar = binding.navBarContainerList
        webViewNavBar.setSubTitleText("")
        WebViewNavBar.jsWidgetIds.forEach {
            webViewNavBar.clearButton(it)
        }
    }

    /**
     * An empty or missing title or subtitle leaves the current text in place. The JS widget
     * buttons are always cleared first, and then each widgetIdList entry is registered again, with
     * force set only when its 'force' value is the string "1".
     */
    private fun updateNavigationBar(data: Map<*, *>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "handleHeaderViewUpdate from js\uff1a $data", null, "unknown_file",
            "unknown_method", 0)
        val webViewNavBar = binding.navBarContainerList
        val h5Title = if (data.containsKey("title")) data["title"] as String else ""
        val subTitle = if (data.containsKey("subTitle")) data["subTitle"] as String else ""
        val newWidgetList = if (data.containsKey("widgetIdList")) data["widgetIdList"] as List<*> else null
        if (h5Title.isNotEmpty()) {
            webViewNavBar.setTitleText(h5Title)
        }

        if (subTitle.isNotEmpty()) {
            webViewNavBar.setSubTitleText(subTitle)
        }
        WebViewNavBar.jsWidgetIds.forEach {
            webViewNavBar.clearButton(it)
        }

        // Entries that are not maps are skipped; a map without widgetId is registered with an
        // empty id.
        newWidgetList?.forEach {
            if (it is Map<*, *>) {
                val jsWidgetId = if (it.containsKey("widgetId")) it["widgetId"] as String else ""
                val flag = if (it.containsKey("force")) it["force"] as String else ""
                webViewNavBar.setClickListenerByJsWidgetId(jsWidgetId, flag == "1", this)
            }
        }
    }

    /**
     * Returns before reading any flag when no web view exists. Each flag defaults to true when
     * absent, and the vertical flag also controls scroll bar fading on x5WebViewExtension, which
     * is skipped when that extension is null.
     */
    private fun updateWebViewConfig(data: Map<*, *>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "handle update web view config from js", null, "unknown_file",
            "unknown_method", 0)
        val webView = this.webView ?: return
        val verticalEnabled = if (data.containsKey("vertical_scroll_bar_enabled")) {
            data["vertical_scroll_bar_enabled"] as Boolean
        } else {
            true
        }
        val horizontalEnabled = if (data.containsKey("horizontal_scroll_bar_enabled")) {
            data["horizontal_scroll_bar_enabled"] as Boolean
        } else {
            true
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "vertical_scroll_bar_enabled:$verticalEnabled horizontal_scroll_bar_enabled:$horizontalEnabled", null,
            "unknown_file", "unknown_method", 0)
        webView.x5WebViewExtension?.setScrollBarFadingEnabled(verticalEnabled)
        webView.setVerticalScrollBarEnabled(verticalEnabled)
        webView.setHorizontalScrollBarEnabled(horizontalEnabled)
    }

    /**
     * Shows the activity's loading indicator, with title as its text when it is non-empty; case
     * 280 dismisses it.
     */
    fun setActivityTitle(title: String) {
        if (title.isNotEmpty()) {
            requireBaseActivity().showLoading(title)
        } else {
            requireBaseActivity().showLoading()
        }
    }

    /**
     * 显示loading进度
     *
     * @param newProgress loading进度
     */
    override fun onProgressChanged(newProgress: Int) {
        // From 80 onward the bar is hidden, and below 80 it is shown with the value as its
        // progress. Example: 45 shows the bar at 45, 90 hides it, and 100 hides it and also
        // refreshes the back buttons because the finished load may have changed history.
        if (newProgress >= 80) {
            binding.progressWeb.visibility = GONE
            if (newProgress == 100) {
                updateNavBarButtonsVisibility()
            }
        } else {
            if (binding.progressWeb.visibility != VISIBLE) {
                binding.progressWeb.visibility = VISIBLE
            }
            binding.progressWeb.progress = newProgress
        }
    }

    override fun onReceivedTitle(title: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "third app container title : $title", null, "unknown_file",
            "unknown_method", 0)
        // A blank title keeps the current text.
        if (title.isNotEmpty()) {
            binding.navBarContainerList.setTitleText(title)
        }
    }

    /**
     * 更新webviewNacBar 显示隐藏状态
     */
    private fun updateNavBarButtonsVisibility() {
        // At most one back button is shown: the left one when the back button is not covered, the
        // other one when it is covered. Both also need back/forward enabled and history to go back
        // to.
        binding.navBarContainerList.setLeftBtnVisible(isBackForwardEnabled && canGoBackInWebView() && !isBackButtonCovered)
        binding.navBarContainerList.setBackBtnVisible(isBackForwardEnabled && canGoBackInWebView() && isBackButtonCovered)
    }

    fun getCurrentUserAgent(): String? {
        // Null when no web view exists.
        return webView?.settings?.userAgentString
    }

    // </editor-fold>

    // <editor-fold desc="Actions">

    override fun onHideCustomView() {

    }

    /**
     * 在当前webView中新开页面或者加载 url
     *
     * @param url 地址
     */
    fun loadUrl(url: String) {
        // Creates the web view on first use, which also applies any pending allow lists before the
        // load.
        if (webView == null) {
            initWebView()
        }
        // Runs after initWebView, so getCurrentUserAgent reads the web view's settings and does
        // not return null.
        sendInitialStateToViewModel()
        // Hides any earlier error view before the new load starts.
        updateVisible(true)
        webView?.loadUrl(url)
        // Half a second after the load starts, the choose-image event is sent; webView is read
        // again at that point, so nothing happens if the web view was destroyed in the meantime.
        webView?.postDelayedFunction({
            webView?.sendChooseImageFeatEvent()
        }, 500L)
    }

    @VMProperty(130021)
    fun deleteAllCookies() {
        // Does nothing when no web view exists.
        webView?.clearAllCookies()
    }

    @VMProperty(130016)
    fun bindMoreMenu(value: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "third app menus : $value", null, "unknown_file",
            "unknown_method", 0)
        // Works on a copy of the bound list.
        updateShareMenu(value.copy())
    }

    /**
     * Rebuilds the menu as one item list in which every item needs menu_id, menu_title and enable,
     * and red dots are always on. Ids 1, 2, 32, 64, 128, 256, 512, 2048 and 4096 get icons here;
     * any other id sets none.
     */
    private fun updateShareMenu(json: Variant.List) {
        val openAppMenuList = ArrayList<ToolbarItem>()
        json.forEach { item ->
            val data = item.asMap()
            openAppMenuList.add(
                ToolbarItem().also {
                    it.id = data["menu_id"].asInt()
                    it.label = data["menu_title"].asString()
                    it.isEnabled = data["enable"].asBoolean()
                    if (data.has("menu_red_dot_path")) {
                        it.redDotPath = data.getString("menu_red_dot_path")
                    }
                    it.showRedDot = true
                    when (it.id) {
                        1 -> {
                            it.iconRes = com.tencent.wemeet.components.webview.R.drawable.wm_action_icon_copy_url
                        }
                        2 -> {
                            it.iconRes = com.tencent.wemeet.components.webview.R.drawable.wm_action_icon_open_new_url
                        }
                        32 -> {
                            it.iconRes = com.tencent.wemeet.components.webview.R.drawable.wm_icon_collaboration
                        }
                        64 -> {
                            it.iconRes = com.tencent.wemeet.components.webview.R.drawable.wm_action_icon_web_app_collect
                        }
                        128 -> {
                            it.iconRes = com.tencent.wemeet.components.webview.R.drawable.wm_action_icon_web_app_cancel_collect
                        }
                        256 -> {
                            it.iconRes = com.tencent.wemeet.components.webview.R.drawable.wm_icon_share_open_app
                        }
                        512 -> {
                            it.iconRes = R.drawable.wm_action_icon_remove
                        }
                        2048 -> {
                            it.iconRes = com.tencent.wemeet.components.webview.R.drawable.wm_action_icon_refresh_web_page
                        }
                        4096 -> {
                            it.iconRes = com.tencent.wemeet.components.webview.R.drawable.wm_action_icon_report
                        }
                    }
                }
            )
        }
        // An open sheet is dismissed so it does not keep showing old items; the new list appears
        // on the next showShareActionSheet.
        if (isShareSheetShown) {
            getShareActionSheet().dismiss()
        }
        shareActionSheetItems.clear()
        shareActionSheetItems.add(openAppMenuList)
    }

    /**
     * The flag is set before show(), and the dismiss listener installed just before clears it.
     */
    private fun showShareActionSheet() {
        setupShareActionSheet()
        isShareSheetShown = true
        getShareActionSheet().show()
    }

    /**
     * Items and listener are applied again on every show, so the sheet always uses the latest
     * updateShareMenu result.
     */
    private fun setupShareActionSheet() {
        getShareActionSheet().setItemLists(shareActionSheetItems.toTypedArray())
        getShareActionSheet().setOnDialogDismissListener {
            isShareSheetShown = false
        }
    }

    // </editor-fold>

    // <editor-fold desc="refresh">

    /**
     * 重新加载webview界面
     */
    private fun reloadWebView() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "refreshWebView: ${webView?.url}", null, "unknown_file",
            "unknown_method", 0)
        // Statistics are reset before reload() so their timing starts with this load.
        webView?.mStatistics?.resetForUrlLoad()
        webView?.reload()
    }

    /**
     * An empty cookies_key returns before the service is called. Otherwise service 10 fills
     * output, and each entry of cookies_list is written into the web view's CookieManager.
     */
    @VMProperty(130020)
    fun updateCookieByCookiesKey(inputVal: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "update cookie key: $inputVal", null, "unknown_file",
            "unknown_method", 0)
        val cookiesKey = inputVal.getString("cookies_key")

        if (cookiesKey.isEmpty()) return

        val service = ModuleRuntime.app.getService(10)
        val cookieManager = CookieManager.getInstance()
        val input = mapOf("cookies_key" to cookiesKey)

        val output = Variant.empty()

        service.call(getServiceMethodForCookies, Variant.ofAny(input), output)

        val cookies = output.asMap()["cookies_list"]
        // Continues only when cookies_list has type 6, the case in which it is read with asList().
        if (cookies.type() == 6) {
            cookies.asList().forEach {
                val cookie = it.asMap()
                val name = cookie["name"].asString()
                val value = cookie["value"].asString()
                val domain = cookie["domain"].asString()
                val path = cookie["path"].asString()
                val expires = cookie["expires"].asInteger()
                val value2 = "$name=$value;Path=$path;Max-Age=$expires;Domain=$domain"
                cookieManager.setCookie("https://$domain", value2)
                LoggerHolder.log(6, LogTag.DEFAULT.name, "setCookie success, domain: $domain, name: $name", null,
                    "unknown_file", "unknown_method", 0)
            }
        }
    }


    // </editor-fold>

    // <editor-fold desc="permission">

    @VMProperty(130003)
    fun requestCameraPermission(value: Variant.Map) {
        // The value map is not read; the camera picker opens from the lambda handed to
        // requestPermission.
        val rationale = activity.getString(
            com.tencent.wemeet.components.webview.R.string.wm_permission_camera_rationale,
            AppNameHelper.getAppName(activity)
        )
        val settings = activity.getString(com.tencent.wemeet.components.webview.R.string.wm_permission_camera_settings)
        requireBaseActivity().requestPermission(Manifest.permission.CAMERA, rationale, settings) {
            openImagePicker()
        }
    }

    /**
     * Any name other than phone, photo or calendar gives an empty string, which case 349 still
     * passes to checkSelfPermission.
     */
    private fun permissionForName(name: String): String {
        when (name) {
            "phone" ->  return Manifest.permission.CALL_PHONE
            "photo" -> return Manifest.permission.READ_EXTERNAL_STORAGE
            "calendar" -> return Manifest.permission.WRITE_CALENDAR
            else -> return ""
        }
    }

    /**
     * Translates PackageManager results into PermissionJSResult codes for the page; any other
     * value is logged and reported as PermissionNotSure.
     */
    private fun mapPermissionResult(originPermissionResult : Int) : Int {
        when {
            originPermissionResult == PackageManager.PERMISSION_DENIED -> return PermissionJSResult.PermissionDenied.result
            originPermissionResult == PackageManager.PERMISSION_GRANTED -> return PermissionJSResult.PermissionGranted.result
            else -> {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "unknown PERMISSION_RESULT $originPermissionResult", null,
                    "unknown_file", "unknown_method", 0)
                return PermissionJSResult.PermissionNotSure.result
            }
        }
    }
    // </editor-fold>

    fun setTransparentCoverCallback(cb: (String) -> Unit) {
        // Replaces any earlier callback; case 452 invokes it.
        transparentCoverCallback = cb
    }

    @VMProperty(130027)
    fun showCommonAlert(value: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "collect_app , common alert :  data=$value", null, "unknown_file",
            "unknown_method", 0)
        // Each button sends its callback id straight to viewModel.handle as the event id, with
        // this copy as params, through the Variant.Map overload of dispatchEvent.
        val data = value.copy()
        WmDialog(getActivity()).show {
            content(value["data"].asString())
            positiveBtn(value["right_title"].asString()) { _, _ ->
                dispatchEvent(value.getInt("right_callback"), data)
            }
            negativeBtn(value["left_title"].asString()) { _, _ ->
                dispatchEvent(value.getInt("left_callback"), data)
            }
        }
    }

    @VMProperty(130017)
    fun openSystemNotificationSetting(value: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[notification_setting]:  data=$value", null, "unknown_file",
            "unknown_method", 0)
        // The Boolean argument is only logged; the notification settings open regardless of its
        // value.
        NotificationHelper.openNotificationSettings(getActivity())
    }

    /**
     * backButtonIsBeCovered： back button
     * 本页面的 返回按键是否 被其他view 覆盖
     */
    fun backButtonIsBeCovered(isBeCovered: Boolean) {
        // Stores the flag so updateNavBarButtonsVisibility keeps the same choice after later page
        // loads.
        isBackButtonCovered = isBeCovered
        binding.navBarContainerList.setBackBtnVisible(isBeCovered && isBackForwardEnabled && canGoBackInWebView())
        binding.navBarContainerList.setLeftBtnVisible((!isBeCovered) && isBackForwardEnabled && canGoBackInWebView())
        // The values are 80 dp and 120 dp in pixels: the title keeps 80 dp on the left, and its
        // right padding is 120 dp while covered and 80 dp otherwise.
        val margin50 = DensityUtil.dpToPx(80F)
        val margin80 = DensityUtil.dpToPx(120F)
        if (isBeCovered) {
            binding.navBarContainerList.setTitleContainerPadding(margin50, 0, margin80, 0)
        } else {
            binding.navBarContainerList.setTitleContainerPadding(margin50, 0, margin50, 0)
        }
    }

    /**
     * The steps run in order: the back/forward flag is set, router params go to the view model
     * when one is attached, and then the page loads. A missing or empty url loads about:blank,
     * which still creates the web view.
     */
    fun handleRouterParams(variant: Variant) {
        val data = variant.asMap()
        updateBackForwardEnabled(data)
        val url = data.getString("url")
        if (isAlive()) {
            val paramMap = Variant.ofMap()
            paramMap.set("router_params", variant.copy())
            LoggerHolder.log(6, LogTag.DEFAULT.name, "update router params = $paramMap", null, "unknown_file",
                "unknown_method", 0)
            viewModel.setUpdateRouterParams(paramMap.variant)
        }
        if (url.isEmpty()) {
            loadUrl("about:blank")
        } else {
            loadUrl(url)
        }
    }

    /**
     * Unlike destroyWebView, also hides both back buttons. The web view is removed from the layout
     * before destroy() and the field is cleared, so the next loadUrl builds a new one.
     */
    fun resetTitle() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "resetTitle", null, "unknown_file", "unknown_method", 0)
        binding.navBarContainerList.run {
            setTitleText("")
            setSubTitleText("")
            setBackBtnVisible(false)
            setLeftBtnVisible(false)
        }
        webView?.let { binding.weContainer.removeView(it) }
        webView?.destroy()
        webView = null
    }

    /**
     * Called from closeThirdApp and on ON_DESTROY; once webView is null, a further call only
     * clears the titles again.
     */
    private fun destroyWebView() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "destroy", null, "unknown_file", "unknown_method", 0)
        binding.navBarContainerList.setTitleText("")
        binding.navBarContainerList.setSubTitleText("")
        webView?.let { binding.weContainer.removeView(it) }
        webView?.destroy()
        webView = null
    }

    fun canGoBackInWebView(): Boolean {
        // A missing web view counts as "cannot go back". A missing back/forward list counts as
        // "can go back", so the back buttons stay usable before history exists. A
        // NullPointerException while reading the list counts as "cannot go back".
        try {
            if (webView == null) {
                return false
            }
            val list = webView?.getBackForwardList()
            // 没有历史记录列表时按可回退处理
            if (list == null) {
                return true
            }
            val historyIndex: Int = list.getCurrentIndex()
            // Example: index 0 of 3 entries gives false, and index 2 of 3 gives true.
            return historyIndex > 0 && list.getSize() > 1
        } catch (e: NullPointerException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "copyBackForwardList NullPointerException", e, "unknown_file",
                "unknown_method", 0)
        }
        return false
    }

    fun updateVisible(success: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "updateVisible success = $success", null, "unknown_file",
            "unknown_method", 0)
        // With a web view present, exactly one of it and the error view is visible afterwards.
        webView?.visibility = if (success) VISIBLE else GONE
        loadFailedView.visibility = if (success) GONE else VISIBLE
    }

    private fun sendInitialStateToViewModel() {
        // Event 11 carries the current user agent, which is null without a web view, and
        // is_force_refresh true; event 0 with load_tag "main" follows.
        viewModel.handle(
            11,
            Variant.ofMap(
                "user_agent" to getCurrentUserAgent(),
                "is_force_refresh" to true
            )
        )

        viewModel.handle(0, Variant.ofMap("load_tag" to "main"))
    }

    /**
     * Packs module, action and the optional param into one map and sends it as view model event 2;
     * null params leave out the param key.
     */
    fun sendPluginMessage(moduleName: String, actionCode: Int, params: Variant.Map?) {
        val data = Variant.ofMap()
        data.set("module", moduleName)
        data.set("action", actionCode)
        if (params != null) {
            data.set("param", params)
        }
        viewModel.handle(2, data)
    }

    /**
     * Sends web-view events as view model event 3, leaving out the param key when params is empty.
     * Nothing is sent while no view model is attached.
     */
    override fun dispatchEvent(action: Int, params: Map<String, Any>) {
        if (!isViewModelAttached()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "handleWebViewEvent: viewModel is not attached.", null,
                "unknown_file", "unknown_method", 0)
            return
        }
        if (params.isEmpty()) {
            viewModel.handle(3, Variant.ofMap("action" to action))
            return
        }
        viewModel.handle(3, Variant.ofMap("action" to action, "param" to params))
    }

    /**
     * Unlike the Map overload, passes the event id through directly and does not check
     * isViewModelAttached.
     */
    override fun dispatchEvent(eventId: Int, params: Variant.Map) {
        viewModel.handle(eventId, params)
    }

    /**
     * Opens the camera, not the gallery, and its results skip compression and go straight to
     * addLocalImageIds.
     */
    private fun openImagePicker() {
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .setEngine(WebviewGlideEngine.INSTANCE)
            .isCamera(true)
            .compressSavePath(compressPath)
            .forResult { localMedias -> addLocalImageIds(localMedias) }
    }

    @VMProperty(130007)
    fun updateTicketCookie(value: Variant.Map) {
        // Does nothing when no web view exists.
        webView?.updateTicketCookie(value)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The web view is created on attach only when X5ConfigHelper reports it enabled; otherwise
        // creation waits for loadUrl.
        if (webView == null && X5ConfigHelper.isX5Enabled()) {
            initWebView()
        }
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        // The default lifecycle handling runs first, and on ON_DESTROY the web view is then torn
        // down.
        super<MVVMStatefulView>.onActivityLifecycleEvent(event)
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyWebView()
        }
    }

    /**
     * Before the web view exists, a copy is stored for initWebView to replay; after that, the map
     * goes straight to the web view.
     */
    @VMProperty(130002)
    fun updateUrlSchemeAllowList(value: Variant.Map) {
        if (webView == null) {
            pendingUrlSchemeAllowList = value.copy()
            return
        }
        webView?.setUrlSchemeAllowList(value)
    }

    /**
     * Deferred the same way as the list above. Once a web view exists, each entry of 'scheme' is
     * read as a string and the resulting list is passed on.
     */
    @VMProperty(130022)
    fun updateOpenThirdAppSchemeAllowList(value: Variant.Map) {
        if (webView == null) {
            pendingOpenThirdAppSchemeAllowList = value.copy()
            return
        }
        val schemesList = value.get("scheme").asList()
        val schemesStrList = ArrayList<String>()
        schemesList.forEach {
            schemesStrList.add(it.asString())
        }
        webView?.setOpenThirdAppSchemeAllowList(schemesStrList)
    }

    @VMProperty(130004)
    fun updateUserAgentInfo(value: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "user agent = $value", null, "unknown_file", "unknown_method", 0)
        // Does nothing when no web view exists.
        webView?.updateUserAgentInfo(value)
    }

    @VMProperty(130008)
    fun onReloadUrl(url: String) {
        // The url argument is only logged; the current page is reloaded.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "reload url = $url", null, "unknown_file", "unknown_method", 0)
        reloadWebView()
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // Logs the message, line, level and source, then returns true to mark the console message
        // handled.
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            " ${consoleMessage?.message() ?: null}, ${consoleMessage?.lineNumber()},  ${consoleMessage?.messageLevel()}, ${consoleMessage?.sourceId()}",
            null, "unknown_file", "unknown_method", 0)
        return true
    }

    override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
    }

}
