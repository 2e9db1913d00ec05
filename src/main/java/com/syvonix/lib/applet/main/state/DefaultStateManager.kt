/*
 * Drives one applet launch through its states for a given host. Each transitionTo method builds
 * the target state, logs the old and new states, moves the current state into previousState,
 * stores the new one and then calls its onCreate2. Separate flags record whether the service or
 * page has loaded and whether the launch has ended. scheduleServiceTimeout uses the first two
 * flags to fail the launch if neither arrives within ten seconds. transitionState differs: it
 * swaps in download and unzip progress states without touching previousState or calling onCreate2.
 */
package com.syvonix.lib.applet.main.state

import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.backgroundfetch.BackgroundFetchInitializer
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.jsbridge.JSBridgeSender
import com.syvonix.lib.applet.main.event2.AppletEventCallback
import com.syvonix.lib.applet.main.host.ComponentHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.domaincert.AppletUpdateChecker
import com.syvonix.lib.applet.main.domaincert.CacheDownloadState
import com.syvonix.lib.applet.main.domaincert.FailedState
import com.syvonix.lib.applet.main.domaincert.LocalAppletLoader
import com.syvonix.lib.applet.main.domaincert.NetworkAppletLoader
import com.syvonix.lib.applet.main.domaincert.NormalDownloadState
import com.syvonix.lib.applet.main.domaincert.OfflineDownloadState
import com.syvonix.lib.applet.main.domaincert.PreloadDownloadState
import com.syvonix.lib.applet.main.domaincert.ReadyState
import com.syvonix.lib.applet.main.domaincert.RestartAppletLoader
import com.syvonix.lib.applet.main.domaincert.ResumeAppletLoader
import com.syvonix.lib.applet.main.domaincert.StartupAppletLoader
import com.syvonix.lib.applet.main.launch.ColdStartState
import com.syvonix.lib.applet.main.launch.HotStartState
import com.syvonix.lib.applet.main.launch2.AppLaunchState
import com.syvonix.lib.applet.main.startup.AppInfoLoadState
import com.syvonix.lib.applet.main.startup.ColdStartState as GameServiceLoadState
import com.syvonix.lib.applet.main.startup.HotStartState as PageLoadState
import com.syvonix.lib.applet.main.startup.ServiceLoadState
import com.syvonix.lib.applet.main.startup.ServiceReadyState
import com.syvonix.lib.applet.main.startup.ServiceStartState
import com.syvonix.lib.applet.main.state2.FailureState
import com.syvonix.lib.applet.main.state2.PageErrorState
import com.syvonix.lib.applet.main.state2.SuccessState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.ActivityExt
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log.logAppletStatus
import com.syvonix.lib.applet.page.PageCore

class DefaultStateManager(
    private val host: Host
) : AppletManager {
    /**
     * Set only by transitionToServiceStart; together with pageLoaded it is what the service
     * timeout checks.
     */
    private var serviceLoaded: Boolean = false
    private var pageLoaded: Boolean = false
    /**
     * Set to true by the success, failure and page failure transitions and never reset here;
     * isLaunched and isLaunching read it.
     */
    private var launched: Boolean = false

    /**
     * Volatile, so a reference written on one thread is seen by reads on another. Both fields
     * start as separate AppLaunchState instances, which isLaunching treats as a launch that has
     * not yet begun.
     */
    @Volatile
    private var currentState: AppletLoadStrategy =
        AppLaunchState(host)

    @Volatile
    private var previousState: AppletLoadStrategy =
        AppLaunchState(host)

    /**
     * Handler that owns the pending timeout; null when none has been scheduled or it was
     * cancelled.
     */
    private var timeoutHandler: Handler? = null

    init {
        FLog.d("FinAppletStateManager", "currentFinAppletState is ${getCurrentState().name}")
    }

    override fun isPageLoaded(): Boolean = pageLoaded

    override fun isLaunched(): Boolean = launched

    override fun isServiceLoaded(): Boolean = serviceLoaded

    override fun getCurrentState(): AppletLoadStrategy {
        return currentState
    }

    /**
     * Logs the new state's name, whereas setPreviousState below does not log.
     */
    fun setCurrentState(state: AppletLoadStrategy) {
        currentState = state
        FLog.d("FinAppletStateManager", "currentFinAppletState is ${getCurrentState().name}")
    }

    fun setPreviousState(state: AppletLoadStrategy) {
        previousState = state
    }

    override fun getPreviousState(): AppletLoadStrategy {
        return previousState
    }

    override fun setPageLoaded(pageLoaded: Boolean) {
        this.pageLoaded = pageLoaded
    }

    fun setServiceLoaded(serviceLoaded: Boolean) {
        this.serviceLoaded = serviceLoaded
    }

    fun setLaunched(launched: Boolean) {
        this.launched = launched
    }

    /**
     * The background prefetch runs only when the configured period is nonzero, and it starts
     * before the first state transition.
     */
    override fun startLaunch() {
        // 开启后台预抓取
        if (host.finAppConfig.backgroundFetchPeriod != 0) {
            BackgroundFetchInitializer().executePreFetch(host)
        }
        // Games begin with the aliased startup cold start state; other applets begin with
        // ServiceLoadState.
        val newState = if (host.finAppInfo.isGame) {
            GameServiceLoadState(host)
        } else {
            ServiceLoadState(host)
        }
        logAppletStatus(host.appId, getCurrentState(), newState)
        // previousState has to be captured before the new state is stored. Otherwise
        // getCurrentState would already return the new state, and both fields would hold it.
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        // onCreate2 runs only after the state is stored, so anything it triggers that asks the
        // manager for the current state gets this new one.
        newState.onCreate2()
    }

    override fun transitionToHotStart() {
        val newState =
            HotStartState(
                host
            )
        logAppletStatus(host.appId, getCurrentState(), newState)
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        newState.onCreate2()
    }

    override fun transitionToDirectDownload(callback: AppletEventCallback) {
        val newState =
            LocalAppletLoader(host, callback)
        logAppletStatus(host.appId, getCurrentState(), newState)
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        newState.onCreate2()
    }

    override fun transitionToNormalDownload(callback: AppletEventCallback) {
        val newState =
            NormalDownloadState(host, callback)
        logAppletStatus(host.appId, getCurrentState(), newState)
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        newState.onCreate2()
    }

    override fun transitionToCryptDownload(callback: AppletEventCallback) {
        val newState =
            NetworkAppletLoader(host, callback)
        logAppletStatus(host.appId, getCurrentState(), newState)
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        newState.onCreate2()
    }

    override fun transitionState(event: String) {
        FLog.d("FinAppletStateManager", "transitionState event=$event")
        // Each known event maps to a fresh download or unzip state; for example,
        // unzip_applet_start gives CacheDownloadState. Any other event yields the current state
        // object itself.
        val newState = when (event) {
            "download_sub_package_start" -> ResumeAppletLoader(host)
            "download_framework_start" -> RestartAppletLoader(host)
            "unzip_sub_package_start" -> FailedState(host)
            "unzip_framework_start" -> ReadyState(host)
            "download_applet_start" -> StartupAppletLoader(host)
            "unzip_applet_start" -> CacheDownloadState(host)
            "get_applet_info_start" -> OfflineDownloadState(host)
            "get_framework_info_start" -> PreloadDownloadState(host)
            else -> getCurrentState()
        }
        // An unrecognized event returns the current object, so this check skips logging and
        // storing it. Neither path touches previousState or calls onCreate2.
        if (getCurrentState() != newState) {
            logAppletStatus(host.appId, getCurrentState(), newState)
            setCurrentState(newState)
        }
    }

    override fun transitionToHasCacheLaunch(finAppInfo: FinApplet, callback: AppletEventCallback) {
        val newState = AppInfoLoadState(
            host,
            finAppInfo,
            callback
        )
        logAppletStatus(host.appId, getCurrentState(), newState)
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        newState.onCreate2()
    }

    override fun transitionToServiceReady(jsBridge: JSBridgeSender, startPage: String?) {
        // Does nothing once the activity is gone, so a closed screen gets no state change, no flag
        // update and no timeout cancel.
        if (ActivityExt.isActivityGone(host.activity)) return
        val newState =
            ServiceReadyState(
                host,
                jsBridge,
                startPage
            )
        logAppletStatus(host.appId, getCurrentState(), newState)
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        newState.onCreate2()
        // The page flag is set and the timeout cancelled after onCreate2 runs. Either this flag or
        // the service flag being set is enough to stop a pending timeout from failing the launch.
        setPageLoaded(true)
        cancelTimeout()
    }

    override fun transitionToPageLoad(needCheckService: Boolean) {
        val newState =
            PageLoadState(
                host,
                needCheckService
            )
        logAppletStatus(host.appId, getCurrentState(), newState)
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        newState.onCreate2()
    }

    override fun transitionToColdStart(error: Error?) {
        val newState =
            ColdStartState(
                host,
                error
            )
        logAppletStatus(host.appId, getCurrentState(), newState)
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        newState.onCreate2()
    }

    override fun transitionToServiceStart(jsBridge: JSBridgeSender, startPage: String?) {
        if (ActivityExt.isActivityGone(host.activity)) return
        val newState =
            ServiceStartState(
                host,
                jsBridge,
                startPage
            )
        logAppletStatus(host.appId, getCurrentState(), newState)
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        newState.onCreate2()
        // Sets the service flag and clears the pending timeout, mirroring the page path in
        // transitionToServiceReady.
        setServiceLoaded(true)
        cancelTimeout()
    }

    override fun transitionToSuccess(startType: String, pagePath: String, pageId: Int?) {
        (host as? ComponentHost)?.componentCallback?.onContentLoaded()
        val newState =
            SuccessState(
                host,
                startType,
                pagePath,
                pageId
            )
        logAppletStatus(host.appId, getCurrentState(), newState)
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        newState.onCreate2()
        setLaunched(true)
    }

    override fun transitionToFailure(error: Error, reported: Boolean) {
        // Only the first failure is applied. While a failure state is current, further calls,
        // including the one from the timeout, return here without logging.
        if (isFailure()) return
        val newState =
            FailureState(
                host,
                error,
                reported
            )
        logAppletStatus(host.appId, getCurrentState(), newState)
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        newState.onCreate2()
        setLaunched(true)
    }

    override fun transitionToPageFailure(pageCore: PageCore, error: Error) {
        // Unlike the other transitions, the page error state is built from the current state
        // instead of the host, and repeated page failures are not guarded against. A page failure
        // also marks the launch as ended.
        val newState =
            PageErrorState(
                getCurrentState(),
                pageCore,
                error
            )
        logAppletStatus(host.appId, getCurrentState(), newState)
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        newState.onCreate2()
        setLaunched(true)
    }

    override fun transitionToCheckUpdate(finAppInfo: FinApplet, callback: AppletEventCallback) {
        val newState =
            AppletUpdateChecker(
                host,
                finAppInfo,
                callback
            )
        logAppletStatus(host.appId, getCurrentState(), newState)
        setPreviousState(getCurrentState())
        setCurrentState(newState)
        newState.onCreate2()
    }

    override fun scheduleServiceTimeout() {
        val taskType = host.finAppInfo
        // Because && binds tighter than ||, this returns when the info is neither an applet nor a
        // component, or when a failure state is already current.
        if (!taskType.isApplet && !taskType.isComponent || getCurrentState() is FailureState) {
            return
        }

        // Removes any earlier pending timeout, so repeated scheduling leaves at most one pending.
        timeoutHandler?.removeCallbacksAndMessages(null)

        timeoutHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed({
                // This runs 10000 ms after scheduling. The launch fails only if the activity is
                // still alive, neither the service nor the page has loaded, and no failure state
                // is current.
                val activity = host.activity
                if (!(activity.isFinishing || activity.isDestroyed) && !(isServiceLoaded() || isPageLoaded())
                    && getCurrentState() !is FailureState) {
                    FLog.e("FinAppletStateManager", "service load timeout!")

                    // Builds an error with code 13010 and a localized message from resources, and
                    // passes reported as false.
                    val error = Error(
                            13010, "",
                            activity.getString(R.string.fin_applet_service_timeout)
                    )
                    transitionToFailure(error, false)
                }
            }, 10000)
        }
    }

    override fun cancelTimeout() {
        // With no handler this does nothing. Otherwise it removes pending callbacks and drops the
        // handler, so a later schedule creates a new one.
        timeoutHandler?.removeCallbacksAndMessages(null)
        timeoutHandler = null
    }
}
