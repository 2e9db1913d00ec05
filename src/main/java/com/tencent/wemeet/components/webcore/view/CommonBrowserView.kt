/*
 * Hosts a web page in a custom web view with a header bar, a progress bar, a load-failure panel
 * and a slide-in back/forward toolbar, and ties them to a stateful view model. Setup happens in a
 * fixed order: onFinishInflate reads the launching intent and binds the buttons,
 * onViewModelCreated initialises the web view, and onViewModelAttached asks the view model to load
 * the page by tag. Detaching undoes these steps in reverse. Requests from the page arrive as
 * view-model callbacks keyed by a numeric action and are sent on to handlers, and replies go back
 * through handleExternalAction. The close button, the back key and the toolbar animations all read
 * the same flags: navigationEnabled, bottomBarStatus and backButtonEnabled.
 */
package com.tencent.wemeet.components.webcore.view

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.tencent.wemeet.components.webcore.R
import com.tencent.wemeet.components.webcore.databinding.CommonBrowserViewBinding
import com.tencent.wemeet.ktextensions.setStatusBarColor
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.loginutlis.WechatAuthHelper
import com.tencent.wemeet.sdk.base.ActivityController
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.InMeetingFileOpener
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.NotificationHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.webview.OfflineService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Acts as the nav bar's widget-click listener, so clicks on page-defined header widgets come back
 * through onWidgetClick.
 */
open class CommonBrowserView constructor(ctx: Context, attrs: AttributeSet) : RelativeLayout(ctx, attrs),
    WebViewNavBar.JsWidgetClickListener, MVVMStatefulView {

    /**
     * Inflated with this view as parent during construction, so every child view exists before
     * onFinishInflate or any view-model callback runs.
     */
    internal val binding = CommonBrowserViewBinding.inflate(LayoutInflater.from(ctx), this)
    /**
     * Set from the intent's "url" extra in parseIntent. A missing extra becomes an empty string,
     * never null.
     */
    var loadingUrl: String? = ""
    /**
     * Holds the title set by the page through handleHeaderViewUpdate. Titles that arrive through
     * onReceivedTitle are shown but not stored here.
     */
    var webViewTitle: String = ""
    /**
     * Only shown when showSubTitle is also true (see updateNavBar).
     */
    private var subTitle: String = ""

    // 右键样式
    private var rightBtnMode: Int = 0x02

    // 是否使用网页内标题 true:使用 false:使用入参
    var useWebTitle: Boolean = true

    // 是否显示副标题
    private var showSubTitle: Boolean = true

    // 默认加载标签 default
    private var defaultLoadTag: String = "default"

    /**
     * Codes reported to the page for each permission queried in handleCheckPermissions.
     * getPermissionResult maps the platform results onto them.
     */
    enum class PermissionJSResult(private val result: Int) {
        // 权限已获取
        PermissionGranted(1),

        // 权限被拒绝
        PermissionDenied(2),

        // 未知状态
        PermissionNotSure(0);

        fun getResult() = result
    }

    // 右侧按钮是否可见
    private var rightBtnVisible: Boolean = false
    /**
     * Together with rightBtnTextRes, these are pushed to the header once by updateNavBar during
     * setup. The zero defaults mean no image or label is set.
     */
    private var rightBtnImageRes: Int = 0
    private var rightBtnTextRes: Int = 0

    /**
     * Set by handleHeaderViewUpdate from the page's "enableBackButton". When true, the close
     * button goes back in history instead of finishing the activity, as long as history exists.
     */
    private var backButtonEnabled = false
    private var transparentBackground = false


    /**
     * Entry point used by onFinishInflate. Subclasses change intent handling by overriding
     * parseIntent, not this method.
     */
    fun initParams() {
        parseIntent()
    }

    /**
     * Runs from onFinishInflate, which comes after all property initializers, so the
     * navigationEnabled value written here is not overwritten by its declared default of true.
     */
    open fun parseIntent() {
        loadingUrl = activity.intent.getStringExtra("url") ?: ""
        // 是否禁用后退前进按钮
        val disableNavigation = activity.intent.getBooleanExtra("disable_back_forward", false)
        navigationEnabled = !disableNavigation
        // Disabling navigation also pins the bottom bar to status "2", so the later show calls
        // (showBottomBar, animateShowBottomBar) return early.
        if (disableNavigation) {
            // 底部bar固定隐藏
            setBottomBarStatus("2")
        }
    }

    private fun initWebView() {
        // init() runs before the creation listener is set.
        binding.tmWebView.init()
        // The browser clients are set in the creation callback so that every raw WebView created
        // reports its progress and title to this view.
        binding.tmWebView.rawWebViewCreateListener = WebViewSetupListener(this)
    }

    /**
     * Both the header refresh button and the retry button on the failure panel reload through the
     * view model rather than calling the web view directly.
     */
    private fun setupRefreshListeners() {
        binding.webHeaderView.setRefreshBtnClickListener {
            reload()
        }
        binding.wvLoadFailed.btnReloading.setOnClickListener {
            reload()
        }
    }

    private fun reload() {
        viewModel.handle(2003)
    }

    /**
     * The view model is notified of the close tap first. After that, the tap goes back one page
     * only when the page enabled back mode and history exists. Otherwise the activity finishes.
     */
    private fun setupCloseButton() {
        binding.webHeaderView.setCloseBtnClickListener {
            viewModel.handle(15, Variant.ofMap("operation_id" to 1))

            if(backButtonEnabled && canGoBack()){
                goBack()
            } else {
                activity.finish()
            }
        }

        if(transparentBackground) {
            this.background = null
        }

        // Applies the title, subtitle and right-button fields as they stand at inflate time.
        updateNavBar()

    }

    /**
     * Empty title or subtitle fields are skipped, so the header keeps whatever text it already
     * shows.
     */
    private fun updateNavBar() {

        if (webViewTitle.isNotEmpty()) {
            binding.webHeaderView.setTitleText(webViewTitle)
        }
        if (showSubTitle && subTitle.isNotEmpty()) {
            binding.webHeaderView.setSubTitleText(subTitle)
        }

        // 右键样式
        binding.webHeaderView.setRightBtnImageRes(rightBtnImageRes, rightBtnTextRes)
        binding.webHeaderView.setRightBtnMode(rightBtnMode)
        binding.webHeaderView.setRightBtnVisible(rightBtnVisible)
    }

    private fun setupNavigationButtons() {
        binding.btnGoBack.setOnClickListener {
            goBack()
        }
        binding.btnGoForward.setOnClickListener {
            goForward()
        }
    }

    /**
     * No-op hooks called on attach and detach.
     */
    private fun onAttachInit() {}

    private fun onDetachCleanup() {}

    /**
     * Identifies which view model this view binds to.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(281)

    /**
     * Hands the web view's native reference to the view model when it is created. This is why the
     * binding must exist before the view model is created.
     */
    override val viewParams: Variant
        get() = Variant.ofMap(
            "tm_web_view_native_ref" to binding.tmWebView.nativeRef,
        ).variant

    /**
     * Order matters: parseIntent must set navigationEnabled and the bottom-bar status before
     * hideBottomBar runs. hideBottomBar does nothing if the status is "1", so the toolbar starts
     * collapsed unless pinned visible.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initParams()
        setupRefreshListeners()
        setupCloseButton()
        setupNavigationButtons()
        hideBottomBar()
    }

    override fun onViewModelCreated(vm: StatefulViewModel) {
        super.onViewModelCreated(vm)
        // OfflineService is flagged before the web view is initialised. The flag is cleared again
        // in onViewModelDetached.
        OfflineService.isInitialized = true
        initWebView()
    }

    /**
     * The same lazily created listener instance is added here and removed on detach, so removal
     * matches the registered object.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        (activity as BaseActivity).addActivityResultListener(activityResultLazy)
        onAttachInit()
        // Loading starts only once the view model is attached, because loadWithTag calls
        // viewModel.handle.
        loadWithTag(defaultLoadTag)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        (activity as BaseActivity).removeActivityResultListener(activityResultLazy)
        onDetachCleanup()
        // The web view is released before OfflineService is marked uninitialised, which reverses
        // the order used on create.
        binding.tmWebView.unInit()
        OfflineService.isInitialized = false
    }

    /**
     * Wraps a reply for the page as {module, action, param} and sends it as view-model action 2.
     * The "param" key is omitted when the map is empty. Example: onWidgetClick("w1") sends
     * {module:"UIPlugin", action:7, param:{widgetId:"w1"}}.
     */
    fun handleExternalAction(module: String, action: Int, param: Variant.Map = Variant.ofMap()) {
        val data = Variant.ofMap(
            "module" to module,
            "action" to action
        )
        if (param.isNotEmpty()) {
            data.set("param", param)
        }
        viewModel.handle(2, data)
    }


    // 外部动作回调
    @VMProperty(name = 130000)
    open fun onExternalCallback(data: Variant.Map) {
        // Dispatches on "callback_action". Codes not listed below are ignored silently.
        val action = data.getInt("callback_action")
        when (action) {
            258 -> {
                handleClose(data)
            }

            443 -> {
                handleHeaderViewUpdate(data)
            }
            450 -> {
                handleSetBackgroundColor(data)
            }
            449 -> {
                handleResetNavBar(data)
            }

            279 -> {
                handleShowToast(data)
            }
            280 -> {
                handleHideLoading(data)
            }
            283 -> {
                handleGetClipboard(data)
            }

            // 获取微信登录code
            487 -> {
                handleGetWechatAuthCodeInfo(data)
            }

            // 设置底部bar状态
            445 -> {
                handleSetBottomBarStatus(data)
            }

            472 -> {
                handleOpenPath(data)
            }

            291 -> {
                handleOpenMeetingFile(data)
            }

            269 -> {
                handleOpenMiniProgram(data)
            }

            // 保存图片到相册
            265 -> {
                requestSaveImgPermission(data)
            }

            253 -> {
                handleLoadState(data)
            }
            348 -> {
                handleCheckUpdate(data)
            }

            349 -> {
                handleCheckPermissions(data)
            }

            350 -> {
                handleFinishAll(data)
            }
        }
    }

    private fun handleFinishAll(data: Variant.Map) {
        ActivityController.clear2(activity)
    }

    /**
     * The payload is not read. Any close request finishes the hosting activity.
     */
    private fun handleClose(data: Variant.Map) {
        // 关闭当前Activity
        activity.finish()
    }

    private fun handleResetNavBar(data: Variant.Map) {
        resetNavBar()
    }

    /**
     * Restores the header to its default look, but leaves the stored title and right-button fields
     * unchanged. Clearing every JS widget id removes listeners that an earlier header update
     * registered.
     */
    private fun resetNavBar() {
        binding.webHeaderView.run {
            // 清空副标题
            setSubTitleText("")

            // 重置关闭按钮样式和文本
            setCloseBtnImageRes(
                R.drawable.wm_webcore_header_close_normal,
                R.string.wm_abt_common_close
            )

            // 设置右侧按钮
            setRightBtnText("")
            setRightBtnVisible(false)

            // 显示刷新按钮
            setRefreshBtnVisible(true)

            // 清除所有自定义按钮
            WebViewNavBar.getJsWidgetIds().forEach { clearClickListener(it) }
        }

    }

    /**
     * The payload's "param" map is handed to the permission listener, which later passes it to
     * onSaveImgRequested.
     */
    private fun requestSaveImgPermission(data: Variant.Map) {
        val param = data.get("param").asMap()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "handleSaveImgToAlbum from js", null, "unknown_file", "unknown_method", 0)
        val baseActivity = activity as BaseActivity
        // The save runs only once permission is granted. A denial reports result 1 back to the
        // page (BoardPermissionListener).
        baseActivity.requestPermissions3(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, "",
            baseActivity.getString(R.string.wm_permission_storage_settings),
            baseActivity.getString(R.string.wm_permission_storage_rationale, AppNameHelper.getAppName(baseActivity)),
            "", "", false, BoardPermissionListener(this, param)
        )
    }

    /**
     * Called once storage permission is granted. A missing or empty "path" only logs and returns,
     * and nothing is reported to the page.
     */
    internal fun onSaveImgRequested(param: Variant.Map) {
        val imgPath: String = if (param.has("path")) {
            param.getString("path")
        } else {
            ""
        }

        if (imgPath.isEmpty()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "rdy to saved img is not existed", null, "unknown_file", "unknown_method", 0)
            return
        }

        (activity as BaseActivity).lifecycleScope.launch(CoroutineExceptionHandler { _, th ->
            LoggerHolder.log(1, LogTag.DEFAULT.name, "save img to album failed: $th", null, "unknown_file", "unknown_method", 0)
            // A failed save is reported to the page as a denial is (BoardPermissionListener).
            viewModel.handle(7, Variant.ofMap("result" to 1))
            handleExternalAction("CommonPlugin", 23, Variant.ofMap("status" to 0))
        }) {
            // Runs in the activity's lifecycleScope, so the save is cancelled when the activity is
            // destroyed. Any exception goes to the handler above.
            SaveImgToAlbumTask(this@CommonBrowserView, imgPath).save()
        }.invokeOnCompletion {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "[handleSaveImgToAlbum] completion:$it", null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * Three cases: load_error hides the web view and shows the failure panel. Not loading shows
     * the web view and hides the panel. Still loading without error only hides the panel and
     * leaves the web view's visibility as it was.
     */
    private fun handleLoadState(map: Variant.Map) {
        val param = map.get("param").asMap()

        val isLoading = param.getBoolean("is_loading")
        val loadError = param.getBoolean("load_error")
        val findViewById = findViewById<View>(R.id.wvLoadFailed)
        if (loadError) {
            binding.tmWebView.visibility = View.GONE
            findViewById.visibility = View.VISIBLE
            return
        }
        if (!isLoading) {
            binding.tmWebView.visibility = View.VISIBLE
        }
        findViewById.visibility = View.GONE
    }


    /**
     * Every key is optional, and a missing key reads as an empty string, which means leave this
     * part unchanged. The exceptions are the right button, the close/back button and the widget
     * listeners, which are always rewritten by this call.
     */
    private fun handleHeaderViewUpdate(data: Variant.Map) {
        val param = data.get("param").asMap()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "handleHeaderViewUpdate from js： $param", null, "unknown_file", "unknown_method", 0)

        binding.webHeaderView.run {

            val title = if (param.has("title")) {
                param.getString("title")
            } else {
                ""
            }
            val subtitle = if (param.has("subTitle")) {
                param.getString("subTitle")
            } else {
                ""
            }
            val rightText = if (param.has("rightText")) {
                param.getString("rightText")
            } else {
                ""
            }
            // Font sizes arrive as text and are parsed with toFloat, so they must be numeric such
            // as "14". Any other text throws NumberFormatException.
            val rightTextSize = if (param.has("rightTextFontSize")) {
                param.getString("rightTextFontSize")
            } else {
                ""
            }
            val rightTextColor = if (param.has("rightTextColor")) {
                param.getString("rightTextColor")
            } else {
                ""
            }
            val rightIcon = if (param.has("rightIcon")) {
                param.getString("rightIcon")
            } else {
                ""
            }
            val showRefresh = if (param.has("showRefresh")) {
                param.getString("showRefresh")
            } else {
                ""
            }
            val widgetIds = if (param.has("widgetIdList")) {
                param.get("widgetIdList").asList()
            } else {
                null
            }


            if (title.isNotEmpty()) {
                webViewTitle = title
                setTitleText(webViewTitle)
            }
            if (subtitle.isNotEmpty()) {
                showSubTitle = true
                subTitle = subtitle
                setSubTitleText(subtitle)

            }

            // 配置右侧文本按钮
            if (rightText.isNotEmpty() || rightIcon.isNotEmpty()) {
                rightBtnVisible = true
                setRightBtnVisible(true)

                if (rightText.isNotEmpty()) {
                    setRightBtnText(rightText)
                    if (rightTextSize.isNotEmpty()) {
                        setRightBtnTextFontSize(rightTextSize.toFloat())
                    }
                    if (rightTextColor.isNotEmpty()) {
                        setRightBtnTextColor(rightTextColor)
                    }
                } else {
                    // Icon codes "1" to "5" select built-in drawables. Any other value yields -1,
                    // which the check below logs and skips.
                    val (imageRes, textRes) = when (rightIcon) {
                        "1" -> {
                            R.drawable.wm_webcore_header_share_normal to R.string.wm_abt_common_share
                        }

                        "2" -> {
                            R.drawable.wm_webcore_header_settings_normal to R.string.wm_abt_common_settings
                        }

                        "3" -> {
                            R.drawable.wm_webcore_header_more_normal to R.string.wm_abt_common_more
                        }

                        "4" -> {
                            R.drawable.wm_webcore_header_menu_normal to R.string.wm_commonMenuBtn
                        }

                        "5" -> {
                            R.drawable.wm_webcore_header_close_normal to R.string.wm_abt_common_close
                        }

                        else -> -1 to 0
                    }
                    if (imageRes <= 0) {
                        LoggerHolder.log(1, LogTag.DEFAULT.name, "failed to parse rightBtn img", null, "unknown_file", "unknown_method", 0)
                    } else {
                        setRightBtnImageRes(imageRes, textRes)
                    }
                }
            } else {
                rightBtnVisible = false
                setRightBtnVisible(false)
            }

            // 配置关闭按钮
            val enableBackButton = if (param.has("enableBackButton")) {
                param.getBoolean("enableBackButton")
            } else {
                false
            }
            backButtonEnabled = enableBackButton
            // Back styling is used only when history exists at this moment. With enableBackButton
            // true but no history, the close styling below is applied instead, and
            // backButtonEnabled stays true for later taps.
            if (enableBackButton && canGoBack()) {
                // 显示返回按钮
                val backText = if (param.has("backText")) {
                    param.getString("backText")
                } else {
                    ""
                }
                val backTextFontSize = if (param.has("backTextFontSize")) {
                    param.getString("backTextFontSize")
                } else {
                    ""
                }
                val backTextColor = if (param.has("backTextColor")) {
                    param.getString("backTextColor")
                } else {
                    ""
                }

                if (backText.isNotEmpty()) {
                    setCloseBtnText(backText)
                    if (backTextFontSize.isNotEmpty()) {
                        setCloseBtnTextFontSize(backTextFontSize.toFloat())
                    }
                    if (backTextColor.isNotEmpty()) {
                        setCloseBtnTextColor(backTextColor)
                    }
                } else {
                    // 使用默认的返回图标
                    setCloseBtnImageRes(
                        R.drawable.wm_webcore_header_button_selector_back,
                        R.string.wm_abt_common_back
                    )
                }
            } else {
                // 如果不显示返回按钮时，配置默认关闭按钮
                // closeText为空时显示关闭的icon
                val closeText = if (param.has("closeText")) {
                    param.getString("closeText")
                } else {
                    ""
                }
                val closeTextFontSize = if (param.has("closeTextFontSize")) {
                    param.getString("closeTextFontSize")
                } else {
                    ""
                }
                val closeTextColor = if (param.has("closeTextColor")) {
                    param.getString("closeTextColor")
                } else {
                    ""
                }
                if (closeText.isNotEmpty()) {
                    setCloseBtnText(closeText)
                    if (closeTextFontSize.isNotEmpty()) {
                        setCloseBtnTextFontSize(closeTextFontSize.toFloat())
                    }
                    if (closeTextColor.isNotEmpty()) {
                        setCloseBtnTextColor(closeTextColor)
                    }
                } else {
                    // 使用默认的关闭图标
                    setCloseBtnImageRes(
                        R.drawable.wm_webcore_header_close_normal,
                        R.string.wm_abt_common_close
                    )
                }
            }

            // 配置刷新按钮
            if (showRefresh.isNotEmpty()) {
                // "1" shows the refresh button, any other non-empty value hides it, and an empty
                // value leaves it as is.
                val isShow = showRefresh == "1"
                setRefreshBtnVisible(isShow)
            }


            // 配置自定义按钮id
            // clear all button
            WebViewNavBar.getJsWidgetIds().forEach { clearClickListener(it) }
            widgetIds?.let { list ->
                list.forEach { item ->
                    // 7: Map类型
                    if (item.type() == 7) {
                        val map = item.asMap()
                        val widgetId = if (map.has("widgetId")) map.getString("widgetId") else ""
                        val force = if (map.has("force")) map.getString("force") else ""

                        // "force" counts as true only when it is exactly "1". A missing widgetId
                        // is passed on as an empty string.
                        setClickListenerByJsWidgetId(
                            widgetId, force == "1", this@CommonBrowserView
                        )
                    }

                }
            }
        }
    }


    /**
     * A missing or empty "status" is ignored. Other values go to setBottomBarStatus, which ignores
     * anything except "0", "1" and "2".
     */
    private fun handleSetBottomBarStatus(data: Variant.Map) {
        val param = data.get("param").asMap()
        val status = if (param.has("status")) {
            param.getString("status")
        } else {
            ""
        }
        if (status.isEmpty()) {
            return
        }

        setBottomBarStatus(status)
    }

    /**
     * "0" only records the mode and leaves the bar as it is, so later page progress decides. "1"
     * shows the bar at once and "2" hides it at once. The status is written before the show or
     * hide call because those methods check it.
     */
    fun setBottomBarStatus(status: String) {
        when (status) {
            "0" -> {

                bottomBarStatus = "0"
            }

            "1" -> {
                bottomBarStatus = "1"
                showBottomBar()
            }

            "2" -> {
                bottomBarStatus = "2"
                hideBottomBar()
            }
        }
    }

    /**
     * The intent comes from a builder set in module config, and "check_update" is added to it.
     */
    private fun handleCheckUpdate(@Suppress("UNUSED_PARAMETER") data: Variant.Map) {
        val intent = BaseModuleConfig.versionCheckIntentBuilder.invoke(activity)
        intent.putExtra("check_update", true)
        activity.startActivity(intent)
    }

    /**
     * An empty or missing "path" is a no-op. Otherwise the path is forwarded to the preview screen
     * created by the configured builder.
     */
    private fun handleOpenPath(data: Variant.Map) {
        val param = data.get("param").asMap()
        val imgPath: String = if (param.has("path")) {
            param.getString("path")
        } else {
            ""
        }
        if (imgPath.isEmpty()) {
            return
        }
        val intent = BaseModuleConfig.imagePreviewIntentBuilder.invoke(activity)
        intent.putExtra("path", imgPath)
        activity.startActivity(intent)
    }

    /**
     * An empty or missing "path" skips the share.
     */
    private fun handleOpenMeetingFile(data: Variant.Map) {
        val param = data.get("param").asMap()
        val path: String = if (param.has("path")) {
            param.getString("path")
        } else {
            ""
        }
        if (path.isNotEmpty()) {
            InMeetingFileOpener.shareFile(
                activity, path
            )
        }
    }

    /**
     * All three keys are read without a has-check, unlike the other handlers.
     */
    private fun handleOpenMiniProgram(data: Variant.Map) {
        val param = data.get("param").asMap()
        val originId = param.getString("originId")
        val path = param.getString("path")
        val miniProgramType = param.getInt("miniProgramType")
        BaseActivityHelper.openMiniProgram(
            activity, path, miniProgramType, originId
        )
    }

    private fun handleHideLoading(@Suppress("UNUSED_PARAMETER") data: Variant.Map) {
        (activity as BaseActivity).dismissLoading()
    }

    private fun handleShowToast(data: Variant.Map) {
        val param = data.get("param").asMap()
        if (param.has("message")) {
            val message = param.getString("message")
            // An empty message still shows an (empty) toast. A missing key shows nothing.
            (activity as BaseActivity).showToast(message)

        }
    }


    private fun handleGetWechatAuthCodeInfo(data: Variant.Map) {
        // The helper is created once and reused, so later requests keep the first callback. Every
        // result code (0 with the auth code, 1 error, 2 started, 3 WeChat missing) goes back to the
        // page through the AccountProfilePlugin action.
        if (wechatAuthHelper == null) {
            wechatAuthHelper = WechatAuthHelper(activity, WechatAuthCodeInfoCallback(this))
        }
        wechatAuthHelper?.startWxLogin()
    }

    /**
     * The page's "callback" and "callId" are echoed back with the clipboard text, so the page can
     * match the reply to its request.
     */
    private fun handleGetClipboard(data: Variant.Map) {
        val param = data.get("param").asMap()
        val callback = param.getString("callback")
        val callId = param.getString("callId")
        val text = ClipboardHelper.getClipboardText(activity).toString()
        handleExternalAction(
            "CommonPlugin", 6, Variant.ofMap(
                "callback" to callback,
                "callId" to callId,
                "data" to text,
            )
        )
    }

    fun onReceivedTitle(title: String) {
        if (title.isEmpty()) {
            return
        }
        // title为url时不用作标题
        if (title.startsWith("https://") || title.startsWith("http://")) {
            return
        }
        // 有些页面不使用网页内标题 用传进来的参数
        if (!useWebTitle) {
            return
        }
        binding.webHeaderView.setTitleText(title)
    }

    // 通知ViewModel按loadTag加载页面
    fun loadWithTag(loadTag: String) {
        viewModel.handle(0, Variant.ofMap("load_tag" to loadTag))
    }

    override fun onWidgetClick(widgetIdText: String) {
        handleExternalAction(
            "UIPlugin",
            7,
            Variant.ofMap(
                "widgetId" to widgetIdText
            )
        )
    }

    /**
     * Lazy so the listener is created once and the same instance is both added and removed.
     */
    private val activityResultLazy by lazy {
        ActivityResultListener(this)
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for others. The same string is then applied to the status bar.
     */
    private fun handleSetBackgroundColor(data: Variant.Map){

        val param = data.get("param").asMap()

        val bgColor = if (param.has("bgColor")) {
            param.getString("bgColor")
        } else {
            ""
        }

        if (bgColor.isNotEmpty()) {
            binding.webHeaderView.setBackgroundColor(Color.parseColor(bgColor))

            activity.setStatusBarColor(bgColor)

        }
    }

    companion object


    /**
     * Returns true only when the back press was used to go back a page. Before attach, it returns
     * false without touching the view model.
     */
    fun onBackPressed(): Boolean {
        if (!isViewModelAttached()) return false
        if (canGoBack()) {
            goBack()
            return true
        }
        return false
    }

    /**
     * Example: PERMISSION_GRANTED (0) becomes 1 and PERMISSION_DENIED (-1) becomes 2. Any other
     * value is logged and becomes 0.
     */
    private fun getPermissionResult(result: Int): Int {
        return when (result) {
            PackageManager.PERMISSION_GRANTED -> PermissionJSResult.PermissionGranted.getResult()
            PackageManager.PERMISSION_DENIED -> PermissionJSResult.PermissionDenied.getResult()
            else -> {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "unknown PERMISSION_RESULT $result", null, "unknown_file", "unknown_method", 0)
                PermissionJSResult.PermissionNotSure.getResult()
            }

        }
    }

    /**
     * Maps the page's module names to platform permissions. Unknown names map to an empty string.
     */
    private fun getPermissionName(module: String): String {
        return when (module) {
            "contacts" -> Manifest.permission.READ_CONTACTS
            "calendar" -> Manifest.permission.WRITE_CALENDAR
            "phone" -> Manifest.permission.CALL_PHONE
            "photo" -> Manifest.permission.READ_EXTERNAL_STORAGE
            else -> ""
        }
    }

    /**
     * "param" is a list of module names, and the reply map is keyed by the same names. Example:
     * ["contacts","calendar"] with only contacts granted replies {contacts:1, calendar:2}. A
     * duplicate name sets the same key twice.
     */
    private fun handleCheckPermissions(data: Variant.Map) {
        val param = data.get("param").asList()
        val map = Variant.ofMap()
        param.forEach {
            map.set(
                it.asString(), getPermissionResult(
                    ContextCompat.checkSelfPermission(
                        activity, getPermissionName(it.asString())
                    )
                )
            )
        }
        handleExternalAction("DevicePlugin", 224, map)
    }

    /**
     * With navigation disabled by the intent, this is always false. That blocks back-mode on the
     * close button, back-key handling and the toolbar.
     */
    open fun canGoBack(): Boolean {
        if(!navigationEnabled) return false
        return binding.tmWebView.canGoBack()
    }

    /**
     * Both history moves go through the view model, and only when the web view reports a page to
     * move to.
     */
    fun goBack() {
        if (canGoBack()) {
            viewModel.handle(2001, Variant.empty())
        }
    }

    private var navigationEnabled: Boolean = true

    private fun canGoForward(): Boolean {
        if(!navigationEnabled) return false
        return binding.tmWebView.canGoForward()
    }

    private fun goForward() {
        if (canGoForward()) {
            viewModel.handle(2002, Variant.empty())
        }
    }

    /**
     * Runs when a page reaches 100% progress. The toolbar slides in if either button is usable and
     * collapses at once otherwise.
     */
    private fun updateNavButtons() {
        var canAnyClick = false
        binding.btnGoBack.isEnabled = canGoBack()
        if (binding.btnGoBack.isEnabled) {
            canAnyClick = true
        }

        binding.btnGoForward.isEnabled = canGoForward()
        if (binding.btnGoForward.isEnabled) {
            canAnyClick = true
        }

        if(canAnyClick) animateShowBottomBar() else hideBottomBar()
    }

    /**
     * Guards used by the two animate methods. animateShowBottomBar returns while barAnimating is
     * set, and animateHideBottomBar returns while barLocked is set.
     */
    internal var bottomBarShown = false

    // 显示动画进行中
    internal var barAnimating = false

    // 隐藏动画进行中
    internal var barLocked = false
    /**
     * Only one bar animation runs at a time. Each animate method cancels this one before starting
     * its own.
     */
    private var animator: ValueAnimator? = null

    // 底部bar状态 0:随页面 1:常显 2:常隐
    private var bottomBarStatus: String = "0"

    /**
     * wvToolbarCopy is resized so the layout reserves room for the bar, while wvToolbar only
     * slides by translation. Example: with a bar dimension of 120 px and translationY 0,
     * currentValue is 120, the duration is 500 ms and to is 0. The copy then grows from 0 to 120
     * while the toolbar's translation falls from 120 to 0.
     */
    @SuppressLint("PrivateResource")
    fun animateShowBottomBar() {
        if (bottomBarStatus == "2") {
            return
        }
        if (!canGoBack() && !canGoForward()) {
            return
        }
        if (bottomBarShown || barAnimating) {
            return
        }
        // Both views may have been set to GONE by hideBottomBar and must be visible before they
        // can animate.
        if (binding.wvToolbarCopy.visibility != VISIBLE || binding.wvToolbar.visibility != VISIBLE) {
            binding.wvToolbarCopy.visibility = VISIBLE
            binding.wvToolbar.visibility = VISIBLE
        }

        val startValue = resources.getDimension(R.dimen.wm_webview_bottom_navbar_height).toInt()
        val endValue = 0
        animator?.cancel()
        val currentValue = binding.wvToolbar.translationY.run {
            if (this == 0f) startValue else this.toInt()
        }
        val duration = currentValue / startValue * 500
        val to = startValue - currentValue

        val valueAnimator = ValueAnimator.ofInt(to, startValue).setDuration(duration.toLong()).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val height = max(endValue, (animator.animatedValue as Int))
                binding.wvToolbarCopy.layoutParams.height = height
                binding.wvToolbarCopy.requestLayout()
                binding.wvToolbar.translationY = (startValue - (animator.animatedValue as Int)).toFloat()
            }
            addListener(CommonBrowserViewAnimatorListener(this@CommonBrowserView))
        }
        animator = valueAnimator
        valueAnimator.start()
    }

    /**
     * Pinned mode "1" never hides. The duration scales with how much of the bar is still on
     * screen. Example: height 48 and translationY 0 give 500 ms, and translationY 24 gives 250 ms.
     * The copy shrinks to 0 while the toolbar slides down by the same amount.
     */
    fun animateHideBottomBar() {
        if (bottomBarStatus == "1") {
            return
        }

        if (!bottomBarShown || barLocked) {
            return
        }
        animator?.cancel()
        val duration = (binding.wvToolbar.height - binding.wvToolbar.translationY) / binding.wvToolbar.height * 500
        val valueAnimator = ValueAnimator.ofInt(binding.wvToolbarCopy.height, 0)
            .setDuration(duration.toLong()).apply {
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    binding.wvToolbarCopy.layoutParams.height = (animator.animatedValue as Int)
                    binding.wvToolbarCopy.requestLayout()
                    binding.wvToolbar.translationY = (binding.wvToolbar.height - (animator.animatedValue as Int)).toFloat()
                }
                addListener(AnimationStateListener(this@CommonBrowserView))
            }
        animator = valueAnimator
        valueAnimator.start()
    }

    /**
     * Collapses the bar at once with no animation. Both views end up GONE and bottomBarShown
     * false. Pinned mode "1" is left as is.
     */
    private fun hideBottomBar() {

        if (bottomBarStatus == "1") return

        binding.wvToolbarCopy.layoutParams.height = 0
        binding.wvToolbarCopy.requestLayout()
        binding.wvToolbar.translationY = binding.wvToolbar.height.toFloat()
        binding.wvToolbar.visibility = GONE
        binding.wvToolbarCopy.visibility = GONE
        bottomBarShown = false
    }

    /**
     * Opposite of hideBottomBar. It jumps straight to the fully shown state unless the bar is
     * pinned hidden with "2".
     */
    @SuppressLint("PrivateResource")
    private fun showBottomBar() {

        if (bottomBarStatus == "2") return

        binding.wvToolbar.visibility = VISIBLE
        binding.wvToolbarCopy.visibility = VISIBLE
        val height = resources.getDimension(R.dimen.wm_webview_bottom_navbar_height).toInt()
        binding.wvToolbarCopy.layoutParams.height = height
        binding.wvToolbarCopy.requestLayout()
        binding.wvToolbar.translationY = 0f
        bottomBarShown = true
    }

    /**
     * Example with the bar enabled: 50 keeps the progress bar visible, 85 hides it, and 100 hides
     * it and refreshes the nav buttons. With the bar turned off through onProgressBarVisible, only
     * the 100 check runs.
     */
    fun onProgressChanged(newProgress: Int) {
        if(progressBarHidden) {
            if (newProgress == 100) updateNavButtons()
            return
        }

        binding.run {
            webProgressBar.setProgress(newProgress)
            if (newProgress < 80) {
                webProgressBarLayout.visibility = VISIBLE
                return
            }

            webProgressBarLayout.visibility = GONE
            if (newProgress == 100) updateNavButtons()
        }
    }

    /**
     * Created on the first auth-code request and reused for the life of this view.
     */
    private var wechatAuthHelper: WechatAuthHelper? = null

    @VMProperty(name = 130016)
    fun onMenuUIData(data: Variant.List) {

    }

    /**
     * Opens the notification settings whatever the boolean value is.
     */
    @VMProperty(name = 130017)
    fun onOpenSystemNotificationSetting(data: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[notification_setting]:  data=$data", null, "unknown_file", "unknown_method", 0)
        NotificationHelper.openNotificationSettings(activity)
    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW. If no app matches, startActivity throws
     * ActivityNotFoundException.
     */
    @VMProperty(name = 3023)
    fun onNavigateThirdApp(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        })
    }

    @VMProperty(name = 3024)
    fun onOpenThirdAppDialog(url: String) {
        // Reads activity once and passes the same instance to both the dialog and its configurer.
        val activity = activity
        WmDialog(activity).show(ThirdAppDialogConfigurer(activity, url))
    }

    @VMProperty(name = 130003)
    fun onShowCameraPermissionRequestDialog(param: Variant.Map) {
        // Does nothing when the host is not a BaseActivity, because requestPermissions3 is only
        // available there.
        val baseActivity = activity as? BaseActivity ?: return
        // Once granted, NavigationActionListener opens the beauty or background page.
        baseActivity.requestPermissions3(
            Manifest.permission.CAMERA, "",
            baseActivity.getString(R.string.wm_permission_camera_settings),
            baseActivity.getString(R.string.wm_permission_camera_rationale, AppNameHelper.getAppName(baseActivity)),
            "", "", false, NavigationActionListener(baseActivity, param)
        )
    }

    @VMProperty(name = 130027)
    fun onShowCommonAlert(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "collect_app , common alert :  data=$data", null, "unknown_file", "unknown_method", 0)
        WmDialog(activity).show(AlertDialogConfigurer(data, this))
    }
    /**
     * Set by onProgressBarVisible. While true, onProgressChanged leaves the progress bar alone but
     * still refreshes the nav buttons at 100%.
     */
    private var progressBarHidden: Boolean = false
    @VMProperty(name = 3026)
    fun onProgressBarVisible(visible: Boolean) {
        progressBarHidden = !visible
        binding.webProgressBarLayout.visibility = if (visible) {
            VISIBLE
        } else {
            GONE
        }
    }
}
