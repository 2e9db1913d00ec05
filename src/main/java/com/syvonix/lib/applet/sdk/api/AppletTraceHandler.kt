package com.syvonix.lib.applet.sdk.api

import android.app.Activity

/** The host app's say on an applet's tracing (setTraceEnable): it asks the user and answers [Callback]. */
interface AppletTraceHandler {
    fun requestUserAuthorization(activity: Activity, appId: String, callback: Callback)

    interface Callback {
        fun allowAuthorization(allow: Boolean)
    }
}
