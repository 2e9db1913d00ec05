/*
 * Holds the runtime state of one running applet for its Host: launch timestamps and the launch
 * performance trace, domain and certificate checkers, menu data, start parameters and lazily built
 * helpers. The three config properties are read through the Host on every access. init() must run
 * first. It starts the cold-launch trace, which creates performanceManager, and it creates
 * packageManager. setup() then fixes the WebView data directory suffix and creates webViewManager.
 * Setting appOpenTime or isRunningBackgroundTasks asks the Host to refresh its title.
 */
package com.syvonix.lib.applet.main

import android.os.Build
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.BundleCallback
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.imageloader.FileCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.WebViewManager
import com.syvonix.lib.applet.rest.model.MenuInfo
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager
import com.syvonix.lib.applet.sdk.model.Performance
import com.syvonix.lib.applet.domain.check.DomainChecker
import com.syvonix.lib.applet.domain.check.DomainCrtChecker
import com.syvonix.lib.applet.performance.PerformanceManagerImpl
import com.syvonix.lib.applet.subpackage.PackageManager2
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.utils.CryptoUtil
import com.syvonix.lib.applet.utils.OkHttpUtil
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.webview.WebView
import java.io.File

class FinContext(private val host: Host) {
    internal val activity: FragmentActivity = host.activity

    /**
     * This is computed once per instance, because setWebViewDataDirectorySuffix returns early once
     * it is non-null.
     */
    @Volatile
    private var webViewDataDirectorySuffix: String? = null
    val appConfig: AppConfig
        get() = host.appConfig
    val finAppConfig: FinAppConfig
        get() = host.finAppConfig
    val finAppInfo: FinAppInfo
        get() = host.finAppInfo

    /**
     * This is assigned only in init(). Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var packageManager: PackageManager2

    lateinit var apiChecker: BundleCallback
    /**
     * Both launch-start methods write this, so every cold or hot launch triggers a title refresh.
     */
    var appOpenTime = 0L
        set(value) {
            FLog.d(TAG, "appOpenTime set $value")
            field = value
            host.requestRefreshTitle()
        }
    private var appColdLaunchStartTime = 0L
    private var appHotLaunchStartTime = 0L
    private var appLaunchEndTime = 0L
    /**
     * This is reset to false at each cold or hot launch start and set to true in onAppLaunchEnd.
     */
    var isAppLaunchDurationRecorded = false

    var isRunningBackgroundTasks: Boolean = false
        set(value) {
            field = value
            host.requestRefreshTitle()
        }
    /**
     * domainCrtChecker is created on the first setDomainCrts call and reused after that.
     */
    var domainChecker: DomainChecker? = null
    var domainCrtChecker: DomainCrtChecker? = null

    var menuInfo: MenuInfo? = null
    var menuInfoV2: MenuInfo? = null

    /**
     * This is built on the first access with Kotlin's default synchronized lazy, so one instance
     * serves the whole context.
     */
    val okHttpUtil by lazy {
        OkHttpUtil(host)
    }

    lateinit var webViewManager: WebViewManager

    private fun onAppColdLaunchStart() {
        // The same timestamp also becomes appOpenTime. A new performance manager replaces any
        // earlier one and opens the "appLaunch" trace.
        appColdLaunchStartTime = System.currentTimeMillis().also { appOpenTime = it }
        isAppLaunchDurationRecorded = false
        performanceManager = PerformanceManagerImpl(host).also {
            it.traceEventStart(Performance("navigation", "appLaunch", startTime = appColdLaunchStartTime))
        }
    }

    /**
     * A hot launch only moves the timestamps and does not open a performance trace.
     */
    fun onAppHotLaunchStart() {
        appHotLaunchStartTime = System.currentTimeMillis().also { appOpenTime = it }
        isAppLaunchDurationRecorded = false
    }

    fun getAppLaunchDuration(): Long {
        // The later of the two starts counts. For example, with cold 1000, hot 5000 and end 5600,
        // the result is 600.
        val appLaunchStartTime = maxOf(appColdLaunchStartTime, appHotLaunchStartTime)
        FLog.d(TAG, "getAppLaunchDuration: $appColdLaunchStartTime, $appHotLaunchStartTime, $appLaunchStartTime")
        return appLaunchEndTime - appLaunchStartTime
    }

    fun onAppLaunchEnd(isColdStart: Boolean, pagePath: String, pageId: Int?) {
        appLaunchEndTime = System.currentTimeMillis()
        isAppLaunchDurationRecorded = true
        // Only cold starts close the trace opened in onAppColdLaunchStart. Hot starts just record
        // the end time.
        if (isColdStart) {
            // Only trace when the performance manager has already been created
            if (::performanceManager.isInitialized) {
                performanceManager.traceEventEnd(
                    Performance(
                        "navigation",
                        "appLaunch",
                        startTime = appLaunchEndTime,
                        metric = "appLaunch",
                        page = AppConfig.getPath(pagePath),
                        pageId = pageId,
                    )
                )
            }
        }
    }

    fun init() {
        // This runs first so that performanceManager exists before anything can call
        // onAppLaunchEnd.
        onAppColdLaunchStart()
        startParams = host.finAppInfo.startParams?.deepCopy()
        packageManager = PackageManager2(activity, host)
    }

    /**
     * This creates webViewManager and initializes it with the finAppInfo current at call time.
     */
    fun setup(isSingleProcess: Boolean) {
        setWebViewDataDirectorySuffix(isSingleProcess)
        webViewManager = WebViewManager(host).apply {
            init(finAppInfo)
        }
    }

    fun setDomainCrts() {
        val groupId = finAppInfo.groupId
        // Without a group ID, the existing checker and its certificates are left as they are.
        if (groupId.isNullOrEmpty()) {
            return
        }
        val finClipSDKCoreManager = CryptoUtil.instance()
        setDomainCrts(
            StoreManager.getInstance(activity.application).getFileStore(groupId).readAll()?.map {
                it.copy(
                    // Each stored certificate is decoded on a copy, so the cached entries keep
                    // their encoded form.
                    crt = finClipSDKCoreManager.decodeKey(it.crt)
                )
            }
        )
    }

    /**
     * Each call replaces the whole certificate list, null included. It never merges with the
     * previous list.
     */
    fun setDomainCrts(domainCrts: List<DomainCrt>?) {
        if (domainCrtChecker == null) {
            domainCrtChecker = DomainCrtChecker()
        }
        domainCrtChecker?.certificates = domainCrts
    }

    private fun setWebViewDataDirectorySuffix(isSingleProcess: Boolean) {
        if (webViewDataDirectorySuffix != null) {
            return
        }

        val storeConfig = host.finAppInfo.finStoreConfig
        // For example, storeName "s1" and appId "a9" give "s1a9". A missing store config
        // contributes an empty prefix.
        webViewDataDirectorySuffix = storeConfig?.storeName.orEmpty() + host.finAppInfo.appId
        if (webViewDataDirectorySuffix.isNullOrBlank()) {
            // If both parts are blank, the current time in milliseconds keeps the suffix
            // non-blank.
            webViewDataDirectorySuffix = System.currentTimeMillis().toString()
        }
        FLog.d(TAG, "webViewDataDirectorySuffix : $webViewDataDirectorySuffix")

        // The suffix is applied only in multi-process mode and only on API 28 or later.
        if (!isSingleProcess) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) WebView.applyDataDirectorySuffix(
                host.finAppConfig.isDisableTbs,
                webViewDataDirectorySuffix!!
            )
        }
    }

    fun loadMenuImage(finAppInfo: FinAppInfo, menuInfo: MenuInfo?) {
        fun loadImage(src: String) {
            // This counter is shared by all retries for one src. A failure retries while count is
            // below 3, so one image gets at most four attempts.
            var count = 0 // 失败重试次数
            fun innerLoad() {
                ImageLoader.get(activity).load(src, object : FileCallback {
                    override fun onLoadSuccess(file: File) {
                        FLog.d(TAG, "loadMenuImage onLoadSuccess")
                    }

                    override fun onLoadFailure() {
                        FLog.d(TAG, "loadMenuImage onLoadFailure : $count")
                        if (count < 3) {
                            count++
                            innerLoad()
                        }
                    }
                })
            }
            innerLoad()
        }

        menuInfo?.list?.forEach { menuInfoItem ->
            val isDarkMode = ThemeModeUtil.getCurrentThemeMode(activity) == "dark"
            // The dark image is used only in dark mode and only when it is non-blank. Otherwise
            // the normal image is used.
            val darkImage = if (isDarkMode) menuInfoItem?.darkImage else null
            var src = if (darkImage.isNullOrBlank()) menuInfoItem?.image else menuInfoItem?.darkImage

            if (!src.isNullOrBlank()) {
                // A non-network path is prefixed with the store's apiServer, or with nothing if
                // there is no store config.
                src = if (URLUtil.isNetworkUrl(src)) src else finAppInfo.finStoreConfig?.apiServer.orEmpty() + src
                loadImage(src)
            }
        }
    }

    /**
     * This is assigned in onAppColdLaunchStart. onAppLaunchEnd checks isInitialized before using
     * it.
     */
    lateinit var performanceManager: IAppletPerformanceManager

    var onAppRouteStartParams: FinAppInfo.StartParams? = null
    /**
     * init() fills this from the Host's startParams.deepCopy(), or sets null when the Host has
     * none.
     */
    var startParams: FinAppInfo.StartParams? = null

    /** The applet's config, as far as it is read yet (isInitialized once its app.json is in). */
    fun configState(): AppConfig = appConfig

    companion object {
        private const val TAG = "FinContext"
    }

    /** Whether the applet's latest launch was a hot one (brought back while still running). */
    fun isHotStart(): Boolean = appHotLaunchStartTime > appColdLaunchStartTime
}
