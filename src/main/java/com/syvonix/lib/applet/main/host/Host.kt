package com.syvonix.lib.applet.main.host

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.jsbridge.IJSExecutor
import com.syvonix.lib.applet.lifecycle.LifecycleRegistry
import com.syvonix.lib.applet.lifecycle.LifecycleRegistryOwner
import com.syvonix.lib.applet.lifecycle.getLifecycleRegistry
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.event.EventQueue
import com.syvonix.lib.applet.main.event.EventQueueManager
import com.syvonix.lib.applet.main.event.FinAppletApiEvent
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

/**
 * One running applet in its activity: the applet's info, the runtime's config, and the lifecycle
 * the runtime's parts observe.
 */
open class Host(val activity: FragmentActivity, finAppInfo: FinAppInfo) : LifecycleRegistryOwner {

    /** The applet's info; replaced when the applet is reloaded ([updateFinAppInfo]). */
    var finAppInfo: FinAppInfo = finAppInfo
        private set

    override val lifecycleRegistry: LifecycleRegistry
        get() = activity.getLifecycleRegistry()

    val finAppConfig: FinAppConfig
        get() = FinAppClient.finAppConfig

    open val appId: String
        get() = finAppInfo.appId

    /** Where the applet's package and files are on disk. */
    val appConfig: AppConfig by lazy {
        AppConfig(
            finAppInfo.appId,
            finAppInfo.appPath,
            finAppInfo.finStoreConfig?.storeName.orEmpty(),
            finAppInfo.frameworkVersion.orEmpty()
        )
    }

    /** The script engine running the applet's service layer; set by the activity once it runs. */
    @Volatile
    var jsEngine: IJSExecutor? = null

    fun getJSEngine(): IJSExecutor? = jsEngine

    /** Delivers events to the applet's service layer; set by the activity once its engine runs. */
    @Volatile
    var serviceEventSink: ((event: String, params: String, viewId: Int?) -> Unit)? = null

    /**
     * Sends an event (a sensor change, a task's progress, a socket message ...) to the applet's
     * service layer. Events sent before the service layer runs are dropped.
     */
    fun sendToServiceJSBridge(
        event: String?,
        params: String?,
        viewId: Int? = null,
        valueCallback: ValueCallback<String>? = null
    ) {
        val sink = serviceEventSink
        if (event == null || sink == null) {
            FLog.w("Host", "sendToServiceJSBridge, service not running, event:$event")
            return
        }
        sink(event, params ?: "{}", viewId)
        valueCallback?.onReceiveValue(null)
    }

    /**
     * Opens the applet again from the start (restartMiniProgram): a new activity of the same kind
     * loads it at [pagePath] with [query] ("a=1&b=2") as its start parameters, and this one closes.
     * [messageExtra] is for hosts that show a message on restart; the applet's activity has none.
     */
    open fun restart(messageExtra: String?, pagePath: String?, query: String?) {
        val params = HashMap<String, String>()
        query?.split("&")?.forEach { pair ->
            val index = pair.indexOf("=")
            if (index > 0) params[Uri.decode(pair.substring(0, index))] = Uri.decode(pair.substring(index + 1))
        }
        val intent = Intent(activity, activity.javaClass)
            .putExtras(activity.intent)
            .putExtra(FinAppHomeActivity.EXTRA_START_PAGE, pagePath)
            .putExtra(FinAppHomeActivity.EXTRA_START_PARAMS, params)
            .putExtra(EXTRA_RELAUNCH, true)
        FLog.d("Host", "restart $appId at $pagePath")
        activity.startActivity(intent)
        activity.finish()
    }

    /** The classes the host app registered for native components (FinAppClient.nativeViewClassNames). */
    fun getNativeViewClassNames(): Map<String, String>? = FinAppClient.nativeViewClassNames

    /** A view that knows the applet it shows: the views inside it find their host through it (findHostFromParent). */
    interface HostProvider {
        val host: Host
    }

    /**
     * The applet's store as the applet may read it (getFinstoreConfig): its server, name and
     * key, without the secret; "" when the applet came from no store.
     */
    fun getFinStoreConfigJson(): String {
        val store = finAppInfo.finStoreConfig ?: return ""
        return JSONObject()
            .put("sdkKey", store.sdkKey)
            .put("apiServer", store.apiServer)
            .put("storeName", store.storeName)
            .put("isOffline", store.isOffline)
            .toString()
    }

    // Members the runtime's API handlers call.

    /** The store the applet came from; the runtime's default store when the applet names none. */
    fun getStoreConfig(): FinStoreConfig =
        finAppInfo.finStoreConfig ?: finAppConfig.defaultStoreConfig ?: throw IllegalStateException("no store config")

    /** Whether the applet runs as components in the host app's pages; only a component host does. */
    open fun isComponent(): Boolean = false

    /** Closes the applet: its activity finishes. */
    fun closeApplet() {
        activity.finish()
    }

    /** The applet's route events (navigateTo, switchTab, ...), handled one at a time on the main thread. */
    private val eventQueue: EventQueue by lazy { EventQueueManager() }

    /** Queues a route event; [callback] hears false when the queue refuses it, true when it drops it. */
    fun dispatchApiEvent(event: FinAppletApiEvent, callback: ((Boolean) -> Unit)?) = eventQueue.enqueue(event, callback)

    /** The orientation the applet's activity is held to (an ActivityInfo.SCREEN_ORIENTATION_ value). */
    fun getScreenOrientation(): Int = activity.requestedOrientation

    /** The layout the applet's views are shown in: the activity's content view. */
    fun getRootLayout(): ViewGroup = activity.findViewById(android.R.id.content)

    /** Shows the applet's name as the activity's title in the recent tasks list. */
    fun requestRefreshTitle() {
        activity.runOnUiThread { activity.setTaskDescription(android.app.ActivityManager.TaskDescription(finAppInfo.appTitle)) }
    }

    /** Who (by identity) is getting location updates now. */
    val locationUsers = HashSet<Int>()

    fun notifyUsingLocation(identity: Int) {
        locationUsers.add(identity)
    }

    fun cancelUsing(identity: Int) {
        locationUsers.remove(identity)
    }

    /** The main process's service once this process is connected to it; calls made before wait for it. */
    @Volatile
    var ipcService: IpcService? = null
        set(value) {
            field = value
            if (value != null) pendingIpcCalls.toList().also { pendingIpcCalls.clear() }.forEach { it(value) }
        }

    private val pendingIpcCalls = java.util.concurrent.CopyOnWriteArrayList<(IpcService) -> Unit>()

    /** Runs [action] on the main process's service ([name] names it in the log); a failure is logged, not thrown. */
    fun <R> callMainProcess(name: String, action: (IpcService) -> R) {
        val run: (IpcService) -> Unit = {
            try {
                action(it)
            } catch (e: Exception) {
                FLog.e("Host", "callMainProcess $name", e)
            }
        }
        ipcService?.let(run) ?: pendingIpcCalls.add(run)
    }

    /** This applet as the one opening another: its id, name and store, as JSON. */
    fun callerInfo(): String = JSONObject()
        .put("appId", appId)
        .put("appTitle", finAppInfo.appTitle)
        .put("apiServer", finAppInfo.finStoreConfig?.apiServer)
        .toString()

    /** The extra data this applet was started with, handed on to the applet it opens. */
    fun callerExtras(): Map<String, Any>? = finAppInfo.extraData

    /** Puts the applet's reloaded info (a newer version, its framework) in place of the old. */
    fun updateFinAppInfo(info: FinAppInfo) {
        finAppInfo = info
    }

    /** The applet's info changed: the name shown in the recent tasks list follows it. */
    open fun onFinAppInfoUpdated() = requestRefreshTitle()

    /** Whether the applet's pages render; off for a reopened applet whose stored copy is not synced (SuccessState). */
    var isRendering = true
        private set

    fun setRenderEnabled(enabled: Boolean) {
        isRendering = enabled
    }

    /** Whether the applet was opened again (a start that was not its cold start). */
    var isOpened = false
        private set

    fun setOpenedState(opened: Boolean) {
        isOpened = opened
    }

    /** Whether this applet's process is being killed (the main process it was bound to restarted). */
    var isKilling = false
        private set

    fun setKillingProcess(killing: Boolean) {
        isKilling = killing
    }

    /**
     * Applies the night mode the runtime's config holds (uiConfig.themeStyle: 0 light, 1 dark, 2 as the
     * system's [uiMode]) to the applet's activity and its root layout's background.
     */
    fun applyUiMode(uiMode: Int) {
        val uiConfig = finAppConfig.uiConfig
        (activity as? com.syvonix.lib.applet.modules.base.BaseActivity)?.let {
            com.syvonix.lib.applet.utils.ThemeModeUtil.configActivityDarkMode(it, uiConfig, appId)
        }
        val dark = when (uiConfig.themeStyle) {
            1 -> true
            2 -> uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES
            else -> false
        }
        getRootLayout().setBackgroundColor(if (dark) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
    }

    private val jsBridgeReceiver by lazy { HostJsBridgeReceiver(this) }

    /** The receiver of the broadcasts for this applet's service layer and its web views' cookies (registered by its cold start). */
    fun getJsBridgeReceiver(): android.content.BroadcastReceiver = jsBridgeReceiver

    /** A host made with its start's state (a component host): preloaded or not, from the cache or not, its pages and its error. */
    constructor(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isPreloadApplet: Boolean,
        isFromCache: Boolean,
        pagePaths: List<String>?,
        error: com.syvonix.lib.applet.model.Error?
    ) : this(activity, finAppInfo) {
        preloadApplet = isPreloadApplet
        fromCache = isFromCache
        this.pagePaths = pagePaths
        this.error = error
    }

    private var preloadApplet = false
    private var fromCache = false
    private var pagePaths: List<String>? = null
    private var error: com.syvonix.lib.applet.model.Error? = null

    fun isPreloadApplet() = preloadApplet

    fun setPreloadApplet(preload: Boolean) {
        preloadApplet = preload
    }

    fun isFromCache() = fromCache

    fun getPagePaths() = pagePaths

    fun getError() = error

    /** The view the applet is shown in. */
    fun getHostView(): android.view.View = getRootLayout()

    private val appletController = lazy { AppletController(this) }

    fun getAppletController(): AppletController = appletController.value

    /** A new start that comes while a preloaded applet is still starting joins that start: no restart. */
    fun shouldSkipRestart(): Boolean = preloadApplet

    /** The info of this host's applet [appId] to start again at [pagePath] with [query]; null for another applet. */
    fun loadFinAppInfoByAppId(appId: String, pagePath: String?, query: String?): FinAppInfo? =
        finAppInfo.takeIf { it.appId == appId }?.also { it.startParams = FinAppInfo.StartParams(pagePath, query) }

    /** Starts the host: it hears of its activity's end ([onDestroy]). */
    fun start() {
        lifecycleRegistry.addObserver(object : com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter() {
            override fun onDestroy() = this@Host.onDestroy()
        })
    }

    /** The host's activity is destroyed (once [start]ed). */
    open fun onDestroy() {
    }

    /** The loading page shown while the applet loads; null before the UI is built. */
    @Volatile
    var loadingPage: com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage? = null

    /** Whether the applet shows a launch failure or page error now (the update check sets it anew on each applet info it fetches). */
    private var errorState = false

    fun setErrorState(error: Boolean) {
        errorState = error
    }

    /** The loader running this host's applet ([getAppletRuntime]); it registers itself when made. */
    @Volatile
    internal var appletRuntime: com.syvonix.lib.applet.main.loader.BinderCallback? = null

    /** The main process's session this applet runs in, once it changed from the one its start intent carried ([getSessionId]). */
    @Volatile
    internal var changedSessionId: String? = null

    /** The receiver of the device's network changes for this applet ([getNetworkReceiver]). */
    internal val networkReceiver by lazy { com.syvonix.lib.applet.utils.NetworkStateReceiver() }

    /** The queue of the applet's route events; a page does not go back while one is pending. */
    fun getPageOperator(): EventQueue = eventQueue

    /** Brings the applet's task back to the front (after the host app handled a share or a menu item). */
    fun moveTaskToFront() {
        (activity.getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager).moveTaskToFront(activity.taskId, 0)
    }
}

/** The start intent's flag of a restart in the applet's own process (restart); read by isRelaunch. */
const val EXTRA_RELAUNCH = "fin_relaunch"
