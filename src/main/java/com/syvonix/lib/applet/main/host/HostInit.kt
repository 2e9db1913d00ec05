package com.syvonix.lib.applet.main.host

import android.view.ViewGroup
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.main.loader.getLoadingLayout
import com.syvonix.lib.applet.main.loader.onRelease
import com.syvonix.lib.applet.main.offline.OfflineWebManager
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.service.ServiceEngineView
import java.util.WeakHashMap

// The host's part in its loader's set-up (FinAppletLoader.initApplet), in this order: onBeforeInit, initContent (app host),
// onInit, attachApis, onAfterInit.

private val offlineWebContainers = WeakHashMap<AppHost, OfflineWebManager>()

/** An offline web applet's web container; null before its APIs are attached, and for other kinds. */
internal val AppHost.offlineWebContainer: OfflineWebManager?
    get() = synchronized(offlineWebContainers) { offlineWebContainers[this] }

/** The set-up starts clean: what the host kept of an earlier run (script engine, service sink, location users) goes. */
fun Host.onBeforeInit() {
    onRelease()
}

/** The loading page shows while the applet sets up and launches. */
fun AppHost.initContent() {
    getLoadingLayout().setLoading(true, false)
}

/** The dispatchers are made: the applet's name is shown in the recent tasks list. */
fun Host.onInit() {
    requestRefreshTitle()
}

fun Host.onAfterInit() {
    FLog.d("Host", "applet $appId set up (${finAppInfo.appType})")
}

/** The service engine runs the applet: the host's service events go to it, it is the host's script engine, and its view goes behind the pages. */
@Suppress("UNUSED_PARAMETER")
fun Host.attachApis(appletApi: ApiDispatcher, apisManager: ApiDispatcher, appService: ServiceEngineView) {
    jsEngine = appService.getJSEngine()
    serviceEventSink = { event, params, viewId -> appService.sendToServiceJSBridge(event, params, viewId, null) }
    if (appService.parent == null) getRootLayout().addView(appService, 0, ViewGroup.LayoutParams(1, 1))
}

/** A game's service engine, as [Host.attachApis]; its APIs answer through the loader's dispatcher. */
fun AppHost.attachApis(appService: ServiceEngineView, apisManager: ApiDispatcher) = attachApis(apisManager, apisManager, appService)

/** An offline web applet gets its web container (answering through [apisManager]), behind the capsule. */
fun AppHost.attachApis(apisManager: ApiDispatcher) {
    val manager = OfflineWebManager(this, apisManager)
    synchronized(offlineWebContainers) { offlineWebContainers[this] = manager }
    getRootLayout().addView(manager.container, 0)
    manager.setupListeners()
}

/** The offline web applet's package is in: its page loads. */
fun AppHost.onOfflineWebReady() {
    offlineWebContainer?.loadContent()
}
