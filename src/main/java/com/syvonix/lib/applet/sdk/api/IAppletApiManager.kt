package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest

/** Starting applets and the applets now running. */
interface IAppletApiManager {
    val currentAppletId: String?
    fun startApplet(context: Context, request: IFinAppletRequest)
    fun finishAllRunningApplets()
}
