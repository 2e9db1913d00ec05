package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.main.host.getRuntime

/** The runtime context of the applet opened last, or null when none is open. */
val FinAppEnv.finContext: FinContext?
    get() = (appletActivity as? FinAppHomeActivity)?.host?.getRuntime()

/** The runtime context of the open applet [appId] (the last opened when null), or null. */
fun FinAppEnv.getFinContext(appId: String?): FinContext? =
    (getAppletActivity(appId) as? FinAppHomeActivity)?.host?.getRuntime()
