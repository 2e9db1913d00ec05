/*
 * Backs a screen that shows one web page and links the page's script bridge to native actions.
 * prepare reads the screen options, and setUrl turns the url into an absolute, escaped courseUrl
 * and stores the display flags as Compose state for the screen to read. Each bridge message is
 * routed through jsHandlerMap to handleJsMessage. That method either answers the page directly or
 * decodes the payload and hands it to mCallback; jsCallOc also goes to parentCallback, which sets
 * the screen result. Network work (joining a course, course cycle lookup, update check and
 * install, file download) runs on the injected scope, with blocking parts on the io dispatcher.
 * setCallback should be called before the page sends messages, because until then mCallback
 * ignores them.
 */
package org.zennevex.compose.viewModel.home.mooc

import android.content.Context
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.home.mooc.CommonWebviewCallbackRegistrar
import org.zennevex.compose.ui.home.mooc.DownloadRequestInterceptor
import org.zennevex.compose.ui.home.mooc.SocialJoinDialogState
import org.zennevex.compose.ui.home.mooc.collectModelContent
import org.zennevex.compose.utils.Navigator
import androidx.annotation.Keep
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dokar.sonner.ToasterState
import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.zennevex.annotation.ScreenResult
import java.io.File
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.get
import org.koin.core.component.inject
import org.zennevex.compose.base.IntentLauncherProvider
import org.zennevex.compose.base.getAppVersionName
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.models.InvokeLogin
import org.zennevex.compose.models.JoinCourse
import org.zennevex.compose.models.UpdateResp
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.network.client.downloadFileImpl
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.UrlLauncher
import org.zennevex.compose.utils.pref
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.TabViewModel
import org.zennevex.compose.viewModel.serverLargeThanCurrent

class CommonWebviewModel : BasicViewModel() {

    /**
     * Coroutine scope resolved from Koin; every launch in this class uses it rather than a scope
     * of its own.
     */
    private val scope: CoroutineScope = get()
    internal val client: UoocClient = get()

    /**
     * Backed by a stored preference that defaults to false; this class only reads it.
     */
    val isAcceptLicense: Boolean by pref(false)

    val rootModel: TabViewModel by inject()

    /**
     * Written by the bottomNavigationBarHeight collector and read back, in dp, by the
     * getNavigationBarHeight bridge call.
     */
    val navHeight: MutableState<Dp> = mutableStateOf(0.dp)
    /**
     * Keyed by each JsMethod's baseName, so the page must call the method by exactly that name.
     * All nine entries route to handleJsMessage, which switches on the method.
     */
    internal val jsHandlerMap: HashMap<String, IJsMessageHandler>

    init {
        jsHandlerMap = hashMapOf(
            toHandlerEntry(JsMethod.getNavigationBarHeight, ::handleJsMessage),
            toHandlerEntry(JsMethod.registerKeyboardHeight, ::handleJsMessage),
            toHandlerEntry(JsMethod.joinCourse, ::handleJsMessage),
            toHandlerEntry(JsMethod.jsCallOc, ::handleJsMessage),
            toHandlerEntry(JsMethod.shouldlogin, ::handleJsMessage),
            toHandlerEntry(JsMethod.invokeAppLogin, ::handleJsMessage),
            toHandlerEntry(JsMethod.openCertification, ::handleJsMessage),
            toHandlerEntry(JsMethod.getAppVersion, ::handleJsMessage),
            toHandlerEntry(JsMethod.openAppUpdate, ::handleJsMessage)
        )
    }

    internal val tabViewModel: TabViewModel = get()

    /**
     * The default is a no-op, so bridge messages that arrive before setCallback are dropped
     * without error.
     */
    private var mCallback by mutableStateOf<(JsMethod, Pair<Boolean, Any?>) -> Unit>({ _, _ ->

    })

    var needShare by mutableStateOf(false)
        private set
    var registerUoocJsBridge by mutableStateOf(false)
        private set
    var needBrowserOpenAction by mutableStateOf(false)
        private set
    /**
     * Set from the shouldAuthorization option in setUrl and passed on only by getCommonHeader.
     */
    private var shouldAuthorize by mutableStateOf(true)
    var disableBounce by mutableStateOf(false)
        private set
    var titleShouldKeep by mutableStateOf(false)
        private set
    var originName by mutableStateOf("")
        private set
    private var appVersion by mutableStateOf("")
    /**
     * Replaced on every setUrl call. The one set by prepare wraps the pair into the screen result.
     */
    private var parentCallback by mutableStateOf<(Pair<Boolean, Any?>) -> Unit>({

    })
    var courseName by mutableStateOf("")
    var courseUrl by mutableStateOf("")
        private set

    /**
     * Each option is read lazily on first use, so the screen arguments must be available by the
     * time prepare runs. Name defaults to an empty string.
     */
    private val nameOption by lazy {
        requireString("name", "")
    }

    /**
     * Read without a default, unlike the other options.
     */
    private val urlOption by lazy {
        requireString("url")
    }

    private val needBrowserOpenActionOption by lazy {
        requireBoolean("needBrowserOpenAction", false)
    }

    private val disableBounceOption by lazy {
        requireBoolean("disableBounce", false)
    }

    private val titleShouldKeepOption by lazy {
        requireBoolean("titleShouldKeep", false)
    }

    private val needShareOption by lazy {
        requireBoolean("needShare", false)
    }

    /**
     * The argument key is shouldAuthorization, not the property name. It defaults to true, as does
     * registerUoocJsBridge; the other flags default to false.
     */
    private val shouldAuthorizeOption by lazy {
        requireBoolean("shouldAuthorization", true)
    }

    private val registerUoocJsBridgeOption by lazy {
        requireBoolean("registerUoocJsBridge", true)
    }

    /**
     * Follows courseName, which prepare sets from the name option and which stays publicly
     * writable.
     */
    override val title: String get() = courseName

    /**
     * Every branch except the two query methods decodes the params where needed and passes (true,
     * payload) to mCallback. Any exception from decoding or from the callback is caught and
     * printed, so it never reaches the bridge. getAppVersion and getNavigationBarHeight instead
     * answer the page through callback.
     */
    internal fun handleJsMessage(
        handler: IJsMessageHandler,
        method: JsMethod,
        message: JsMessage,
        navigator: WebViewNavigator?,
        callback: (String) -> Unit
    ) {
        when (method) {
            // No params are read here; the payload sent on is the Boolean true.
            JsMethod.shouldlogin -> try {
                mCallback(method, true to true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            JsMethod.invokeAppLogin -> try {
                // A params string that does not decode as InvokeLogin lands in the catch, and
                // mCallback is not called.
                val params = json.decodeFromString<InvokeLogin>(message.params)
                mCallback(method, true to params)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            JsMethod.registerKeyboardHeight -> try {
                mCallback(method, true to null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            JsMethod.openCertification -> try {
                mCallback(method, true to null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Answers with whatever updateAppVersion last stored, or an empty string if it was
            // never called.
            JsMethod.getAppVersion -> callback.invoke(appVersion)

            JsMethod.openAppUpdate -> try {
                mCallback(method, true to null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The dp value is rounded to a whole number, so 47.6.dp reaches the page as "48".
            JsMethod.getNavigationBarHeight -> {
                println("键盘高度: getNavigationBarHeight:${navHeight.value.value.roundToInt()}")
                callback.invoke(navHeight.value.value.roundToInt().toString())
            }

            JsMethod.joinCourse -> try {
                val params = json.decodeFromString<JoinCourse>(message.params)
                mCallback(method, true to params)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // On success both callbacks get (true, AfsEntity). On a decode failure both get
            // (false, null), so the screen and the caller are told in either case.
            JsMethod.jsCallOc -> try {
                val params = json.decodeFromString<AfsEntity>(message.params)
                println("🔥 jsCallOc 成功解析AfsEntity: sceneId=${params.sceneId.take(10)}...")
                println(" jsCallOc 准备调用mCallback (应该只触发pop)")
                mCallback(method, true to params)
                println(" jsCallOc 准备调用parentCallback (应该设置结果)")
                // With the callback from prepare, this call stores the pair as the screen result.
                parentCallback(true to params)
                println("🔥 jsCallOc 结果已设置，准备pop页面")
            } catch (e: Exception) {
                println("❌ jsCallOc 解析失败: ${e.message}")
                e.printStackTrace()
                // 解析失败时的回退方案
                println(" jsCallOc 异常分支：调用mCallback")
                // An exception thrown by mCallback or parentCallback inside the try also leads
                // here, so the callbacks can run a second time with (false, null).
                mCallback(method, false to null)
                println(" jsCallOc 异常分支：调用parentCallback")
                parentCallback(false to null)
            }
        }
    }

    /**
     * Only the asterisk is encoded: "a*b" becomes "a%2Ab". Every other character is left as it is.
     */
    private fun escapeAsterisk(url: String): String {
        return url.replace("*", "%2A")
    }

    /**
     * True when the resolved url contains "/app/course/id/", for example a path ending in
     * "/app/course/id/123".
     */
    val isCourseWebPage get() = courseUrl.contains("/app/course/id/")

    /**
     * Passes the options positionally around the named callback, so their order must match
     * setUrl's parameter list. The callback wraps the (success, data) pair into ScreenResult.Data
     * for the screen that opened this one.
     */
    override fun prepare() {
        super.prepare()
        setUrl(
            urlOption,
            nameOption,
            needShareOption,
            callback = {
                println("💡 CommonWebviewModel: parentCallback被调用 success=${it.first}, data类型=${it.second?.let { data -> data::class.simpleName }}")
                println("💡 CommonWebviewModel: 准备设置结果 success=${it.first}")
                setResultData(ScreenResult.Data(it))
                println("💡 CommonWebviewModel: 结果已设置到ScreenResult系统")
            },
            needBrowserOpenActionOption,
            disableBounceOption,
            titleShouldKeepOption,
            registerUoocJsBridgeOption,
            shouldAuthorizeOption
        )
        // Runs after setUrl, which stores the same name only as originName.
        courseName = nameOption
    }

    /**
     * Stores the flags first, then resolves the url, escapes it and stores it together with the
     * name, the share flag and the callback.
     */
    fun setUrl(
        url: String,
        originName: String,
        needShare: Boolean,
        callback: (Pair<Boolean, Any?>) -> Unit,
        needBrowserOpenAction: Boolean,
        disableBounce: Boolean,
        titleShouldKeep: Boolean,
        registerUoocJsBridge: Boolean,
        shouldAuthorization: Boolean
    ) {
        this.registerUoocJsBridge = registerUoocJsBridge
        this.needBrowserOpenAction = needBrowserOpenAction
        this.shouldAuthorize = shouldAuthorization
        this.disableBounce = disableBounce
        this.titleShouldKeep = titleShouldKeep
        val resolvedUrl = try {
            println("url:>>>${url}<<<")
            // A url without an http or https prefix counts as relative and is appended to the
            // client's base url.
            if (!url.startsWith("http://") and !url.startsWith("https://")) {
                client.baseUrl.let {
                    // The base's trailing slash is dropped only when the url starts with "/". A
                    // base ending in "/" plus "/a/b" becomes the base without its slash followed
                    // by "/a/b", while "a/b" is appended unchanged. An empty url yields the base
                    // url itself.
                    if (url.isNotEmpty() and url.startsWith("/")) {
                        it.removeSuffix("/")
                    } else {
                        it
                    }
                }.let {
                    it + url
                }
            } else {
                url
            }
                // collapse duplicate slashes, except the ones following the scheme
                .replace("(?<!:)//".toRegex(), "/")
        } catch (e: Exception) {
            // If resolving throws for any reason, the raw url is kept and still goes through
            // escapeAsterisk.
            url
        }

        this.courseUrl = escapeAsterisk(resolvedUrl)
        this.originName = originName
        this.needShare = needShare
        this.parentCallback = callback
    }


    /**
     * The height of the system navigation bar, as the screen measures it; the page reads it back
     * through getNavigationBarHeight.
     */
    val bottomNavigationBarHeight: FlowCollector<Dp> = FlowCollector { navHeight.value = it }

    /**
     * Returns the same collector instance, not a new one.
     */
    val bottomNavigationBarHeightFlow: FlowCollector<Dp> get() = bottomNavigationBarHeight

    /**
     * Whether the camera and file permissions were granted when the page opened; pages that pick
     * files ask again when they are missing.
     */
    var cameraAndFileGranted by mutableStateOf(false)
        private set

    /**
     * True only when both CAMERA and READ_EXTERNAL_STORAGE are granted; a single missing
     * permission makes it false. The result is stored as state, so it is as current as the last
     * call.
     */
    fun checkCameraAndFilePermission(context: Context) {
        cameraAndFileGranted = listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Decides on a request of the page: file downloads are saved by the app, everything else
     * loads in the web view.
     */
    fun interceptUrlRequest(
        request: WebRequest,
        navigator: WebViewNavigator,
        context: Context,
        storageLauncher: StorageLauncher?,
        toaster: ToasterState,
        progress: ProgressState,
    ): WebRequestInterceptResult =
        DownloadRequestInterceptor(storageLauncher, toaster, this, context, progress)
            .onInterceptUrlRequest(request, navigator)

    /**
     * Follows the page loads of [state] and takes the page title as the screen title.
     */
    suspend fun observeWebViewState(state: WebViewState) {
        // Suspends for as long as collectModelContent keeps collecting, passing this model so that
        // function can update it.
        collectModelContent(state, this)
    }

    /**
     * Connects the calls of the page's bridge to navigation, dialogs and toasts of the screen.
     */
    fun registerJsHandler(
        navigator: Navigator,
        context: Context,
        storageLauncher: StorageLauncher?,
        locationLauncher: IntentLauncherProvider?,
        toaster: ToasterState,
        progress: ProgressState,
        alert: AlertProgressState,
        keyboardNotify: MutableState<Boolean>,
        webViewNavigator: WebViewNavigator,
        showSocialJoinDialog: (SocialJoinDialogState?) -> Unit,
    ) {
        // A hand-made MutableState, not Compose snapshot state. Every write, null included, is
        // forwarded to showSocialJoinDialog, so writes by the registrar show or clear the dialog.
        val socialJoinState = object : MutableState<SocialJoinDialogState?> {
            private var current: SocialJoinDialogState? = null
            override var value: SocialJoinDialogState?
                get() = current
                set(v) {
                    current = v
                    showSocialJoinDialog(v)
                }

            override fun component1() = value
            override fun component2(): (SocialJoinDialogState?) -> Unit = { value = it }
        }
        // requireNotNull throws IllegalArgumentException when locationLauncher is null, so callers
        // must supply one even though the parameter type allows null.
        CommonWebviewCallbackRegistrar(
            this, navigator, context, storageLauncher, requireNotNull(locationLauncher), toaster,
            progress, alert, keyboardNotify, webViewNavigator, socialJoinState,
        ).register()
    }

    /**
     * Held until replaced through setWebViewNavigator; getWebViewNavigator returns the same
     * reference.
     */
    internal var webViewNavigator: WebViewNavigator? = null

    fun setWebViewNavigator(webViewNavigator: WebViewNavigator?) {
        this.webViewNavigator = webViewNavigator
    }

    private var webViewState: WebViewState? = null

    fun setWebViewState(webViewState: WebViewState?) {
        this.webViewState = webViewState
    }

    fun getWebViewNavigator(): WebViewNavigator? {
        return webViewNavigator
    }

    fun getWebViewState(): WebViewState? {
        return webViewState
    }


    /**
     * Depends only on whether rootModel currently holds user info.
     */
    val hasUserInfo get() = rootModel.info.value != null

    /**
     * Takes the first identiInfo entry whose identify parses to 10 and returns its status as an
     * Int. Entries like [{identify "10", status "5"}] give 5. Missing info, no matching entry or a
     * non-numeric status gives -1.
     */
    val identifyStatus: Int
        get() = rootModel.info.value?.identiInfo
            ?.firstOrNull { it.identify.toIntOrNull() == 10 }
            ?.status
            ?.toIntOrNull() ?: -1

    /**
     * True when isStudentIdentify is set or any entry has both identify and status parsing to 10.
     * Missing user info gives false.
     */
    val isStudentCertified: Boolean
        get() =
            rootModel.info.value?.let {
                it.isStudentIdentify || it.identiInfo.any { info ->
                    info.identify.toIntOrNull() == 10 && info.status.toIntOrNull() == 10
                }
            } ?: false

    @OptIn(ExperimentalTime::class)
    fun joinCourse(info: JoinCourse, callback: (Boolean, Int, String, Boolean) -> Unit) {
        // The callback runs on the main dispatcher; its last argument says whether the course
        // page should open after the join.
        scope.launch {
            // Taken before the switch to the io dispatcher, so the logged duration covers the
            // whole join request.
            val currentTimeMillis = Clock.System.now().toEpochMilliseconds()
            withContext(uoocDispatchers.io) {
                // The page's join message names the course by selectCid; the join-learn call
                // enrols the user in it and tells whether the course page should open next.
                joinLearnAndReport(this@CommonWebviewModel, info, currentTimeMillis) { success, code, msg, isJump ->
                    println("应用加入课程 - 请求参数 : ${info.selectCid} " +
                            "，耗时: ${Clock.System.now().toEpochMilliseconds() - currentTimeMillis}ms " +
                            "- 响应结果 : code:${code}, msg:${msg}"
                    )
                    // On success the message is replaced by "" and isJump is passed through. On
                    // failure isJump is forced to false and a null message becomes "".
                    if (success) {
                        callback(true, code, "", isJump)
                    } else {
                        callback(false, code, msg ?: "", false)
                    }
                }
            }
        }
    }

    /**
     * A given updateInfo skips the server check. Otherwise checkAppUpdate runs first, and when it
     * finds nothing newer only dismissDialog is called.
     */
    fun openAppUpdate(
        platformContext: Context,
        launcher: StorageLauncher?,
        intentLauncher: IntentLauncherProvider?,
        toaster: ToasterState,
        progressive: ProgressState,
        updateInfo: UpdateResp? = null,
        dismissDialog: (() -> Unit)? = null
    ) {
        // startAppUpdate returns Unit, never null, so the elvis branch runs only when updateInfo
        // is null.
        updateInfo?.let { update ->
            startAppUpdate(
                update = update,
                platformContext = platformContext,
                launcher = launcher,
                intentLauncher = intentLauncher,
                toaster = toaster,
                progressive = progressive,
                dismissDialog = dismissDialog
            )
        } ?: checkAppUpdate(platformContext, toaster) { update ->
            if (update != null) {
                startAppUpdate(
                    update = update,
                    platformContext = platformContext,
                    launcher = launcher,
                    intentLauncher = intentLauncher,
                    toaster = toaster,
                    progressive = progressive,
                    dismissDialog = dismissDialog
                )
            } else {
                dismissDialog?.invoke()
            }
        }

    }

    /**
     * A blank url calls back with (null, "") at once on the caller's thread. Otherwise the result
     * is delivered on the main dispatcher after the request.
     */
    fun checkOpenCourseCycle(url: String, callback: (Boolean?, String) -> Unit) {
        if (url.isBlank()) {
            callback(null, "")
            return
        }
        scope.launch {
            val cycleInfo: Pair<Boolean?, String> = withContext(uoocDispatchers.io) {
                // Takes the first digits after "/id/": a url with "/course/id/123/x" gives "123".
                // No match ends the lookup with (null, "") and sends no request.
                val courseId = Regex("/id/(\\d+)").find(url)?.groupValues?.get(1) ?: return@withContext null to ""
                val response = client.getCycleInfo(courseId)
                // A failed response gives (null, ""). A successful one with null data gives the
                // same, because both parses are skipped.
                if (response.isSuccessFul) {
                    val element = response.data
                    element?.parseIsOpenCourse() to (element?.parseCourseName() ?: "")
                } else {
                    null to ""
                }
            }
            withContext(uoocDispatchers.main) {
                callback(cycleInfo.first, cycleInfo.second)
            }
        }
    }

    /**
     * Null when the element is not an object or has no is_open_course key.
     */
    internal fun JsonElement.parseIsOpenCourse(): Boolean? {
        val obj = this as? JsonObject ?: return null
        return obj["is_open_course"]?.parseBooleanElement()
    }

    /**
     * Empty when the element is not an object, or the name is missing or JSON null.
     */
    internal fun JsonElement.parseCourseName(): String {
        val obj = this as? JsonObject ?: return ""
        return obj["name"]?.jsonPrimitive?.contentOrNull ?: ""
    }

    /**
     * jsonPrimitive throws for objects and arrays; that case returns null here.
     */
    private fun JsonElement.parseBooleanElement(): Boolean? {
        val primitive = try {
            jsonPrimitive
        } catch (_: Throwable) {
            return null
        }
        // JSON true and false are taken as they are. Strings are trimmed and lower-cased, so " Yes
        // " gives true, "0" gives false and "2" gives null. JSON null has no content and gives
        // null.
        primitive.booleanOrNull?.let { return it }
        val raw = primitive.contentOrNull?.trim()?.lowercase() ?: return null
        return when (raw) {
            "1", "true", "yes" -> true
            "0", "false", "no" -> false
            else -> null
        }
    }

    /**
     * The request runs on io; resolveUpdate and the callback run on the main dispatcher.
     * resolveUpdate shows its own toasts, so the callback only sees the update or null.
     */
    fun checkAppUpdate(context: Context, toasterState: ToasterState, callback: (UpdateResp?) -> Unit) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val update = client.checkUpdate()
                withContext(uoocDispatchers.main) {
                    callback(resolveUpdate(update.data, update.isSuccessFul, update.msg, context, toasterState))
                }
            }
        }
    }

    /**
     * Checks run in order: a failed request shows the server message, or a default text when it is
     * blank; a null update shows the up-to-date toast. Only then are the versions compared.
     */
    internal fun resolveUpdate(
        update: UpdateResp?,
        isSuccessful: Boolean,
        message: String,
        platformContext: Context,
        toaster: ToasterState
    ): UpdateResp? {
        if (!isSuccessful) {
            toaster.showToast(message.ifBlank { "检查更新失败" })
            return null
        }
        // The version from updateAppVersion wins; the installed version name is read only when
        // that is blank.
        val currentVersion = appVersion.ifBlank { platformContext.getAppVersionName() }
        if (update == null) {
            toaster.showToast("当前已是最新版本")
            return null
        }
        // A blank server version is replaced by the current one, so the comparison is made against
        // itself.
        val pair = currentVersion.serverLargeThanCurrent(
            update.version.ifBlank { currentVersion }
        )
        // An update is returned only when the first flag of the comparison is true, the second is
        // false and the download url is not blank. Every other outcome shows the up-to-date toast
        // and returns null.
        if (pair.first && !pair.second && update.url.isNotBlank()) {
            return update
        }
        toaster.showToast("当前已是最新版本")
        return null
    }

    /**
     * On Android, both launchers are needed to download and install; without them the user is
     * asked to update by hand and the dialog stays open. On other platforms the url opens
     * externally. A forced update never dismisses the dialog.
     */
    private fun startAppUpdate(
        update: UpdateResp,
        platformContext: Context,
        launcher: StorageLauncher?,
        intentLauncher: IntentLauncherProvider?,
        toaster: ToasterState,
        progressive: ProgressState,
        dismissDialog: (() -> Unit)? = null,
    ) {
        val url = update.url
        if (isAndroid()) {
            if (launcher != null && intentLauncher != null) {
                progressive.show("正在下载更新")
                client.downloadFileImpl(
                    platformContext,
                    scope,
                    launcher,
                    url,
                    toaster,
                    true,
                    progressive,
                    {
                        // Download failure: closes the progress and shows a toast; the update
                        // dialog stays as it is.
                        progressive.dismiss()
                        toaster.showToast("下载失败")
                    }
                ) { file ->
                    progressive.dismiss(false)
                    // Only exceptions thrown while starting installApk are caught here. The toast
                    // uses the exception message, or a default text when it is null or blank.
                    runCatching {
                        getPlatform().installApk(
                            file,
                            { progressive.dismiss() },
                            toaster,
                            platformContext,
                            intentLauncher
                        )
                    }.onFailure { throwable ->
                        toaster.showToast(throwable.message?.ifBlank { "安装器启动失败" } ?: "安装器启动失败")
                        if (update.forceFlag.not() && dismissDialog != null) {
                            dismissDialog.invoke()
                        }
                    }
                }
                return
            }
            toaster.showToast("请手动更新")
            return
        }
        UrlLauncher.openUrl(platformContext, url)
        if (update.forceFlag.not() && dismissDialog != null) {
            dismissDialog()
        }
    }

    /**
     * Replaces any earlier callback; only the last one set receives bridge messages.
     */
    fun setCallback(callback: (JsMethod, Pair<Boolean, Any?>) -> Unit) {
        mCallback = callback
    }

    /**
     * Read by getAppVersion for the page and by resolveUpdate for the version comparison.
     */
    fun updateAppVersion(version: String) {
        appVersion = version
    }

    fun downloadFile(
        context: Context,
        launcher: StorageLauncher,
        url: String,
        toaster: ToasterState,
        progressive: ProgressState,
        callback: (File) -> Unit
    ) {
        // Uses the same download helper as the app update, but without its extra flag, failure
        // handler or progress text. callback receives the downloaded file.
        client.downloadFileImpl(
            context,
            scope,
            launcher,
            url,
            toaster,
            progressState = progressive,
            onFile = callback
        )
    }

    fun checkEmail(toaster: ToasterState, callback: (Boolean, Boolean, String) -> Unit) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                // The check-email call answers whether the user still has to bind an email.
                checkEmail(callback)
            }
        }
    }

    /**
     * Whether authorization goes into the headers follows the shouldAuthorization option stored by
     * setUrl, which defaults to true.
     */
    fun getCommonHeader(platformContext: Context): Map<String, String> =
        client.getCommonHeader(platformContext, shouldAuthorize)

    companion object {

        // Pairs the method's baseName with a handler that reports the same name. handle passes the
        // handler itself and the fixed method to handleFunction, so one function can serve every
        // method.
        fun toHandlerEntry(
            method: JsMethod,
            handleFunction:
                (
                jsMessageHandler: IJsMessageHandler,
                method: JsMethod,
                message: JsMessage,
                navigator: WebViewNavigator?,
                callback: (String) -> Unit
            ) -> Unit
        ): Pair<String, IJsMessageHandler> {
            val methodName = method.baseName
            return methodName to object : IJsMessageHandler {
                override fun methodName(): String = methodName

                override fun handle(
                    message: JsMessage,
                    navigator: WebViewNavigator?,
                    callback: (String) -> Unit
                ) {
                    handleFunction(this, method, message, navigator, callback)
                }
            }
        }

        // @Keep keeps these names through code shrinking. Defaults are one method and one param
        // with both callback flags false; joinCourse uses 5 and 3.
        @Keep
        sealed class JsMethod(
            val baseName: String,
            val methodCount: Int = 1,
            val minimalParamCount: Int = 1,
            val isSyncCallbackMethod: Boolean = false,
            val isAsyncCallbackMethod: Boolean = false
        ) {
            /**
             * Checked when each object is created: setting both flags throws
             * IllegalArgumentException.
             */
            init {
                if (isSyncCallbackMethod && isAsyncCallbackMethod) {
                    throw IllegalArgumentException("isSyncCallbackMethod and isAsyncCallbackMethod can't be true at the same time")
                }
            }

            @Keep
            data object registerKeyboardHeight : JsMethod("registerKeyboardHeight")

            @Keep
            data object joinCourse : JsMethod("joinCourse", 5, 3)

            @Keep
            data object invokeAppLogin : JsMethod("invokeAppLogin")

            @Keep
            data object shouldlogin : JsMethod("shouldlogin")

            @Keep
            data object openCertification : JsMethod("openCertification")

            /**
             * getNavigationBarHeight and getAppVersion are the only methods flagged async, and
             * they are the ones handleJsMessage answers through the page callback.
             */
            @Keep
            data object getNavigationBarHeight : JsMethod("getNavigationBarHeight", isAsyncCallbackMethod = true)

            @Keep
            data object jsCallOc : JsMethod("jsCallOc")

            @Keep
            data object getAppVersion : JsMethod("getAppVersion", isAsyncCallbackMethod = true)

            @Keep
            data object openAppUpdate : JsMethod("openAppUpdate")
        }
    }

}
