/*
 * Loads an applet into a host activity and then relays its lifecycle, events and bridge messages.
 * onCreate picks a load path for the applet's kind or appType, and the load trigger reports back
 * through the framework, applet-info and applet-ready callbacks. Those callbacks lead once to
 * initApplet, which builds the API dispatchers and the service engine, starts the package sync and
 * attaches them all to the host. Until the `initialized` flag is set, lifecycle and bridge calls
 * are dropped through ifInitialized; afterwards they reach the dispatchers, the page stack and the
 * service, gated by appServiceReady. Load events are recorded, turned into performance traces and
 * passed to the state manager, and the second half of the class delegates its page-facing calls to
 * the same methods.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.main.host.getPageStack
import com.syvonix.lib.applet.main.host.canNavigateBack
import com.syvonix.lib.applet.main.host.attachApis
import com.syvonix.lib.applet.main.host.initContent
import com.syvonix.lib.applet.main.host.invokePageApi
import com.syvonix.lib.applet.main.host.notifyPageLoaded
import com.syvonix.lib.applet.main.host.offlineWebContainer
import com.syvonix.lib.applet.main.host.onAfterInit
import com.syvonix.lib.applet.main.host.onBeforeInit
import com.syvonix.lib.applet.main.host.onInit
import com.syvonix.lib.applet.main.host.onOfflineWebReady
import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.main.host.isRelaunch
import com.syvonix.lib.applet.main.host.reuse
import com.syvonix.lib.applet.main.host.setAppletRuntime
import android.content.Intent
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.remotedebug.RemoteDebugManager
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.lifecycle.Lifecycle
import com.syvonix.lib.applet.main.AppletUpdateManager
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.AppletHomeControllers
import com.syvonix.lib.applet.main.PageStack
import com.syvonix.lib.applet.main.event.FinAppletEventManager
import com.syvonix.lib.applet.main.event2.AppletEventCallback
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AppletManager
import com.syvonix.lib.applet.main.state.DefaultStateManager
import com.syvonix.lib.applet.main.state2.FailureState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkStatus
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import com.syvonix.lib.applet.modules.ext.isFinishingOrDestroyed
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.toNonNull
import com.syvonix.lib.applet.modules.ext.normalizePagePath
import com.syvonix.lib.applet.modules.ext.parseQueryParams
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.request.provider.ApiClientProvider
import com.syvonix.lib.applet.request.provider.getPrivacySetting
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.sdk.model.Performance
import com.syvonix.lib.applet.page.AppPageView
import com.syvonix.lib.applet.service.ServiceEngineView
import com.syvonix.lib.applet.download.AppSyncManager
import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * Property initializers run in declaration order and the init block sits last. So host.activity,
 * host.getRuntime() and the first weak-network check all run before the loader registers itself
 * with the host.
 */
class FinAppletLoader(private val host: Host) : BinderCallback {

    /**
     * Read once at construction; the other host-backed values below use getters and are read again
     * on every access.
     */
    internal val activity: FragmentActivity = host.activity

    /**
     * Adapter handed to the load trigger: every event it reports enters this class's onEvent. Only
     * event, result and data are passed, so extraData and duration take the defaults declared for
     * onEvent.
     */
    override val finAppletEventCallback: AppletEventCallback by lazy {
        object : AppletEventCallback {
            override fun onEvent(event: String, result: Boolean, data: Map<String, Any>?) {
                this@FinAppletLoader.onEvent(event, result = result, data = data)
            }
        }
    }

    /**
     * Built on first use with this loader's event callback, so download and unzip progress from
     * the trigger lands in onEvent and from there in the state manager. Every onCreate branch
     * except the unknown-appType one touches it.
     */
    val finAppletLoadEntry: LoadTrigger by lazy {
        AppletLoader(activity, host, finAppletEventCallback)
    }

    val finAppletEventManager: FinAppletEventManager by lazy { FinAppletEventManager() }

    override val finAppletStateManager: AppletManager by lazy { DefaultStateManager(host) }

    /**
     * The shared runtime: its package manager, performance manager, web-view manager, appOpenTime
     * and startParams are used by the sync, the tracing and the launch-duration check below.
     */
    private val performanceContext: FinContext = host.getRuntime()

    val appletUpdateManager: AppletUpdateManager by lazy { AppletUpdateManager(host) }

    /**
     * Built lazily from the application and the two configs as they stand at first access;
     * tryReuse uses it to read cached applet records.
     */
    override val finAppDownloader: FinAppDownloader by lazy {
        FinAppDownloader(activity.application, finAppConfig, finStoreConfig)
    }

    /**
     * These getters go back to the host on every read, so they follow any change the host makes to
     * its config or app info.
     */
    private val appConfig: AppConfig
        get() = host.appConfig

    private val finAppConfig: FinAppConfig
        get() = host.finAppConfig

    private val finAppInfo: FinAppInfo
        get() = host.finAppInfo

    private val finStoreConfig: FinStoreConfig
        get() = host.getStoreConfig()

    private val frameworkVersion: String?
        get() = finAppInfo.frameworkVersion

    private val pageManager: PageStack?
        get() = host.getPageStack()

    private val storeManager: StoreManager
        get() = StoreManager.getInstance(activity.application)

    /**
     * Assigned only in initApplet; reading it earlier throws UninitializedPropertyAccessException,
     * which is why lifecycle forwarding goes through ifInitialized.
     */
    override lateinit var apisManager: ApiDispatcher

    /**
     * A second dispatcher, created only when the app info reports an applet or a component;
     * otherwise it stays null and the calls on it are skipped.
     */
    private var appletApi: ApiDispatcher? = null

    /**
     * Assigned in initApplet only when the applet is not offline web; offline-web messages go to
     * the web container instead.
     */
    override lateinit var appService: ServiceEngineView

    /**
     * Gates sendToServiceJSBridge and canNotifyService. initApplet sets it at once for ordinary
     * applets, and for games only after the service is attached to an AppHost.
     */
    override var appServiceReady: Boolean = false

    /**
     * Set by onServiceStart; onServiceReady reads it to send the service-start transition itself
     * when onServiceStart never came.
     */
    private var serviceStarted: Boolean = false

    /**
     * Set as the very first step of initApplet, so attachApplet runs initApplet at most once even
     * if both the framework-success and the applet-ready callbacks arrive.
     */
    override var initialized: Boolean = false

    /**
     * Set only by a successful non-local reuse in tryReuse.
     */
    override var singlePageMode: Boolean = false

    /**
     * Params of onServiceReadyDone kept until the service is ready.
     */
    private var pendingServiceParams: String? = null

    /**
     * Keeps the privacy-setting request to at most one per loader.
     */
    private var privacyReported: Boolean = false

    /**
     * Pairs onAudioInterruptionBegin (sent on background) with onAudioInterruptionEnd (sent on the
     * next foreground), so each is sent once per switch.
     */
    private var audioInterrupted: Boolean = false

    /**
     * The weak-network value last sent to the service, or the one seen at construction;
     * checkWeakNetwork sends only when a new reading differs.
     */
    private var weakNetwork = NetworkStatus.isWeakNetwork(activity)

    /**
     * Local assets, local and local-interface applets load directly, checked in that order, and
     * only the first two may show custom loading content. Remote applets go through the trigger by
     * appType, and an unknown appType throws, so a new type needs its own branch.
     */
    override fun onCreate() {
        FLog.d(TAG, "onCreate appType=${finAppInfo.appType}")

        if (finAppInfo.isLocalAssetsApplet) {
            FLog.d(TAG, "onCreate isLocalAssetsApplet")
            showCustomContent()
            finAppletLoadEntry.loadDirectOrCrypt()
            return
        }

        if (finAppInfo.isLocalApplet) {
            FLog.d(TAG, "onCreate isLocalApplet")
            showCustomContent()
            finAppletLoadEntry.loadDirectOrCrypt()
            return
        }

        if (finAppInfo.isLocalInterfaceApplet) {
            finAppletLoadEntry.loadDirectOrCrypt()
            return
        }

        // Release and review applets are fetched by appId (the normal download), the other kinds by codeId and
        // cryptInfo (the crypt download).
        when (finAppInfo.appType) {
            "remoteDebug" -> finAppletLoadEntry.restartCryptLoad()
            "review" -> finAppletLoadEntry.reloadNormalApplet()
            "development" -> finAppletLoadEntry.resumeCryptLoad()
            "trial" -> finAppletLoadEntry.retryCryptLoad()
            "release" -> finAppletLoadEntry.loadNormalApplet()
            "temporary" -> finAppletLoadEntry.resumeCryptLoad()
            else -> throw IllegalArgumentException("Unknown appType=${finAppInfo.appType}")
        }
    }

    /**
     * Guards against a second initialization and against a finished activity, then initializes.
     * onStart and onResume calls that came in earlier were dropped because `initialized` was
     * false, so they are replayed here for the state already reached: a RESUMED activity gets
     * onStart and then onResume.
     */
    private fun attachApplet(finApplet: FinApplet? = null) {
        if (initialized) {
            return
        }
        if (activity.isFinishingOrDestroyed()) {
            return
        }

        fun attach() {
            if (!activity.isFinishingOrDestroyed()) {
                initApplet(finApplet)
                if (host.lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    onStart()
                }
                if (host.lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    onResume()
                }
            }
        }
        attach()
    }

    /**
     * After AppSyncManager syncs the applet, the success path splits into four cases: offline web,
     * a game with its framework installed, a non-game with its framework installed, and a missing
     * framework, which becomes a failure state.
     */
    private fun syncApp(finApplet: FinApplet?) {
        FLog.d(TAG, "sync app")

        // Runs only with a FinApplet and existing packages. It copies the custom avatar and title
        // onto the record, saves it and counts a use. With a null applet (the framework-success
        // path) nothing is saved or counted here.
        fun syncAppSuccess() {
            if (activity.isFinishingOrDestroyed()) {
                return
            }
            if (finApplet != null && performanceContext.packageManager.hasPackages()) {
                if (finAppInfo.customAppAvatar.isNotNullOrEmpty()) {
                    finApplet.icon = finAppInfo.customAppAvatar
                }
                if (finAppInfo.customAppTitle.isNotNullOrEmpty()) {
                    finApplet.name = finAppInfo.customAppTitle
                }
                storeManager.appletStore.save(finApplet)
                reportDone()
            }
        }

        // Starts the launch state unless the host's loading callback wants its own custom content
        // shown.
        fun loadService() {
            val appletLoadingCallback = FinAppProcessClient.appletLoadingCallback
            if (appletLoadingCallback != null && appletLoadingCallback.shouldShowCustomContent(finAppInfo)) {
                return
            }
            finAppletStateManager.startLaunch()
        }

        val appSyncManager = AppSyncManager()
        appSyncManager.syncApplet(host, object : FinSimpleCallback<Any>() {
            override fun onSuccess(result: Any?) {
                // Read once at sync success; both branches below decide on this snapshot.
                val hasPackages = performanceContext.packageManager.hasPackages()

                if (finAppInfo.isOfflineWeb) {
                    if (hasPackages) {
                        // Only the first entry of finAppInfo.packages is fetched for an
                        // offline-web applet.
                        performanceContext.packageManager.getPackage(finAppInfo.packages!![0], object : FinSimpleCallback<Package>() {
                            override fun onSuccess(result: Package) {
                                // onOfflineWebReady is posted to the UI thread, while
                                // syncAppSuccess runs straight away on the callback's thread, so
                                // the two are not ordered against each other.
                                activity.runOnUiThread {
                                    if (activity.isFinishingOrDestroyed()) {
                                        return@runOnUiThread
                                    }
                                    (host as AppHost).onOfflineWebReady()
                                }
                                syncAppSuccess()
                            }

                            override fun onError(errorCode: Int, error: String?) {
                                if (activity.isFinishingOrDestroyed()) {
                                    return
                                }
                                finAppletStateManager.transitionToFailure(Error(errorCode, "", error.toNonNull()), false)
                            }
                        })
                    } else {
                        (host as AppHost).onOfflineWebReady()
                        reportDone()
                    }
                    return
                }
                // The framework must be installed for this store name and framework version;
                // otherwise the launch fails with the framework-load message.
                if (ActivityUtils.isFrameworkInstalled(activity, finStoreConfig.storeName, frameworkVersion)) {
                    // Games start the launch only after initPackages succeeds; when it fails, the
                    // failure state shows the given error or the localized unzip-failed text.
                    if (finAppInfo.isGame) {
                        performanceContext.packageManager.initPackages(object : FinSimpleCallback<List<Package>>() {
                            override fun onSuccess(result: List<Package>) {
                                syncAppSuccess()
                                loadService()
                            }

                            override fun onError(errorCode: Int, error: String?) {
                                val errorStr = error ?: activity.getString(R.string.fin_applet_unzip_failed).replaceAppletNameWithText()
                                finAppletStateManager.transitionToFailure(Error(errorCode, "", errorStr), false)
                            }
                        })
                    } else {
                        // Non-games start the launch at once, while package setup runs alongside.
                        // reportDone is called directly only without packages, because with
                        // packages syncAppSuccess counts the use.
                        if (hasPackages) {
                            performanceContext.packageManager.initPackages(object : FinSimpleCallback<List<Package>>() {
                                override fun onSuccess(result: List<Package>) {
                                    syncAppSuccess()
                                }

                                // A page whose package fails reports it when it loads.
                                override fun onError(errorCode: Int, error: String?) {}
                            })
                        }
                        loadService()
                        if (!hasPackages) {
                            reportDone()
                        }
                    }
                } else {
                    val errorMsg = activity.getString(R.string.fin_applet_framework_load_failed)
                    finAppletStateManager.transitionToFailure(Error(13009, "", errorMsg), false)
                }
            }

            // Sync failures carry an empty title, and a null message becomes an empty one.
            override fun onError(errorCode: Int, error: String?) {
                finAppletStateManager.transitionToFailure(Error(errorCode, "", error.orDefault("")), false)
            }

            // Only status 103 and 104 map to unzip events; for 104, info is converted with
            // toLong() as the package size. Other statuses are only logged.
            override fun onProgress(status: Int, info: String?) {
                FLog.d(TAG, "syncApp onProgress")
                when (status) {
                    103 -> onEvent(
                        "unzip_applet_start",
                        result = true
                    )
                    104 -> onEvent(
                        "unzip_applet_done",
                        result = true,
                        data = mapOf("packageSize" to info?.toLong())
                    )
                }
            }
        })
    }

    /**
     * Counts a use for release applets only: the stored release record gets numberUsed + 1 (for
     * example 4 becomes 5) and the current time, is saved, and is recorded as used under the
     * configured userId, or an empty one when there is none.
     */
    fun reportDone() {
        if (finAppInfo.appType == "release") {
            val appId = finAppInfo.appId
            if (!appId.isNullOrBlank()) {
                val store = storeManager.appletStore
                val applet = store.fetchByType(appId, FinAppletType.RELEASE, false)
                if (applet != null) {
                    applet.numberUsed = applet.numberUsed + 1
                    applet.timeLastUsed = System.currentTimeMillis()
                    store.save(applet)
                    storeManager.usedAppletStore.recordUsage(applet, finAppConfig.userId.orEmpty())
                }
            }
        }
    }

    /**
     * 上报隐私协议
     */
    private fun reportPrivacySetting() {
        // For a remote applet with privacySettingType 2, the setting is requested once and
        // PrivacySettingCallback handles the reply in the store. With type 1, any stored entry for
        // the appId is removed; other values do nothing.
        val privacyStore = storeManager.privacySettingStore
        if (!finAppInfo.isLocalApplet && !finAppInfo.isLocalAssetsApplet && !finAppInfo.isLocalInterfaceApplet
            && finAppInfo.privacySettingType == 2 && !privacyReported
        ) {
            ApiClientProvider.getApi().getPrivacySetting(
                gSon.toJson(finAppInfo.finStoreConfig),
                finAppInfo.appId
            ).enqueue(PrivacySettingCallback(privacyStore))
            privacyReported = true
        } else if (finAppInfo.privacySettingType == 1 && null != privacyStore.get(finAppInfo.appId)) {
            privacyStore.remove(finAppInfo.appId)
        }
    }

    /**
     * With no current page, the values come from the start params, and the map stays empty when
     * those are null. With a page, they come from its path: "pages/index.html?id=7" gives path
     * "pages/index" and the query parsed from "id=7". A path without "?" gives a null query.
     */
    fun buildLaunchParams(): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        val page = host.getCurrentPage()
        val pageCore = page?.pageCore
        if (pageCore == null) {
            finAppInfo.startParams?.apply {
                map["path"] = pageURL
                val params = this.launchParams
                map["query"] = if (params != null) parseQueryParams(params) else null
                map["referrerInfo"] = this.referrerInfo
            }
        } else {
            val path = pageCore.path
            map["path"] = path.substringBefore("?").removeSuffix(".html")
            val queryStr = path.substringAfter("?", "").ifBlank { null }
            map["query"] = if (queryStr != null) parseQueryParams(queryStr) else null
            // referrerInfo is copied only when present, and relaunch is added only on the page
            // path when the host reports a relaunch.
            if (finAppInfo.startParams?.referrerInfo != null) {
                map["referrerInfo"] = finAppInfo.startParams?.referrerInfo
            }
            if (host.isRelaunch()) {
                map["relaunch"] = true
            }
        }
        return map
    }

    /**
     * Posted to the main thread, so the failure check runs when the post executes, not when
     * onStart was called.
     */
    override fun onStart() {
        MainThreadHandler.getHandler().post {
            if (finAppletStateManager.getCurrentState() is FailureState) {
                return@post
            }
            onEnterForeground()
        }
    }

    override fun onStop() {
        onEnterBackground()
    }

    /**
     * A failed load gets no resume; otherwise the page stack's observer and both dispatchers
     * resume.
     */
    override fun onResume() {
        if (finAppletStateManager.getCurrentState() is FailureState) {
            return
        }

        ifInitialized({
            pageManager?.lifecycleObserver()?.onResume()
            it.apisManager.onResume()
            appletApi?.onResume()
        })
    }

    override fun onPause() {
        ifInitialized({
            it.apisManager.onPause()
            appletApi?.onPause()
        })
    }

    /**
     * Remote debugging is stopped and the state timeout cancelled even when the applet never
     * initialized; the dispatchers and page stack are destroyed only if it did.
     */
    override fun onDestroy() {
        if (finAppInfo.appType == "remoteDebug") {
            RemoteDebugManager.stopRemoteDebug()
        }
        ifInitialized({
            it.apisManager.onDestroy()
            appletApi?.onDestroy()
            pageManager?.onDestroy()
        })
        finAppletStateManager.cancelTimeout()
    }

    override fun onNewIntent(intent: Intent) {
        ifInitialized({
            it.apisManager.onNewIntent(intent)
            appletApi?.onNewIntent(intent)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback?) {
        ifInitialized({
            it.apisManager.onActivityResult(requestCode, resultCode, data)
            appletApi?.onActivityResult(requestCode, resultCode, data)
            pageManager?.onActivityResult(requestCode, resultCode, data)
        })
    }

    /**
     * `func` receives this loader; `orElse` is optional, and before initialization the call does
     * nothing without it.
     */
    override fun ifInitialized(
        func: (BinderCallback) -> Unit,
        orElse: (() -> Unit)?
    ) {
        if (initialized) {
            func(this)
        } else {
            orElse?.invoke()
        }
    }

    override fun invokeApi(event: String, params: String, callback: ICallback) {
        host.invokePageApi(event, params, false, callback)
    }

    /**
     * The render time is measured from appOpenTime, which onEnterForeground resets. For example,
     * opened at 1000 ms and rendered at 1450 ms gives 450 ms.
     */
    override fun reportLaunchEvent() {
        // trace
        val onRenderTime = System.currentTimeMillis()
        val pageUrl = getPageUrl(host.getCurrentPage()?.url)
        // The applet_start event: the page opened and the time from opening to render (the recorder's
        // startTime and duration go into the event's payload duration and timestamp).
        eventRecorder.recordAppletStartEvent(
            finAppInfo.appId.toNonNull(),
            finAppInfo.appVersion.toNonNull(),
            finAppInfo.sequence,
            finAppInfo.isGrayVersion,
            finAppInfo.frameworkVersion.toNonNull(),
            finAppInfo.groupId.toNonNull(),
            finStoreConfig.apiServer,
            onRenderTime - performanceContext.appOpenTime,
            pageUrl,
            onRenderTime,
            "",
            "",
            finAppInfo.from)
    }

    override fun finishApplet() {
        host.closeApplet()
    }

    /**
     * Delivery to page web views goes through the page stack, so nothing is sent while the host
     * has none.
     */
    override fun sendToWebViewJSBridge(event: String?, params: String?, viewIds: IntArray?, callback: ValueCallback<String>?) {
        pageManager?.sendToWebViewJSBridge(event, params, viewIds)
    }

    override fun sendToPagesJSBridge(event: String?, params: String?, viewIds: IntArray?, callback: ValueCallback<String>?) {
        pageManager?.sendToPagesJSBridge(event, params, viewIds)
    }

    /**
     * The update manager is called on the UI thread.
     */
    override fun onLaunchCalled() {
        FLog.d(TAG, "onLaunchCalled()")
        activity.runOnUiThread { appletUpdateManager.onLaunchCalled() }
    }

    override fun onServiceStart() {
        FLog.d(TAG, "onServiceStart()")
        serviceStarted = true
        notifyServiceStart()
    }

    /**
     * Order: the service-start transition if it was missed, then the held launch params, then the
     * page stack.
     */
    override fun onServiceReady() {
        FLog.d(TAG, "onServiceReady()")
        if (!serviceStarted) {
            notifyServiceStart()
        }
        onServiceReadyDone(pendingServiceParams, true)
        pageManager?.onServiceReady()
    }

    /**
     * With flushPending, only params held earlier are sent and cleared, and `params` is ignored.
     * Otherwise the params (or "{}") go out at once if the service is ready, or are held,
     * replacing anything held before. For example, launchFirstPage before readiness holds them and
     * onServiceReady later sends them.
     */
    override fun onServiceReadyDone(params: String?, flushPending: Boolean) {
        val viewId = 0
        if (flushPending) {
            val pending = pendingServiceParams
            if (pending != null) {
                sendToServiceJSBridge("onServiceReadyDone", pending, viewId)
                pendingServiceParams = null
            }
            return
        }
        // sendToServiceJSBridge also drops the message while appServiceReady is false, so a ready
        // service alone does not guarantee delivery.
        if (appService.isReady()) {
            sendToServiceJSBridge("onServiceReadyDone", params ?: "{}", viewId)
        } else {
            // 保存信息并延时发送
            pendingServiceParams = params ?: "{}"
        }
    }

    /**
     * The weak-network state is checked first, then {"isConnected":…,"networkType":…} goes to the
     * current view.
     */
    override fun onNetworkStatusChange(isConnected: Boolean, networkType: String) {
        checkWeakNetwork()
        val status = JsonObject()
        status.addProperty("isConnected", isConnected)
        status.addProperty("networkType", networkType)
        sendToServiceJSBridge("onNetworkStatusChange", status.toString(), pageManager?.currentViewId())
    }

    /**
     * `event` becomes the referrer's appId, and `params` (or "{}") is parsed by Gson into
     * extraData. If there are no start params yet, new ones are created holding only the referrer
     * info.
     */
    override fun setReferrerInfo(event: String, params: String?) {
        val key = finAppInfo.fromAppId
        val extraData = JsonObject().apply {
            addProperty("appId", event)
            add("extraData", gSon.fromJson(params ?: "{}", JsonObject::class.java))
        }
        if (finAppInfo.startParams != null) {
            finAppInfo.startParams?.referrerInfo = extraData
        } else {
            finAppInfo.startParams = FinAppInfo.StartParams(null, null, null, extraData)
        }
        finAppInfo.fromAppId = key
    }

    /**
     * Every event is recorded for the appId, with extraData when given. Known names become start
     * or end performance traces, with `duration` used as their timestamp, and the state manager
     * sees the event only when result is true.
     */
    override fun onEvent(event: String, extraData: String?, duration: Long, result: Boolean, data: Map<String, Any?>?) {
        if (null == extraData) {
            finAppletEventManager.record(finAppInfo.appId, event, duration)
        } else {
            finAppletEventManager.record(finAppInfo.appId, extraData, event, duration)
        }
        val pm = performanceContext.performanceManager
        // The package size is attached only to the *_done traces.
        val extend = data?.get("packageSize") as Long?
        when (event) {
            "get_framework_info_start" -> pm.traceEventStart(
                Performance(
                    "navigation",
                    "frameworkInfo",
                    timestamp = duration
                )
            )
            "get_framework_info_done" -> pm.traceEventEnd(
                Performance(
                    "navigation",
                    "frameworkInfo",
                    timestamp = duration
                )
            )
            "get_applet_info_start" -> pm.traceEventStart(
                Performance(
                    "navigation",
                    "appInfo",
                    timestamp = duration
                )
            )
            "get_applet_info_done" -> pm.traceEventEnd(
                Performance(
                    "navigation",
                    "appInfo",
                    timestamp = duration
                )
            )
            "download_framework_start" -> pm.traceEventStart(
                Performance(
                    "loadPackage",
                    "downloadFramework",
                    timestamp = duration
                )
            )
            "download_framework_done" -> pm.traceEventEnd(
                Performance(
                    "loadPackage",
                    "downloadFramework",
                    timestamp = duration,
                    extend = extend
                )
            )
            "unzip_framework_start" -> pm.traceEventStart(
                Performance(
                    "loadPackage",
                    "unzipFramework",
                    timestamp = duration
                )
            )
            "unzip_framework_done" -> pm.traceEventEnd(
                Performance(
                    "loadPackage",
                    "unzipFramework",
                    timestamp = duration,
                    extend = extend
                )
            )
            "download_applet_start", "download_sub_package_start" ->
                pm.traceEventStart(
                    Performance(
                        "loadPackage", "downloadPackage",
                        subtype = extraData,
                        timestamp = duration,
                        event = extraData
                    )
                )
            "download_applet_done", "download_sub_package_done" ->
                pm.traceEventEnd(
                    Performance(
                        "loadPackage", "downloadPackage",
                        subtype = extraData,
                        timestamp = duration,
                        event = extraData,
                        extend = extend
                    )
                )
            "unzip_applet_start", "unzip_sub_package_start" ->
                pm.traceEventStart(
                    Performance(
                        "loadPackage", "unzipApp",
                        subtype = extraData,
                        timestamp = duration,
                        event = extraData
                    )
                )
            "unzip_applet_done", "unzip_sub_package_done" ->
                pm.traceEventEnd(
                    Performance(
                        "loadPackage", "unzipApp",
                        subtype = extraData,
                        timestamp = duration,
                        event = extraData,
                        extend = extend
                    )
                )
            "launch_applet_start" -> pm.traceEventStart(
                Performance("inner", "processLaunch", timestamp = duration)
            )
            "launch_applet_done" -> pm.traceEventEnd(
                Performance("inner", "processLaunch", timestamp = duration)
            )
        }
        // The state manager moves on by event name, so both the trigger's events and those
        // reported through the page-facing methods can advance the load state.
        if (result) {
            finAppletStateManager.transitionState(event)
        }
    }

    /**
     * && binds tighter than ||: offline web is always allowed; otherwise the service must be ready
     * and the launch finished.
     */
    fun canNotifyService(): Boolean {
        return finAppInfo.isOfflineWeb || appServiceReady && finAppletStateManager.isLaunched()
    }

    private fun onEnterForeground() {
        if (!canNotifyService()) {
            return
        }
        // Games get an empty JSON object; other applets get the current launch params (see
        // buildLaunchParams).
        val launchParams = if (finAppInfo.isGame) {
            JSONObject().toString()
        } else {
            gSon.toJson(buildLaunchParams())
        }
        // The end of an audio interruption is sent once, after the foreground event, and only if
        // entering the background began one.
        ifInitialized({
            sendToServiceJSBridge("onAppEnterForeground", launchParams, pageManager?.currentViewId())
            if (audioInterrupted) {
                val result = JSONObject().toString()
                sendToServiceJSBridge("onAudioInterruptionEnd", result, pageManager?.currentViewId())
                audioInterrupted = false
            }
        })
        // 前台模式, 记录小程序打开的时间戳
        performanceContext.appOpenTime = System.currentTimeMillis()
    }

    /**
     * A new weak reading is compared at once. A non-weak reading is taken again 600 ms later
     * before comparing. For example, stored false, now false and weak after 600 ms sends true and
     * stores it; stored true and now true sends nothing.
     */
    fun checkWeakNetwork() {
        var netWorkValue: Boolean = NetworkStatus.isWeakNetwork(activity)

        fun setWeakNetwork() {
            if (weakNetwork != netWorkValue) {
                val weakNetworkJson = NetworkStatus.toJson(netWorkValue)
                FLog.d("onWeakNetworkChange", weakNetworkJson.toString())
                sendToServiceJSBridge("onWeakNetworkChange", weakNetworkJson.toString())
                weakNetwork = netWorkValue
            }
        }
        // Not weak yet: check again a little later before comparing
        if (!netWorkValue) {
            MainThreadHandler.getHandler().postDelayed({
                netWorkValue = NetworkStatus.isWeakNetwork(activity)
                setWeakNetwork()
            }, 600)
        } else {
            setWeakNetwork()
        }
    }

    /**
     * Sends the hang mode and begins an audio interruption only if none is already marked, so
     * repeated background calls send the begin event once.
     */
    fun onEnterBackground() {
        if (!canNotifyService()) {
            return
        }
        ifInitialized({
            sendToServiceJSBridge("onAppEnterBackground", "{\"mode\":\"hang\"}", pageManager?.currentViewId())
            if (!audioInterrupted) {
                val result = "{\"mode\":\"hang\"}"
                sendToServiceJSBridge("onAudioInterruptionBegin", result, pageManager?.currentViewId())
                audioInterrupted = true
            }
        })
    }

    /**
     * Only a FinAppHomeActivity can show the host callback's custom content, and only when the
     * callback agrees for this applet.
     */
    fun showCustomContent() {
        if (activity is FinAppHomeActivity) {
            val appletLoadingCallback = FinAppProcessClient.appletLoadingCallback
            if (appletLoadingCallback != null && appletLoadingCallback.shouldShowCustomContent(finAppInfo)) {
                activity.runOnUiThread {
                    appletLoadingCallback.showCustomContent(
                        finAppInfo,
                        activity,
                        FinAppProcessClient.AppletCustomContentHandler()
                    )
                }
            }
        }
    }

    fun getPageUrl(url: String?) = when {
        finAppInfo.isOfflineWeb -> {
            var webUrl = url ?: ""
            if (url.isNotNullOrEmpty() && url!!.startsWith("https://finofflineweb.com")) {
                val prefix = url.substringBefore("src/", "")
                webUrl = url.substringAfter(prefix)
            }
            webUrl
        }
        else -> url.normalizePagePath()
    }

    fun notifyServiceStart() {
        finAppletStateManager.transitionToServiceStart(this, null)
    }

    /**
     * Attaches without a FinApplet, so initApplet looks up the stored record itself.
     */
    override fun onGetFrameworkSuccess(result: Boolean) {
        activity.runOnUiThread {
            appletUpdateManager.onFrameworkUpdated(result, true)
            attachApplet()
        }
    }

    /**
     * The failure state is entered only when result is false, and a blank message becomes the
     * localized download-failed text. The update manager is told either way.
     */
    override fun onGetFrameworkFailure(result: Boolean, errorCode: Int, title: String, message: String) {
        if (!result) {
            finAppletStateManager.transitionToFailure(Error(errorCode, title, message.ifBlank {
                activity.getString(R.string.fin_applet_service_exception_download_failed)
            }), false)
        }

        activity.runOnUiThread { appletUpdateManager.onFrameworkUpdated(result, false) }
    }

    /**
     * Only a running offline-web applet, or one launching or launched, can be reused. Otherwise
     * the caller has to load anew.
     */
    override fun tryReuse(appInfo: FinAppInfo): Boolean {
        val finAppInfoOld = host.finAppInfo
        if (!finAppInfoOld.isOfflineWeb &&
            !finAppletStateManager.isLaunching() &&
            !finAppletStateManager.isLaunched()
        ) {
            return false
        }

        fun checkSucceed() {
            host.reuse(appInfo)
        }

        // Applets that are not local assets or local, including local-interface ones, must keep
        // their appType. Remote ones must also keep their sequence (temporary, remote debug,
        // review) or their codeId (trial, development). For example, a trial with another codeId
        // is refused.
        if (!appInfo.isLocalAssetsApplet && !appInfo.isLocalApplet) {
            val appType = appInfo.appType
            if (appType != finAppInfoOld.appType) {
                return false
            }
            if (!appInfo.isLocalInterfaceApplet) {
                if ((appInfo.appType == FinAppletType.TEMPORARY.value ||
                        appInfo.appType == FinAppletType.REMOTE_DEBUG.value ||
                        appInfo.appType == FinAppletType.REVIEW.value)
                    && appInfo.sequence != finAppInfoOld.sequence) {
                    return false
                }

                if ((appInfo.appType == FinAppletType.TRIAL.value ||
                        appInfo.appType == FinAppletType.DEVELOPMENT.value)
                    && appInfo.codeId != finAppInfoOld.codeId) {
                    return false
                }
            }

            // Reuse is refused when the cached record's version, type or md5 differs from the
            // running info; with no cached record, this check passes.
            val applet = finAppDownloader.findCachedApplet(finAppInfoOld.appId, appType)
            if (applet != null &&
                (finAppInfoOld.appVersion != applet.version ||
                    finAppInfoOld.appType != applet.appletType ||
                    finAppInfoOld.md5 != applet.fileMd5)) {
                return false
            }
            checkSucceed()
            singlePageMode = true
            return true
        }
        // Local and local-assets applets are reused only at the same version and type, and
        // singlePageMode is left alone.
        if (appInfo.appVersion == finAppInfoOld.appVersion &&
            appInfo.appType == finAppInfoOld.appType
        ) {
            checkSucceed()
            return true
        }
        return false
    }

    /**
     * Nothing is sent before the service is ready, unless the applet is offline web. The message
     * then goes to the offline web view, the game controller (always view 0) or the service
     * engine, and two events cause follow-up work here after sending.
     */
    override fun sendToServiceJSBridge(
        event: String?,
        params: String?,
        viewId: Int?,
        valueCallback: ValueCallback<String>?
    ) {
        if (!appServiceReady && !finAppInfo.isOfflineWeb) {
            FLog.w(TAG, "sendToServiceJSBridge, service not initialized, return event:$event params:$params viewId:$viewId")
            return
        }
        ifInitialized({
            FLog.d(TAG, "sendToServiceJSBridge event:$event params:$params viewId:$viewId")
            if (finAppInfo.isOfflineWeb) {
                (host as AppHost).offlineWebContainer
                    ?.webLayout
                    ?.webView
                    ?.sendToWebJSBridge(event, params, viewId, valueCallback)
            } else if (finAppInfo.isGame) {
                val gameManager = AppletHomeControllers.getInstance(activity as FinAppHomeActivity)
                gameManager.sendToServiceJSBridge(event, params, 0, valueCallback)
            } else {
                it.appService.sendToServiceJSBridge(
                    event,
                    params,
                    viewId,
                    valueCallback
                )
            }
            when (event) {
                "custom_event_PAGE_EVENT" -> {
                    // A non-blank params string must be valid JSON, because JSONObject throws on
                    // anything else. Only data.eventName "__DOMReady" with a known viewId goes
                    // further.
                    if (params.isNullOrBlank()) return@ifInitialized
                    val data = JSONObject(params).optJSONObject("data")
                    if ("__DOMReady" != data?.optString("eventName") || viewId == null) return@ifInitialized
                    val pageCore = pageManager?.findPageCore(viewId) ?: return@ifInitialized
                    // The page's web view is marked DOM-loaded and the page is told it is ready.
                    // 200 ms later, the path is read, a "static" preload setting for it warms up a
                    // web view, and the host hears the page has loaded.
                    pageCore.pageWebView.isDomContentLoaded = true
                    pageCore.onPageReady()
                    // Notify the host of the ready page a little later
                    MainThreadHandler.getHandler().postDelayed({
                        val path = pageCore.path
                        if (appConfig.getHandleWebViewPreload(path) == "static") {
                            performanceContext.webViewManager.preload(
                                finAppInfo,
                                "static"
                            )
                        }
                        host.notifyPageLoaded(path)
                    }, 200)
                }
                "DOMContentLoaded" -> {
                    FLog.d(TAG, "DOMContentLoaded")
                    // Skipped once the runtime reports the launch duration recorded, or without a
                    // view id.
                    if (performanceContext.isAppLaunchDurationRecorded || viewId == null) {
                        return@ifInitialized
                    }
                    val page = pageManager?.findPage(viewId) ?: return@ifInitialized
                    val startParams = performanceContext.startParams
                    // The expected first page is the start URL, or the root path when it is absent
                    // or blank, with one leading "/" removed. For example, "/pages/home" gives
                    // "pages/home", and a page URL containing it marks a successful cold start for
                    // that view.
                    val path = if (startParams == null) {
                        appConfig.getRootPath()
                    } else {
                        val p = startParams.pageURL.toNonNull()
                        if (p.isBlank()) {
                            appConfig.getRootPath()
                        } else {
                            p
                        }
                    }.run {
                        if (this.startsWith("/")) {
                            substring(1)
                        } else {
                            this
                        }
                    }
                    val url = page.url
                    if (url.contains(path)) {
                        it.finAppletStateManager.transitionToSuccess("cold_start", url, page.webViewId)
                    }
                }
            }
        }) {
            // Before initialization the message is only logged.
            FLog.w(TAG, "sendToServiceJSBridge, applet not initialized, event:$event params:$params viewId:$viewId")
        }
    }

    /**
     * The privacy report runs on the calling thread; the update manager runs on the UI thread.
     */
    override fun onGetAppletInfoSuccess(result: Boolean, showFailureState: Boolean) {
        reportPrivacySetting()

        activity.runOnUiThread { appletUpdateManager.onAppletUpdated(result, showFailureState) }
    }

    /**
     * hasDownloadedApplet is passed both to the failure state and to the update manager as its
     * result.
     */
    override fun onGetAppletInfoFailure(hasDownloadedApplet: Boolean, errorCode: Int, title: String, message: String) {
        FLog.d(TAG, "onGetAppletInfoFailure errorCode=$errorCode title=$title message=$message hasDownloadedApplet=$hasDownloadedApplet")

        finAppletStateManager.transitionToFailure(Error(errorCode, title, message), hasDownloadedApplet)
        activity.runOnUiThread { appletUpdateManager.onAppletUpdated(hasDownloadedApplet, false) }
    }

    override fun onAppletReady(finApplet: FinApplet) {
        activity.runOnUiThread { attachApplet(finApplet) }
    }

    /**
     * Order matters. `initialized` is set first, then the dispatchers, the game cold start and the
     * service engine are created. Next come the domain certificates and checker, the package sync
     * and the host's content and init. Last, the APIs are attached by applet kind and onAfterInit
     * runs.
     */
    private fun initApplet(finApplet: FinApplet?) {
        FLog.d(TAG, "onCreate")
        initialized = true
        host.onBeforeInit()
        apisManager = ApiDispatcher(host)
        apisManager.onCreate()
        if (finAppInfo.isApplet || finAppInfo.isComponent) {
            appletApi = ApiDispatcher(host)
            appletApi!!.onCreate()
        }
        if (finAppInfo.isGame) {
            val gameManager = AppletHomeControllers.getInstance(activity as FinAppHomeActivity)
            gameManager.onColdStart()
        }
        if (!finAppInfo.isOfflineWeb) {
            appService = ServiceEngineView(host)
            if (!finAppInfo.isGame) {
                appServiceReady = true
            }
        }
        performanceContext.setDomainCrts()
        // The runtime domain comes from the given applet's info, or from the stored record for
        // this appId and appType; with no record it is null. Temporary applets are flagged to the
        // checker.
        val stored = finApplet ?: storeManager.appletStore.fetchByType(finAppInfo.appId, FinAppletType.parse(finAppInfo.appType), false)
        performanceContext.domainChecker = com.syvonix.lib.applet.domain.check.DomainChecker(host, com.syvonix.lib.applet.convert.parseFinStoreApp(stored?.info)?.customData?.appRuntimeDomain, finAppInfo.appType == FinAppletType.TEMPORARY.value)
        // The sync starts before the host content is initialized and before the APIs are attached.
        syncApp(finApplet)
        if (host is AppHost) {
            (host as AppHost).initContent()
        }
        host.onInit()
        // Offline web attaches only the general dispatcher; games attach the service and become
        // ready to receive messages here; ordinary applets attach the applet API, the general API
        // and the service engine.
        if (finAppInfo.isOfflineWeb) {
            if (host is AppHost) {
                (host as AppHost).attachApis(apisManager)
            }
        } else {
            if (finAppInfo.isGame) {
                if (host is AppHost) {
                    (host as AppHost).attachApis(appService, apisManager)
                    appServiceReady = true
                }
            } else {
                host.attachApis(appletApi!!, apisManager, appService)
            }
        }
        host.onAfterInit()
    }

    // The loader as the load states see it (AppletPage): its parts and calls under the names they use there.

    override val apiBridge: ApiDispatcher
        get() = apisManager

    /**
     * Reading this before initApplet has assigned appService throws
     * UninitializedPropertyAccessException.
     */
    override val serviceBridge: ServiceEngineView
        get() = appService

    /**
     * Changed only through setAppState.
     */
    override var isRunning: Boolean = true
        private set

    override val loader: AppletManager
        get() = finAppletStateManager

    override val appletStore: FinAppDownloader
        get() = finAppDownloader

    override val loadConfig: AppletEventCallback
        get() = finAppletEventCallback

    /**
     * Only stored and returned; it is separate from the foreground events sent to the service.
     */
    private var foreground = false

    private var appletSyncEnabled = true

    /**
     * While set, getIsLoaded reports false even after a finished launch.
     */
    private var reloading = false

    override fun getIsLoaded(): Boolean = !reloading && finAppletStateManager.isLaunched()

    /** The page at [key] is shown ([mode]) or hidden. */
    override fun setPageActive(key: String?, mode: Boolean) {
        // A key with no page, or no page stack, does nothing.
        pageManager?.findPage(key)?.apply { if (mode) onShow() else onHide() }
    }

    override fun setForeground(value: Boolean) {
        foreground = value
    }

    override fun isInForeground(): Boolean = foreground

    /**
     * Works only with an AppHost that has a loading layout.
     */
    override fun setLoadingEnabled(loadingEnabled: Boolean) {
        (host as? AppHost)?.getLoadingLayout()?.setLoading(loadingEnabled, false)
    }

    /** The loading page is left as it is: the callers show or hide it themselves. */
    override fun setAppState(running: Boolean, loading: Boolean) {
        isRunning = running
    }

    override fun runIfInitialized(run: (AppletPage) -> Unit, notInitialized: (() -> Unit)?) =
        ifInitialized({ run(it) }, notInitialized)

    /**
     * The activity's title is set on the UI thread.
     */
    override fun setAppTitle(allowAnim: Boolean, newTitle: String) {
        activity.runOnUiThread { activity.title = newTitle }
    }

    /**
     * `params` becomes extraData and `timestamp` the duration, always with result true, so each
     * such event can move the state manager on.
     */
    override fun onFinAppletEvent(event: String, params: String?, timestamp: Long, preRender: Boolean, cookies: Map<String, Any>?) =
        onEvent(event, params, timestamp, result = true)

    /** No file holds a host app's callback for the launch's end, so [notifyHost] adds nothing to the record. */
    override fun onFinAppletEvent(event: String, notifyHost: Boolean) = onFinAppletEvent(event)

    /**
     * Recorded without extraData, with the timestamp as the duration and result true.
     */
    override fun reportEvent(event: String, timestamp: Long, sync: Boolean) = onEvent(event, duration = timestamp, result = true)

    /** The same rule as a local applet's reuse ([tryReuse]): another version or type needs a reload. */
    override fun shouldReload(appInfo: FinAppInfo): Boolean =
        appInfo.appVersion != finAppInfo.appVersion || appInfo.appType != finAppInfo.appType

    /**
     * msg becomes the title and stackTrace the message, and a failure state is entered only when
     * allowRetry is false.
     */
    override fun reportLoadError(allowRetry: Boolean, errCode: Int, msg: String, stackTrace: String) =
        onGetFrameworkFailure(allowRetry, errCode, msg, stackTrace)

    /**
     * allowRetry is passed on as hasDownloadedApplet, which the failure state and the update
     * manager receive.
     */
    override fun reportExitError(allowRetry: Boolean, errCode: Int, msg: String, stackTrace: String) =
        onGetAppletInfoFailure(allowRetry, errCode, msg, stackTrace)

    override fun onUpdateError(allowRetry: Boolean, errCode: Int, title: String, msg: String) =
        onGetAppletInfoFailure(allowRetry, errCode, title, msg)

    override fun onAppletLoaded(applet: FinApplet) = onAppletReady(applet)

    /**
     * fromUpdateCheck is passed on as the framework result.
     */
    override fun onAppletLaunched(fromUpdateCheck: Boolean) = onGetFrameworkSuccess(fromUpdateCheck)

    override fun onReloadFinished(reloaded: Boolean, needCheckUpdate: Boolean) = onGetAppletInfoSuccess(reloaded, needCheckUpdate)

    override fun setGesturesEnabled(enabled: Boolean, animated: Boolean) = onGetAppletInfoSuccess(enabled, animated)

    /**
     * Opens the applet's first page, at the start page with its query (the root page when none is given); the service
     * hears the launch parameters (held until it is ready).
     */
    override fun launchFirstPage(launchParams: String?, isReLaunch: Boolean) {
        // The launch params are sent or held first. For example, pageURL "pages/detail" with
        // launchParams "id=3" opens AppConfig.getPath("pages/detail") + ".html?id=3"; a missing or
        // blank pageURL uses the root path, still followed by any query.
        onServiceReadyDone(launchParams, false)
        val start = finAppInfo.startParams
        val url = (start?.pageURL?.takeIf { it.isNotBlank() }?.let { AppConfig.getPath(it) + ".html" } ?: appConfig.rootPath) +
            (start?.launchParams?.let { "?$it" } ?: "")
        // A relaunch opens with "reLaunch", a first launch with "appLaunch".
        val openType = if (isReLaunch) "reLaunch" else "appLaunch"
        activity.runOnUiThread { openPage(url, openType) }
    }

    /** Opens the page at [url] over the open ones ([openType]: how it was opened). */
    private fun openPage(url: String, openType: String) {
        // Uses the applet dispatcher when one exists, else the general one. The page is pushed
        // onto the stack before its URL loads, and the activity must be a FinAppHomeActivity for
        // the cast to succeed.
        val page = AppPageView(activity as FinAppHomeActivity, url, host.getPageStack(), appletApi ?: apisManager, appService, openType)
        host.getPageStack().push(page)
        page.loadUrl(url, openType)
    }

    /** Opens the applet anew (as the service's applyUpdate does). */
    override fun refresh() = host.restart(null, null, null)

    /**
     * Goes through the same readiness and initialization checks as every other service message.
     */
    override fun sendEvent(event: String, params: String?) = sendToServiceJSBridge(event, params)

    override fun isAppletSyncEnabled(): Boolean = appletSyncEnabled

    override fun setAppletSyncFlag(enabled: Boolean) {
        appletSyncEnabled = enabled
    }

    override fun setReloading(reloading: Boolean) {
        this.reloading = reloading
    }

    override fun getStateManager(): AppletManager = finAppletStateManager

    override fun sendToPageJSBridge(event: String?, params: String?, viewIds: IntArray?, callback: ValueCallback<String>?) =
        sendToPagesJSBridge(event, params, viewIds, callback)

    override fun sendToWebJSBridge(event: String?, params: String?, viewIds: IntArray?, callback: ValueCallback<String>?) =
        sendToWebViewJSBridge(event, params, viewIds, callback)

    /** A page call (WebViewUrlApi's, a web-view page's): the page stack or the page shown answers it; it fails before the loader is set up. */
    override fun registerCallback(event: String, params: String, callback: ICallback) =
        ifInitialized({ activity.runOnUiThread { onPageCall(event, JSONObject(params), callback) } }) { callback.onFail() }

    private fun onPageCall(event: String, params: JSONObject, callback: ICallback) {
        val stack = host.getPageStack()
        // With no page shown, every call fails.
        val page = stack.currentPage ?: return callback.onFail()
        // AppConfig.getPath receives the URL with its query, and the query is appended again after
        // ".html". For example, "/pages/a?x=1" gives getPath("pages/a?x=1") + ".html?x=1", and
        // "pages/a" gives getPath("pages/a") + ".html".
        val url = params.optString("url").removePrefix("/")
        val target = AppConfig.getPath(url) + ".html" + url.substringAfter('?', "").let { if (it.isEmpty()) "" else "?$it" }
        // The four navigation calls fail without a URL.
        if (event in arrayOf("navigateTo", "redirectTo", "reLaunch", "switchTab") && url.isBlank()) return callback.onFail()
        val animation = params.optJSONObject("animation")
        when (event) {
            "navigateTo" -> openPage(target, event)
            "redirectTo" -> page.redirectTo(target)
            "reLaunch" -> { stack.onDestroy(); openPage(target, event) }
            "switchTab" -> if (stack.findPage(target) != null) stack.notifyTabSwitch(target, event) else openPage(target, event)
            "navigateBack" -> {
                // Fails when no page is behind the current one. Otherwise it pops up to `delta`
                // times, where a missing or zero delta counts as 1, stopping once the host reports
                // no way back; the page left on top is then started with the event.
                if (!host.canNavigateBack()) return callback.onFail()
                repeat(params.optInt("delta", 1).coerceAtLeast(1)) { if (host.canNavigateBack()) stack.pop() }
                stack.currentPage?.pageCore?.start(event)
            }
            "showToast", "showLoading" -> page.pageCore.toastView.show(event == "showLoading", params.toString())
            "hideToast", "hideLoading" -> page.pageCore.toastView.hide(event, params.toString())
            "setNavigationBarTitle" -> page.setNavigationBarTitle(params.optString("title"))
            "setNavigationBarColor" -> page.setNavigationBarColors(params.optString("frontColor"), params.optString("backgroundColor"),
                animation?.optInt("duration") ?: 0, animation?.optString("timingFunc") ?: "linear")
            "showNavigationBarLoading" -> page.startNavigationBarLoading()
            "hideNavigationBarLoading" -> page.stopNavigationBarLoading()
            "startPullDownRefresh" -> page.startPullDownRefresh()
            "stopPullDownRefresh" -> page.stopPullDownRefresh()
            "setBackgroundTextStyle" -> page.setBackgroundTextStyle(if (params.optString("textStyle") == "light") "#99ffffff" else "#99000000")
            "setBackgroundColor" -> page.setBackground(com.syvonix.lib.applet.utils.ColorUtil.parseColor(params.optString("backgroundColor")))
            "hideHomeButton" -> page.hideHomeButton()
            "setPageOrientation" -> { page.customOrientation = params.optString("orientation"); page.setRequestedOrientation(page.url) }
            else -> return callback.onFail(JSONObject().put("errMsg", "$event:fail not supported"))
        }
        // Every handled event succeeds with an empty JSON object; unknown ones fail with
        // "<event>:fail not supported".
        callback.onSuccess(JSONObject())
    }

    /** The launch parameters held while the service was not ready go out. */
    override fun startBridge() = onServiceReadyDone(null, true)

    /**
     * Like startBridge, this only sends launch params held while the service was not ready.
     */
    override fun resumeBridge() = onServiceReadyDone(null, true)

    /** Nothing to hold back: the loader keeps the launch parameters itself until the service is ready. */
    override fun pauseBridge() {}

    override fun stopBridge() {}

    companion object {
        private const val TAG = "FinAppletLoader"
    }

    /**
     * Runs after every property initializer above, so the host is handed a loader whose eager
     * fields are set; the lazy ones are still built on first use.
     */
    init {
        host.setAppletRuntime(this)
    }
}
