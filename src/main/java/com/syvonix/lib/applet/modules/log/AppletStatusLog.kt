package com.syvonix.lib.applet.modules.log

import com.syvonix.lib.applet.main.state.AppletLoadStrategy

/** Logs an applet's move from one load/launch state to the next. */
fun logAppletStatus(appId: String, from: AppletLoadStrategy, to: AppletLoadStrategy) {
    FLog.d("FinAppletStateManager", "$appId: ${from.name} -> ${to.name}")
}
