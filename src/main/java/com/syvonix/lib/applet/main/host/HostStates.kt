package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.main.loader.AppletPage

/** The applet's loader (bridges, state manager, download store) the load states work through: the host's FinAppletLoader. */
val Host.appletPage: AppletPage
    get() = getAppletRuntime()

/** Launches the applet [info] describes: its service loads (the state manager's start); [updateInfo] puts [info] in place first. */
fun Host.launchApplet(info: com.syvonix.lib.applet.client.FinAppInfo, updateInfo: Boolean = true) {
    if (updateInfo) updateFinAppInfo(info)
    appletPage.loader.startLaunch()
}

/** The applet (an offline web applet, whose page loaded) has launched: the state manager ends the cold start in success. */
fun Host.transitionToSuccessState() {
    appletPage.loader.transitionToSuccess("cold_start", "", null)
}

/** The main process's session this applet runs in: the one its start intent carried, until [onSessionChanged]. */
fun Host.getSessionId(): String? = changedSessionId ?: activity.intent.getStringExtra("sessionId")

fun Host.onSessionChanged(sessionId: String) {
    changedSessionId = sessionId
}

/** Whether this start is the applet's restart in its own process ([Host.restart]); it keeps its session then. */
fun Host.isRelaunch(): Boolean = activity.intent.getBooleanExtra(EXTRA_RELAUNCH, false)

/** The receiver of the device's network changes for this applet (registered by its cold start). */
fun Host.getNetworkReceiver() = networkReceiver

/** With the host app's own loading content shown, the loading page goes at success only if it is still in the layout. */
fun AppHost.shouldRemoveLoading(): Boolean = loadingPage?.parent != null

/** The launch failed (FailureState shows it): the host is in its error state. */
fun AppHost.onLoadFailed() = setErrorState(true)
