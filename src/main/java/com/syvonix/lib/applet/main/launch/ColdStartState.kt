/*
 * Drives the first launch of an applet inside its activity: onCreate2 calls openApplet, which
 * builds the UI and then reports the applet to the main process. openApplet runs in a fixed order:
 * it records the open, initialises the runtime, installs a preloaded or inflated content view,
 * starts logging, sets up the runtime, and lays out the status bar, capsule and loading page
 * through setupUi before running the base state's onCreate2. With no error it checks the session
 * against the main process, fires the open callback, registers broadcast receivers and starts host
 * components; with an error it moves the state manager to failure. In both cases sendAppCreate
 * then notifies the main process over IPC.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.main.host.getPageStack
import com.syvonix.lib.applet.main.host.getSessionId
import com.syvonix.lib.applet.main.host.onContentViewReady
import com.syvonix.lib.applet.main.host.getNetworkReceiver
import com.syvonix.lib.applet.main.host.getAppletRuntime
import com.syvonix.lib.applet.main.host.isRelaunch
import com.syvonix.lib.applet.main.host.killProcess
import com.syvonix.lib.applet.main.host.onSessionChanged
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Process
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.ipc.RunningAppletInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state2.FailureState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.appletloadinglayout.FinAppletDefaultLoadingPage
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.getAppletOpenCallbacks
import com.syvonix.lib.applet.modules.ext.isHideLandscapeStatusBar
import com.syvonix.lib.applet.modules.ext.isTablet
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import com.syvonix.lib.applet.modules.ext.setupStatusBar
import com.syvonix.lib.applet.modules.ext.setupTransparentStatusBar
import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log_delegate.core.LogDelegate
import com.syvonix.lib.applet.modules.log_delegate.performance.PerformanceLogDelegate
import com.syvonix.lib.applet.page.AppPageView
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.NetworkStateListener
import com.syvonix.lib.applet.utils.ThemeModeUtil

/**
 * The error passed in decides the path: null continues the normal launch in openApplet, while a
 * non-null value sends the launch to the failure state.
 */
class ColdStartState(host: Host, private val error: Error?) :
        BaseAppletState(host) {

    /**
     * Packs this process's pid, the activity's task id, and the applet's identity, version, store
     * and session data into a RunningAppletInfo and sends it to the main process; nullable text
     * fields become empty strings through orEmpty.
     */
    private fun sendAppCreate() {
        val appId = finAppInfo.appId
        val sequence = finAppInfo.sequence
        FLog.d(TAG, "onAppCreate : $appId, $sequence")
        host.callMainProcess("onAppCreate") { ipc ->
            val appInfo = RunningAppletInfo(
                Process.myPid(),
                activity.taskId,
                sequence,
                finAppInfo.codeId,
                appId,
                finAppInfo.appType.orEmpty(),
                finAppInfo.appVersion.orEmpty(),
                finAppInfo.md5.orEmpty(),
                finAppInfo.finStoreConfig?.storeName.orEmpty(),
                finAppInfo.frameworkVersion.orEmpty(),
                host.getSessionId(),
                host.isRelaunch(),
                finAppInfo.fromAppId,
                host.getRuntime().isRunningBackgroundTasks,
                host.getRuntime().appOpenTime
            )
            ipc.notifyAppCreate(appInfo)
        }
    }

    private fun registerReceivers() {
        // 监听 App 内部网络状态变化
        val broadcastReceiver: BroadcastReceiver = host.getNetworkReceiver()
        // The network receiver is registered for connectivity broadcasts and guarded by the
        // activity's broadcast permission.
        activity.registerReceiverCompat(
            broadcastReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"),
            activity.broadcastPermission(),
            null
        )

        // Forwards each connectivity change the receiver reports, with its connected flag and
        // data, to the applet runtime's onNetworkStatusChange.
        host.getNetworkReceiver().setNetworkStateListener(object : NetworkStateListener {
            override fun onNetworkStateChanged(isConnected: Boolean, data: String) {
                host.getAppletRuntime().onNetworkStatusChange(isConnected, data)
            }
        })

        val appId = finAppInfo.appId

        //监听 JS Bridge 消息及 WebView 清除、设置 Cookie
        val jsBridgeFilter = IntentFilter("ACTION_SEND_TO_SERVICE_JS_BRIDGE")
        // The cookie actions carry the appId as a suffix, so this filter matches only cookie
        // broadcasts aimed at this applet, while the JS bridge action is shared.
        jsBridgeFilter.addAction("ACTION_WEB_VIEW_REMOVE_COOKIE.$appId")
        jsBridgeFilter.addAction("ACTION_WEB_VIEW_SET_COOKIE.$appId")

        activity.registerReceiverCompat(
            host.getJsBridgeReceiver(),
            jsBridgeFilter,
            activity.broadcastPermission(),
            null // handler 为 null 则表示在 UI 主线程调用 onReceive
        )
    }

    /**
     * Resolves the loading page and adds it to the root layout. A FinAppHomeActivity supplies a
     * preloaded page or is polled for one, and its preloaded reference is cleared after use; other
     * activities get a page built by loader.
     */
    private fun setupLoadingPage() {
        // loader instantiates by reflection the class named in uiConfig.loadingLayoutCls, or the
        // default loading page. The class needs a public constructor taking a Context and must
        // implement IFinAppletLoadingPage, otherwise the lookup or the cast throws.
        val loader = {
            val loadingPageCls =
                finAppConfig.uiConfig?.loadingLayoutCls ?: FinAppletDefaultLoadingPage::class.java.name
            val clazz = Class.forName(loadingPageCls)
            val constructor = clazz.getConstructor(Context::class.java)
            constructor.newInstance(activity).let {
                host.loadingPage = it as IFinAppletLoadingPage
            }
        }
        if (activity is FinAppHomeActivity) {
            var loadingPage = (activity as FinAppHomeActivity).getPreloadLoadingPage()
            if (loadingPage == null) {
                val time = System.currentTimeMillis()
                // 等待预加载的 loading 页，预加载失败时自行创建
                while (true) {
                    // Polls once per millisecond with no time limit. The loop ends only when the
                    // preload reports failure, in which case loader builds the page, or when a
                    // preloaded page appears.
                    if ((activity as FinAppHomeActivity).isLoadingPagePreloadFailed()) {
                        loader()
                        break
                    }
                    try {
                        Thread.sleep(1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    loadingPage = (activity as FinAppHomeActivity).getPreloadLoadingPage()
                    if (loadingPage != null) {
                        FLog.d(TAG, "set loading page waiting end, waiting time:${System.currentTimeMillis() - time}")
                        host.loadingPage = loadingPage
                        break
                    }
                }
            } else {
                host.loadingPage = loadingPage
            }
            (activity as FinAppHomeActivity).setPreloadLoadingPage(null)
        } else {
            loader()
        }
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // The page is inserted at child index 1 with match-parent size, so it draws above the root
        // layout's first child and below any children after it.
        host.getRootLayout().addView(loadingPage, 1, layoutParams)
    }

    /**
     * Components get no loading page. For other hosts the page is attached first, and
     * onFinAppInfoUpdated is called only once it is in place.
     */
    private fun initLoadingLayout() {
        if (host.isComponent()) {
            return
        }

        setupLoadingPage()

        host.onFinAppInfoUpdated()
    }

    /**
     * Everything here runs on the calling thread except three steps that doAsync moves off it: the
     * cached-applet lookup, launch event reporting and hostComponents.onCreate.
     */
    private fun openApplet() {
        ActivityUtils.recordAppletOpen(activity, finAppInfo.finStoreConfig?.storeName, finAppInfo.appId)
        FtpkgCache.clearHandles()

        val appAvatar = finAppInfo.appAvatar
        // The applet record is only fetched when there is no avatar. It is loaded asynchronously
        // and applied on the main thread, updating the title and avatar when opening succeeds.
        if (appAvatar.isNullOrEmpty()) {
            doAsync {
                val cachedApplet = appStore.findCachedApplet(
                    finAppInfo.appId,
                    finAppInfo.appType
                )
                activity.runOnUiThread {
                    // The lookup result is dropped when the launch carries an error. Name and icon
                    // each overwrite the current value only when non-null, and a single update is
                    // sent if either one changed. For example, a cached record with a name but no
                    // icon sets appTitle, keeps appAvatar and triggers one onFinAppInfoUpdated.
                    if (error == null) {
                        cachedApplet?.let {
                            var isSet = false
                            val name = it.name
                            if (name != null) {
                                finAppInfo.appTitle = name
                                isSet = true
                            }
                            val icon = it.icon
                            if (icon != null) {
                                finAppInfo.appAvatar = icon
                                isSet = true
                            }
                            if (isSet) {
                                host.onFinAppInfoUpdated()
                            }
                        }
                    }
                }
            }
        }
        // Runtime init runs before the content view is in place, while setup with the relaunch
        // flag comes later, after logging is initialised.
        host.getRuntime().init()

        if (activity is FinAppHomeActivity) {
            // Waits for the preloaded content view by polling every millisecond with no time
            // limit, logs the elapsed wait, and then installs the view.
            var contentView = (activity as FinAppHomeActivity).getPreloadContentView()
            if (contentView == null) {
                val time = System.currentTimeMillis()
                while ((activity as FinAppHomeActivity).getPreloadContentView() == null) {
                    try {
                        Thread.sleep(1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    contentView = (activity as FinAppHomeActivity).getPreloadContentView()
                    if (contentView != null) {
                        break
                    }
                }
                FLog.d(TAG, "set content view waiting end, waiting time:${System.currentTimeMillis() - time}")
            }

            (activity as FinAppHomeActivity).setContentView(contentView)
        } else {
            // Activities other than FinAppHomeActivity inflate the container layout into the root
            // layout and hide its capsule area.
            activity.layoutInflater
                .inflate(R.layout.fin_applet_layout_container, host.getRootLayout())
                .findViewById<FrameLayout>(R.id.capsuleLayout).visibility = View.GONE
        }
        if (host is AppHost) {
            (host as AppHost).onContentViewReady()
        }
        val appId = finAppInfo.appId
        FLog.init(activity, appId, finAppConfig)
        LogDelegate.init(finAppConfig)
        PerformanceLogDelegate.init(finAppConfig)
        FLog.d(TAG, String.format("Applet [%s] open", appId))
        host.getRuntime().setup(host.isRelaunch())
        // Launch events, including the favorite sync from the base class, are sent off the calling
        // thread.
        doAsync {
            reportLaunchEvents()
        }
        setupUi()
        // Runs BaseAppletState.onCreate2, which reports the start event, only after the UI has
        // been set up.
        super.onCreate2()

        if (error == null) {
            // The session check is skipped for components and for relaunches; only a fresh,
            // non-component open compares session ids.
            if (!host.isComponent() && !host.isRelaunch()) {
                handleSessionId(activity.intent)
            }

            // Notifies the open callback registered for this appId, if one exists.
            getAppletOpenCallbacks().get(appId)?.onOpen(appId)

            registerReceivers()

            doAsync {
                hostComponents.onCreate()
            }
        } else {
            // On an error, the session check, receivers and host component start are all skipped,
            // and the launch goes straight to the failure state.
            hostComponents.getStateManager().transitionToFailure(error, false)
        }
        // Runs in both branches, so the main process receives the applet info even when the launch
        // failed.
        sendAppCreate()
    }

    override fun onCreate2() {
        openApplet()
    }

    /**
     * Compares the session id carried in the intent with the one the main process reports. An
     * intent without the extra yields an empty string, which counts as a change whenever the main
     * process returns a non-empty id. On a change, an applet bound to the main process is marked
     * as killing, the kill is reported, and a non-cancelable dialog kills the process once the
     * user confirms. An unbound applet instead adopts the new id through onSessionChanged.
     */
    fun handleSessionId(intent: Intent) {
        val extraSessionId: String = intent.getStringExtra(SESSION_ID).orEmpty()
        host.callMainProcess("getSessionId") { ipc ->
            val sessionId: String = ipc.getSessionId()
            FLog.d(TAG, "sessionId:$sessionId,extraSessionId:$extraSessionId, ${extraSessionId == sessionId}")
            if (extraSessionId != sessionId) {
                if (finAppConfig.isBindAppletWithMainProcess) {
                    host.setKillingProcess(true)
                    FLog.d(TAG, "onAppCreate,different sessionId ,kill process")
                    val appId = finAppInfo.appId
                    ipc.onAppletKill(appId)
                    // The dialog message comes from killAppletProcessNotice, or else from the
                    // default string with the applet name substituted.
                    AlertDialog
                            .Builder(activity)
                            .setMessage(
                                finAppConfig.killAppletProcessNotice
                                ?: activity.getString(R.string.fin_applet_app_closed_need_reopen_applet).replaceAppletNameWithText()
                            )
                            .setPositiveButton(
                                activity.getString(R.string.fin_picker_confirm),
                                DialogInterface.OnClickListener { _, _ ->
                                    ipc.onAppletKillConfirmed(appId)
                                    // The confirmation is reported to the main process before the
                                    // process is killed.
                                    host.killProcess()
                                }
                            )
                            .setCancelable(false)
                            .show()
                } else {
                    host.onSessionChanged(sessionId)
                }
            }
        }
    }

    /**
     * Wires up the capsule buttons. The code assumes host is an AppHost, because the casts throw
     * for any other host.
     */
    fun setupCapsuleView(capsuleView: CapsuleView) {
        capsuleView.setupButtons(
                false,
                !(host as AppHost).isHideBackHome()
        )
        // The More button opens the current page's menu only when that page is an AppPageView.
        capsuleView.setOnMoreButtonClickListener(View.OnClickListener {
            (host.getCurrentPage() as? AppPageView)?.showMoreMenu()
        })
        // The Close button notifies the host first, then closes the failure screen if the state
        // manager is currently in FailureState.
        capsuleView.setOnCloseButtonClickListener(View.OnClickListener {
            (host as AppHost).onCloseButtonClick()
            val failureState = hostComponents.getStateManager().getCurrentState() as? FailureState
            failureState?.close()
        })
        val currentThemeMode = ThemeModeUtil.getCurrentThemeMode(activity)
        // Light buttons are chosen only when three conditions hold: dark mode, an auto theme
        // style, and no custom loading layout class configured.
        if (currentThemeMode == "dark") {
            val uiConfig = finAppConfig.uiConfig

            if (uiConfig != null && ThemeModeUtil.isThemeStyleAuto(uiConfig)) {
                if (uiConfig.loadingLayoutCls == null) {
                    capsuleView.setButtonStyle("light")
                }
            }

        }
    }

    /**
     * For non-components, sets up insets padding and a transparent status bar, and sets the status
     * bar colour unless in float mode. It then configures the float window, capsule and loading
     * page, signals onUiReady and applies the UI mode.
     */
    fun setupUi() {
        if (!host.isComponent()) {
            ViewCompat.setOnApplyWindowInsetsListener(
                activity.findViewById<FrameLayout>(R.id.capsuleLayout),
                object : OnApplyWindowInsetsListener {
                    // Pads the capsule layout's top by the status bar inset. The padding becomes
                    // zero when landscape status bar hiding applies, or on a tablet where
                    // getScreenOrientation returns 1 and the page stack is landscape. Side and
                    // bottom padding are kept, and the insets are returned unchanged.
                    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                        var statusBarHeight: Int = insets.systemWindowInsetTop
                        if (activity.isHideLandscapeStatusBar(finAppConfig.uiConfig)) {
                            statusBarHeight = 0
                        }
                        if (activity.isTablet
                            && host.getScreenOrientation() == 1
                            && host.getPageStack()?.pageOrientation == "landscape") {
                            statusBarHeight = 0
                        }
                        v.setPadding(v.paddingLeft, statusBarHeight, v.paddingRight, v.paddingBottom)
                        return insets
                    }
                }
            )
            activity.setupTransparentStatusBar()
        }

        if (!host.isComponent() && !finAppConfig.isFloatMode) {
            val currentThemeMode = ThemeModeUtil.getCurrentThemeMode(activity)
            // A dark theme gives a black status bar; any other mode gives white.
            val statusBarColor = if (currentThemeMode == "dark") {
                Color.BLACK
            } else {
                Color.WHITE
            }
            activity.setupStatusBar(finAppConfig.uiConfig, null, statusBarColor)
        }

        (activity as? FinAppHomeActivity)?.configFloatWindow(host.getRootLayout())

        // Capsule wiring runs only when a capsule view exists.
        capsuleView?.also {
            setupCapsuleView(it)
        }

        // The loading page is set up after the capsule and before onUiReady.
        initLoadingLayout()

        if (host is AppHost) {
            (host as AppHost).onUiReady()
        }
        if (!host.isComponent()) {
            // Falls back to UI_MODE_NIGHT_NO when the resources or configuration is null.
            host.applyUiMode(activity.resources?.configuration?.uiMode ?: Configuration.UI_MODE_NIGHT_NO)
        }
    }

    companion object {
        private const val TAG = "ColdStartState"
        /**
         * Intent extra key that handleSessionId reads.
         */
        private const val SESSION_ID = "sessionId"
    }
}
