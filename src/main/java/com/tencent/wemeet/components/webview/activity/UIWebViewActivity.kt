package com.tencent.wemeet.components.webview.activity

import android.Manifest
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.components.webview.binding.ActivityWebviewBinding
import com.tencent.wemeet.components.webview.preload.BundleDispatcher
import com.tencent.wemeet.components.webview.view.ReuseWebView
import com.tencent.wemeet.components.webview.view.WebViewContainer
import com.tencent.wemeet.components.webview.view.WebViewNavBar
import com.tencent.wemeet.module.invite.factory.ShareFactory
import com.tencent.wemeet.sdk.appcommon.define.ViewModelDefine
import com.tencent.wemeet.sdk.appcommon.define.resource.common.webview.RProp
import com.tencent.wemeet.sdk.appcommon.define.resource.common.webview.ViewModelDefine as WebViewDefine
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.PictureSelector
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.config.PictureMimeType
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.constant.PathConstants
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.wmwebview.WmWebView
import java.io.File
import java.util.ArrayDeque
import kotlinx.coroutines.launch

/**
 * Web page activity: a [WebViewContainer] (nav bar, reused web view, bottom bar with back and
 * forward) inside wm_activity_webview, driven by the web view model (props RProp.WebviewVm_k*).
 * Creation runs step by step through a [BundleDispatcher] with [PreloadResultResolver].
 */
open class UIWebViewActivity : JsWebViewActivity() {

    lateinit var binding: ActivityWebviewBinding

    var webViewContainer: WebViewContainer? = null

    val webViewBase: ReuseWebView?
        get() = webViewContainer?.webView

    val navBar: WebViewNavBar?
        get() = webViewContainer?.getHeaderView()

    fun getRemoteViewModel(): RemoteViewModel = viewModel

    fun isRemoteViewModelValid(): Boolean = isViewModelInitialized()

    var loadingUrl: String? = null

    /** Path the view model gives for compressed picked images. */
    var pickerPath: String = ""

    /** Set when the user agent changed, so the page is known to have been reloaded for it. */
    var resetOnReturn = false

    open var useWebTitle = true

    var isBottomBarAnimating = false
    var isBottomBarShown = true
    private var isBottomBarLocked = false

    /** The nav bar's title: given by the opener, or the page's own title while useWebTitle. */
    var webViewTitle = ""
        set(value) {
            field = value
            navBar?.setTitleText(value)
        }

    /** Second line under the title, shown while showSubTitle. */
    var subTitle = ""

    var showSubTitle = true

    /** Buffer for js sent in chunks (see JsCallHandler, UnwrapJsHandler). */
    private var jsChunkBuffer = ""

    private val createDispatcher = BundleDispatcher(PreloadResultResolver(this))

    // Creation steps, run in this order by PreloadResultResolver.
    val stepReady = 0
    val stepInitX5 = 1
    val stepInitX5Env = 2
    val stepCheckPreload = 3
    val stepBindStats = 4
    val stepSetupClicks = 5
    val stepSave = 6
    val stepNavBar = 7
    val stepBottomBar = 8
    private val stepDone = -1
    var currentStep = stepReady

    override val layoutResId: Int
        get() = R.layout.wm_activity_webview

    override fun getViewModelType(): Int = ViewModelDefine.kViewModelWebview

    open val rightBtnVisible: Boolean
        get() = false

    open val isTransparentTitleBar: Boolean
        get() = false

    open val rightBtnImageRes: Int
        get() = 0

    open val rightBtnTextRes: Int
        get() = 0

    /** The right button shows its text (1) or its image (2). */
    open var rightBtnMode: Int = 2

    open fun setRightBtnVisible(visible: Boolean) {
        navBar?.setRightBtnVisible(visible)
    }

    open fun setRightBtnImageRes(resId: Int) {
        navBar?.setRightBtnImageRes(resId)
    }

    open fun setRightBtnTextRes(resId: Int) {
        navBar?.setRightBtnText(getString(resId))
    }

    /** Logs a page step ("Page:step") to the trace log. */
    fun logTrace(step: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, step, null, "unknown_file", "unknown_method", 0)
    }

    /** The sharing of a share-sheet channel (ShareFactory's numbers); null for a channel it has none for. */
    fun createSharing(channel: Int, params: SharingParams): Sharing? =
        runCatching { ShareFactory.createShare(channel, params) }.getOrNull()

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        if (isFinishing) return
        val content = findViewById<ViewGroup>(android.R.id.content)
        binding = ActivityWebviewBinding.bind(content.getChildAt(0))
        readIntentExtras()
        if (isFinishing) return
        onActivityCreate(savedInstanceState)
        initView(savedInstanceState)
        initBackground()
        createDispatcher.runLoop(Bundle())
    }

    /** Reads the page to open from the launching intent. */
    open fun readIntentExtras() {
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            loadingUrl = url
        }
    }

    open fun onActivityCreate(savedInstanceState: Bundle?) {
    }

    open fun initView(savedInstanceState: Bundle?) {
    }

    open fun initBackground() {
        binding.root.setBackgroundColor(Color.WHITE)
    }

    override fun onViewModelReady(viewModel: RemoteViewModel) {
        super.onViewModelReady(viewModel)
        bindViewModel(viewModel)
    }

    open fun bindViewModel(viewModel: RemoteViewModel) {
        viewModel.bindProp(RProp.WebviewVm_kExternalCallback, LoadUrlHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kNativeCallJS, JsCallHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kGetUrlSchemeAllowlist, WebViewSchemeAllowListHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kUserAgentInfo, UserAgentChangeHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kCheckExternalUrlResult, CanOpenUrlHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kUpdateTicketCookie, CookieKeyChangeHandler())
        viewModel.bindProp(RProp.WebviewVm_kReload, StringPropChangeHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kMenuUIData, ListPropChangeHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kOpenSystemNotificationSetting, NotificationSettingHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kUpdateCookie, CookieChangeHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kDeleteCookie, ClearCookiesHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kGetThirdAppSchemeAllowlist, OpenThirdAppSchemeHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kShowCommonAlert, CollectAppAlertHandler(this, viewModel))
        viewModel.bindProp(RProp.WebviewVm_kNativeCallUnwrapJs, UnwrapJsHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kGetHostAppSchemeAllowlist, OpenSchemeHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kChooseImagePath, CompressPathHandler(this))
        viewModel.bindProp(RProp.WebviewVm_kReplaceDomainResult, UrlDomainReplaceHandler(this, viewModel))
        viewModel.bindToastHandler(ShowToastAction(this))
        if (loadTag.isNotEmpty()) {
            reportLoadTag(loadTag)
        }
    }

    // ---- creation steps ----

    fun stepPreloadFromView(): Int {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "create webview page, url: $loadingUrl", null, "unknown_file", "unknown_method", 0)
        currentStep = stepInitX5
        return 0
    }

    fun stepInitX5EnvFromView(): Int {
        // the X5 kernel is set up by the web service (WebViewServiceManager.initX5Config) before pages open
        currentStep = stepInitX5Env
        return 1
    }

    fun stepCreateContainerFromView(): Int {
        val container = WebViewContainer(this)
        binding.webViewContainer.addView(
            container,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webViewContainer = container
        currentStep = stepCheckPreload
        return 0
    }

    /** Takes a web view from the pool (or a new one) into the container. */
    open fun attachReusedWebView(): Int {
        val webView = ReuseWebView.obtain(this)
        if (webView == null) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "create webview failed", null, "unknown_file", "unknown_method", 0)
            finish()
            currentStep = stepDone
            return -1
        }
        webViewContainer?.webView = webView
        webView.initWebView()
        currentStep = stepBindStats
        return 0
    }

    fun stepBindClicksFromView(): Int {
        webViewContainer?.let { container ->
            container.binding.btnGoBack.setOnClickListener { goBack() }
            container.binding.btnGoForward.setOnClickListener { goForward() }
            container.getReloadingBtn().setOnClickListener { refreshWebViewFromView() }
        }
        currentStep = stepSetupClicks
        return 0
    }

    fun stepAwaitX5FromView(): Int {
        // lets the main queue run once before the nav bar is built
        currentStep = stepSave
        return 1
    }

    fun stepSetupNavBarFromView(): Int {
        setupNavBar()
        currentStep = stepNavBar
        return 0
    }

    fun stepInitBarsFromView(): Int {
        applyUiStyleFromUrl()
        updateNavButtons()
        currentStep = stepBottomBar
        return 0
    }

    fun stepLoadUrlFromView(): Int {
        loadCurrentUrl()
        currentStep = stepDone
        return -1
    }

    // ---- nav bar and bars ----

    open fun setupNavBar() {
        navBar?.apply {
            setBackBtnClickListener { onBackPressed() }
            setCloseBtnClickListener { finish() }
            setRefreshBtnClickListener { refreshWebViewFromView() }
            setRightBtnVisible(rightBtnVisible)
            if (rightBtnImageRes != 0) {
                setRightBtnImageRes(rightBtnImageRes, rightBtnTextRes)
            }
            setRightBtnMode(rightBtnMode)
        }
        updateNavBarTitle()
    }

    /** Shows webViewTitle, and subTitle under it when there is one to show. */
    fun updateNavBarTitle() {
        navBar?.apply {
            setTitleText(webViewTitle)
            setSubTitleText(if (showSubTitle) subTitle else "")
        }
    }

    open fun resetNavBar() {
        navBar?.setRightBtnVisible(rightBtnVisible)
    }

    open fun applyUiStyleFromUrl() {
        setProgressHidden(false)
    }

    fun setProgressHidden(hidden: Boolean) {
        webViewContainer?.binding?.webProgressBarLayout?.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    open fun setBottomBarStatus(status: String) {
        applyBottomBarStatus(status)
    }

    /** "2" hides the bottom bar (back / forward), any other status shows it. */
    fun applyBottomBarStatus(status: String) {
        val toolbar = webViewContainer?.binding?.wvToolbar ?: return
        val shown = status != "2"
        toolbar.visibility = if (shown) View.VISIBLE else View.GONE
        isBottomBarShown = shown
    }

    fun showBottomBarAnimated() {
        val toolbar = webViewContainer?.binding?.wvToolbar ?: return
        if (isBottomBarShown || isBottomBarAnimating || isBottomBarLocked || toolbar.visibility != View.VISIBLE) return
        val animator = ValueAnimator.ofFloat(toolbar.height.toFloat(), 0f)
        animator.addUpdateListener { toolbar.translationY = it.animatedValue as Float }
        animator.addListener(UIWebViewAnimationListener(this))
        animator.start()
    }

    fun hideBottomBarAnimated() {
        val toolbar = webViewContainer?.binding?.wvToolbar ?: return
        if (!isBottomBarShown || isBottomBarAnimating || isBottomBarLocked) return
        val animator = ValueAnimator.ofFloat(0f, toolbar.height.toFloat())
        animator.addUpdateListener { toolbar.translationY = it.animatedValue as Float }
        animator.addListener(WebViewAnimatorListener(this))
        animator.start()
    }

    open fun updateNavButtons() {
        val binding = webViewContainer?.binding ?: return
        binding.btnGoBack.isEnabled = canGoBack()
        binding.btnGoForward.isEnabled = canGoForward()
    }

    // ---- navigation ----

    open fun canGoBack(): Boolean = webViewBase?.canGoBack() ?: false

    open fun canGoForward(): Boolean = webViewBase?.canGoForward() ?: false

    open fun goBack(): Boolean {
        if (!canGoBack()) return false
        webViewBase?.goBack()
        return true
    }

    fun goForward() {
        if (canGoForward()) {
            webViewBase?.goBackOrForward(1)
        }
    }

    override fun onBackPressed() {
        if (!goBack()) {
            super.onBackPressed()
        }
    }

    open fun loadCurrentUrl() {
        webViewBase?.loadUrlChecked(loadingUrl)
    }

    /** Loads loadingUrl again when the page is created already (a new intent with another url). */
    fun resetWebViewIfNeeded() {
        if (webViewBase != null && !loadingUrl.isNullOrEmpty()) {
            loadCurrentUrl()
        }
    }

    fun openLoadingUrlFromView() {
        loadCurrentUrl()
    }

    fun refreshWebViewFromView() {
        val webView = webViewBase ?: return
        webViewContainer?.getLoadFailedView()?.visibility = View.GONE
        webView.visibility = View.VISIBLE
        if (webView.url.isEmpty() || webView.url == "about:blank") {
            loadCurrentUrl()
        } else {
            webView.reload()
        }
    }

    fun getCurrentWebUrl(): String = jsChunkBuffer

    fun setLastLoadedUrl(value: String) {
        jsChunkBuffer = value
    }

    // ---- page callbacks ----

    override fun onPageFinished(view: WmWebView?, url: String) {
        super.onPageFinished(view, url)
        setProgressHidden(true)
        updateNavButtons()
    }

    override fun onProgressChanged(progress: Int) {
        super.onProgressChanged(progress)
        webViewContainer?.binding?.webProgressBar?.setProgress(progress)
    }

    override fun onReceivedTitle(title: String) {
        super.onReceivedTitle(title)
        if (useWebTitle) {
            webViewTitle = title
            navBar?.setTitleText(title)
        }
    }

    /** The chrome client passes the page title here (empty for a title that is a url). */
    override fun onNavigateUrl(url: String) {
        super.onNavigateUrl(url)
        if (useWebTitle && url.isNotEmpty()) {
            webViewTitle = url
            navBar?.setTitleText(url)
        }
        resetNavBar()
        updateNavButtons()
    }

    /** Common callback actions of the web view model (WebViewDefine.WebviewExternalCallback_k*). */
    open fun handleJsCallbackAction(map: Map<String, Any>) {
        val action = (map["callback_action"] as? Long)?.toInt() ?: return
        when (action) {
            WebViewDefine.WebviewExternalCallback_kCloseWebView -> finish()
            WebViewDefine.WebviewExternalCallback_kSetTitle -> {
                val title = (map["param"] as? Map<*, *>)?.get("title") as? String
                if (title != null) {
                    webViewTitle = title
                }
            }
            WebViewDefine.WebviewExternalCallback_kReloadUrl -> refreshWebViewFromView()
            WebViewDefine.WebviewExternalCallback_kChooseImage -> {
                val param = map["param"] as? Map<*, *>
                if (param != null) {
                    showChooseImageSheet(param)
                }
            }
        }
    }

    /**
     * The page's chooseImage: a sheet with the page's texts for camera, album and cancel
     * (actions_data, in WebViewDefine.ChooseImage_kActionMenu* order); max_count caps the album pick.
     */
    fun showChooseImageSheet(param: Map<*, *>) {
        val maxCount = (param["max_count"] as? Long) ?: 1L
        val actions = param["actions_data"] as? List<*> ?: return
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ChooseImage maxCount = $maxCount actionData = $actions", null, "unknown_file", "unknown_method", 0)
        val actionSheet = ActionSheetManager.getForActivity(this) ?: return
        actions.forEachIndexed { index, item ->
            val text = (item as? Map<*, *>)?.get("text") as? String ?: return@forEachIndexed
            if (index == WebViewDefine.ChooseImage_kActionMenuCancel) {
                actionSheet.addCancelButton(text)
            } else {
                actionSheet.addButton(text, 0, 2, 0, ChooseImageActionHandler(index, this, maxCount))
            }
        }
        actionSheet.setOnButtonClickListener { _, _, _ -> actionSheet.dismissAnimated() }
        actionSheet.setOnCancelClickListener(CancelChooseImageAction(this))
        actionSheet.showAnimated()
    }

    /** Takes a photo for the page (camera permission granted); CameraCaptureCallback gets it. */
    fun showImagePickerFromView() {
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .compressSavePath(pickerPath)
            .forResult(CameraCaptureCallback(this))
    }

    /** Camera result: the photo goes to the page like album picks. */
    fun sendChosenImagesFromView(resultList: List<LocalMedia>) {
        sendLocalImageIds(resultList)
    }

    /** Album result: queued with the earlier picks of this request, then sent to the page. */
    fun handleSelectedImagesFromView(pendingPhotos: ArrayDeque<LocalMedia>, result: List<LocalMedia>) {
        pendingPhotos.addAll(result)
        val picked = ArrayList<LocalMedia>()
        while (pendingPhotos.isNotEmpty()) {
            picked.add(pendingPhotos.pollFirst())
        }
        sendLocalImageIds(picked)
    }

    /**
     * Copies each picked image into the choose-image folder as choose_image_<id><suffix> and tells
     * MediaPlugin the ids (WebviewExternalCall_kChooseImageComplete, "localId").
     */
    private fun sendLocalImageIds(list: List<LocalMedia>) {
        val folder = PathConstants.getChooseImageDir(this)
        folder.mkdirs()
        val imgIds = ArrayList<String>()
        list.forEach { media ->
            val src = getMediaPath(media) ?: return@forEach
            val suffixIndex = src.lastIndexOf(".")
            val suffix = if (suffixIndex >= 0) src.substring(suffixIndex) else ""
            // ids are the pick time in ms, so several images of one pick get different ids
            var id = System.currentTimeMillis()
            while (File(folder, "choose_image_$id$suffix").exists()) {
                id++
            }
            val target = File(folder, "choose_image_$id$suffix")
            try {
                File(src).copyTo(target, overwrite = true)
                imgIds.add(id.toString())
            } catch (e: Exception) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "[choose_info]: copy failed, src=$src, dst=${target.absolutePath}, $e", null, "unknown_file", "unknown_method", 0)
            }
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "image data = $imgIds", null, "unknown_file", "unknown_method", 0)
        handleExternalAction("MediaPlugin", WebViewDefine.WebviewExternalCall_kChooseImageComplete, mapOf("localId" to imgIds))
    }

    /** The compressed copy when there is one, else the picked file; null when neither is there. */
    private fun getMediaPath(media: LocalMedia): String? {
        val compressed = media.compressPath
        if (media.isCompressed && !compressed.isNullOrEmpty()) {
            return compressed
        }
        val androidQPath = media.androidQToPath
        if (!androidQPath.isNullOrEmpty()) {
            return androidQPath
        }
        return media.path.ifEmpty { null }
    }

    /** Menu entries of the more sheet (RProp.WebviewVm_kMenuUIData). */
    open fun onListPayload(payload: List<Any>) {
    }

    /** Result of the external url check (RProp.WebviewVm_kCheckExternalUrlResult). */
    open fun onMapPayload(map: Map<String, Any?>) {
    }

    fun applyThirdAppMapFromView(map: Map<String, ArrayList<Any>>) {
        val allowMap = HashMap<String, ArrayList<String>>()
        map.forEach { (key, value) -> allowMap[key] = ArrayList(value.map { it.toString() }) }
        webViewBase?.setHostThirdAppSchemeAllowMap(allowMap)
    }

    fun applyThirdAppFromView(schemes: ArrayList<*>) {
        webViewBase?.setOpenThirdAppSchemeAllowList(schemes.map { it.toString() })
    }

    /** Runs block only once the view model is there. */
    fun runIfVmReady(block: () -> Unit) {
        if (isViewModelInitialized()) {
            block()
        }
    }

    /** The page asks for the camera (RProp.WebviewVm_kShowCameraPermissionRequestDialog). */
    fun requestCameraPermission(params: Map<String, Any>) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            runIfVmReady { startCamera(params) }
            return
        }
        val requestTip = getString(R.string.wm_permission_camera_rationale, AppNameHelper.getAppName(this))
        requestPermission(
            Manifest.permission.CAMERA,
            requestTip,
            getString(R.string.wm_permission_camera_settings),
            CameraPermissionCallback(this, params)
        )
    }

    /** Tells the view model the camera may be used for the request params. */
    fun startCamera(params: Map<String, Any>) {
        CameraPermissionAction(this, params).invoke()
    }

    /** Asks for storage, then saves the image at imagePath to the album (ImageSavePermissionCallback). */
    fun requestStorageForImageSave(imagePath: String) {
        requestPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            getString(R.string.wm_permission_storage_rationale, AppNameHelper.getAppName(this)),
            getString(R.string.wm_permission_storage_settings),
            ImageSavePermissionCallback(this, imagePath)
        )
    }

    /** Asks for storage, then copies the file at filePath to Download (SaveFilePermissionCallback). */
    fun requestStorageForFileSave(filePath: String) {
        requestPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            getString(R.string.wm_permission_storage_rationale, AppNameHelper.getAppName(this)),
            getString(R.string.wm_permission_storage_settings),
            SaveFilePermissionCallback(this, filePath)
        )
    }

    /** Copies file into the public Download directory; returns the copy's path, or null when it fails. */
    fun getSharedFilePath(file: File): String? {
        if (!file.isFile) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "no file to save: ${file.path}", null, "unknown_file", "unknown_method", 0)
            return null
        }
        return try {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            dir.mkdirs()
            val target = File(dir, file.name)
            file.copyTo(target, overwrite = true)
            target.absolutePath
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "save file failed: $e", null, "unknown_file", "unknown_method", 0)
            null
        }
    }

    /** Tells the user where the file went (status 1: saved). */
    fun notifyFileSaved(path: String, status: Int) {
        if (status == 1) {
            showToast(getString(R.string.wm_idea_file_save_to_sdcard) + ":" + path)
        }
    }

    open fun showMessage(str: String) {
        showToast(str)
    }

    override fun onResume() {
        super.onResume()
        webViewBase?.onResume()
    }

    override fun onPause() {
        super.onPause()
        webViewBase?.onPause()
    }

    override fun onDestroy() {
        createDispatcher.cancel()
        webViewContainer?.let { container ->
            val webView = container.webView
            container.removeWebView()
            webView?.destroy()
        }
        webViewContainer = null
        super.onDestroy()
    }

    companion object {
        fun getRemoteViewModel(activity: UIWebViewActivity): RemoteViewModel = activity.viewModel

        /** Saves the page's image (params: path, callId, callback) once storage permission is granted. */
        fun applyHeaderFromView(activity: UIWebViewActivity, params: Map<*, *>) {
            val path = params["path"] as? String ?: return
            activity.lifecycleScope.launch {
                doSaveImgToAlbum(activity, path, params["callId"] as? String ?: "", params["callback"] as? String ?: "")
            }
        }

        /** Picks up to maxCount images from the album for the page (storage permission granted). */
        fun startChooseImage(activity: UIWebViewActivity, maxCount: Int) {
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .isCamera(false)
                .compressSavePath(activity.pickerPath)
                .forResult(PhotoSendCallback(activity, ArrayDeque()))
        }

        fun setBottomBarLocked(activity: UIWebViewActivity, locked: Boolean) {
            activity.isBottomBarLocked = locked
        }

        fun setBottomBarShown(activity: UIWebViewActivity, shown: Boolean) {
            activity.isBottomBarShown = shown
        }
    }
}
