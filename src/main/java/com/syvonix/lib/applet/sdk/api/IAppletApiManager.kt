package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.client.FinAppInfo
import android.content.Context
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest

/** Starting applets and the applets now running. */
interface IAppletApiManager {
    val currentAppletId: String?
    fun startApplet(context: Context, request: IFinAppletRequest)
    fun finishAllRunningApplets()

    /** The info of the running applet [appId], or null when it is not running. */
    fun getAppletInfoFromRunning(appId: String): FinAppInfo?
}
