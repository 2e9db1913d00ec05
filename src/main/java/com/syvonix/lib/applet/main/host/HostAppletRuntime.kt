package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.main.loader.BinderCallback

/** The loader running this host's applet (API dispatcher, load state, service engine); it registers itself when made. */
fun Host.getAppletRuntime(): BinderCallback = appletRuntime ?: throw IllegalStateException("no applet loader for ${appId}")

fun Host.setAppletRuntime(runtime: BinderCallback) {
    appletRuntime = runtime
}

/** A new start of the running applet reuses it: [info] (with its start parameters) is put in place and the applet starts hot. */
fun Host.reuse(info: com.syvonix.lib.applet.client.FinAppInfo) {
    updateFinAppInfo(info)
    getAppletRuntime().finAppletStateManager.transitionToHotStart()
}
