package com.syvonix.lib.applet.sdk.api

import android.app.Activity

/** The host app's handling of events in the applet's process (FinAppProcessClient.appletProcessHandler). */
interface IAppletProcessHandler {
    /** The capsule's more button was clicked in applet [appId]; false lets the runtime show its own menu. */
    fun onNavigationBarMoreButtonClicked(activity: Activity, appId: String): Boolean
}
