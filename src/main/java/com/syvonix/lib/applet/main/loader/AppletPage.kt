package com.syvonix.lib.applet.main.loader

import android.content.Intent

import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.JSBridgeSender
import com.syvonix.lib.applet.main.event2.AppletEventCallback
import com.syvonix.lib.applet.main.state.AppletManager
import com.syvonix.lib.applet.service.ServiceEngineView

/**
 * The page owns the bridges, loader and download store that AppletLoader reads through the host.
 */
interface AppletPage : JSBridgeSender {
    val apiBridge: ApiDispatcher
    val serviceBridge: ServiceEngineView
    val isRunning: Boolean
    val loader: AppletManager
    val appletStore: FinAppDownloader
    val loadConfig: AppletEventCallback
    fun getIsLoaded(): Boolean
    fun setPageActive(key: String?, mode: Boolean)
    fun setForeground(value: Boolean)
    fun setLoadingEnabled(loadingEnabled: Boolean)
    fun setAppState(running: Boolean, loading: Boolean)
    fun isInForeground(): Boolean
    /**
     * Runs the action with this page once initialized; otherwise notInitialized runs, if given.
     */
    fun runIfInitialized(run: (AppletPage) -> Unit, notInitialized: (() -> Unit)? = null)
    fun setAppTitle(allowAnim: Boolean, newTitle: String)
    /**
     * The timestamp defaults to the time of the call, not the time the event is delivered.
     */
    fun onFinAppletEvent(
            event: String,
            params: String? = null,
            timestamp: Long = System.currentTimeMillis(),
            preRender: Boolean = false,
            cookies: Map<String, Any>? = null
    )

    /**
     * Decides whether new app info needs a reload of the current page.
     */
    fun shouldReload(appInfo: FinAppInfo): Boolean
    fun onCreate()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback?)
    /**
     * allowRetry controls whether the user is offered a retry after the error.
     */
    fun reportLoadError(allowRetry: Boolean, errCode: Int, msg: String, stackTrace: String)
    fun reportExitError(allowRetry: Boolean, errCode: Int, msg: String, stackTrace: String)
    fun onAppletLoaded(applet: FinApplet)
    fun onNewIntent(intent: Intent)
    fun refresh()
    fun sendEvent(event: String, params: String?)

    /** Whether the stored applet is to be synced once the launch ends (cleared after the sync). */
    fun isAppletSyncEnabled(): Boolean
    fun setAppletSyncFlag(enabled: Boolean)
    fun setReloading(reloading: Boolean)
    fun getStateManager(): AppletManager

    /** Reports a launch step (start, launch_applet_start ...) at [timestamp]; [sync] sends it at once. */
    fun reportEvent(event: String, timestamp: Long = System.currentTimeMillis(), sync: Boolean = true)

    /** The load steps' events (load_service_start, on_service_ready ...) as the startup states report them. */
    object Defaults {
        fun trackEvent(page: AppletPage, pageEventName: String) {
            page.onFinAppletEvent(pageEventName)
        }
    }
    /** The applet's pages were launched; [fromUpdateCheck] when the update check relaunched them. */
    fun onAppletLaunched(fromUpdateCheck: Boolean)
    fun setGesturesEnabled(enabled: Boolean, animated: Boolean)
    /** The reloaded applet info is in place; [needCheckUpdate] when a newer package follows. */
    fun onReloadFinished(reloaded: Boolean, needCheckUpdate: Boolean)
    fun onUpdateError(allowRetry: Boolean, errCode: Int, title: String, msg: String)
    /** Opens the applet's first page; [launchParams] (JSON: path, query, referrerInfo) as the launch gave them. */
    fun launchFirstPage(launchParams: String?, isReLaunch: Boolean)
    /** Reports the launch's end ([event]: success, failure); [notifyHost] also hands it to the host app's applet event callback. */
    fun onFinAppletEvent(event: String, notifyHost: Boolean)
}
