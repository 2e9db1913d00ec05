/*
 * Base class for the applet load states. It gives each state shortcuts to the host's activity,
 * configs, downloader, loader, service view and page stack, plus logging lifecycle hooks and a
 * reload helper. Most shortcuts are getters that read the host on every access, so they see later
 * host updates. activity is read once at construction, and capsuleView and gson are cached on
 * first use. Subclasses override onCreate and onDestroy; onCreate2 calls onCreate unless a
 * subclass overrides it.
 */
package com.syvonix.lib.applet.main.state

import com.syvonix.lib.applet.main.host.appletPage
import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.main.host.getPageStack
import android.app.Activity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.main.PageStack
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.AppletPage
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.service.ServiceEngineView
import com.google.gson.GsonBuilder

abstract class AbsFinAppletState(
    protected val host: Host
) : AppletLoadStrategy {

    /**
     * Final, so every state takes its name from AppletLoadStrategy.getStateName rather than
     * defining its own.
     */
    final override val name: String get() = AppletLoadStrategy.getStateName(this)

    /**
     * Read once when the state is built, unlike the getters below, so a later activity change on
     * the host is not seen.
     */
    protected val activity: Activity = host.activity

    protected val appConfig: AppConfig get() = host.appConfig
    protected val serviceContainer: ServiceEngineView get() = hostComponents.serviceBridge
    /**
     * Evaluated once; if the host is not an AppHost, it stays null for the life of this state.
     */
    internal val capsuleView: CapsuleView? by lazy {
        (host as? AppHost)?.capsuleView
    }
    protected val finAppConfig: FinAppConfig get() = host.finAppConfig
    protected val appStore: FinAppDownloader get() = hostComponents.appletStore
    protected val finAppInfo: FinAppInfo get() = host.finAppInfo

    protected val loader: AppletManager get() = hostComponents.loader
    protected val finContext: FinContext get() = host.getRuntime()
    protected val finStoreConfig: FinStoreConfig get() = host.getStoreConfig()
    protected val loadingPage: IFinAppletLoadingPage? get() = host.loadingPage
    protected val stateListener: PageStack? get() = host.getPageStack()
    /**
     * Built with default settings on first use and shared by all later calls on this state.
     */
    internal val gson by lazy {
        GsonBuilder().create()
    }

    protected val hostComponents: AppletPage get() = host.appletPage


    init {
        // Runs inside the constructor, before any subclass initialisers.
        FLog.d(TAG, "$name init")
    }

    open fun onCreate() {
        FLog.d(TAG, "$name onCreate")
    }

    open fun onDestroy() {
        FLog.d(TAG, "$name onDestroy")
    }

    /**
     * Only asks the downloader to delete older archives for this applet; nothing is written here.
     */
    protected fun saveApplet(applet: FinApplet?) {
        appStore.deleteOldAppletArchives(applet)
    }

    /**
     * The new info is stored on the calling thread, while the UI refresh goes through
     * runOnUiThread.
     */
    protected fun reloadApplet(finAppInfo: FinAppInfo, onReadyCallback: () -> Unit) {
        host.updateFinAppInfo(finAppInfo)
        activity.runOnUiThread {
            host.onFinAppInfoUpdated()
            if (host is AppHost) {
                (host as AppHost).onAppletReloaded()
            }
        }
        // On the UI thread, runOnUiThread runs at once, so this runs after the refresh; from
        // another thread the refresh is posted, and this callback may run first.
        onReadyCallback()
    }

    open fun onCreate2() {
        onCreate()
    }

    companion object {
        private const val TAG = "AbsFinAppletState"
    }
}
