package com.syvonix.lib.applet.utils

import android.app.Activity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

/** The applet's set-up from its app.json once read at the service's start (ServiceStartState). */
object AppletSetupHelper {
    /** An applet started on another page than its root shows the back-to-home button (as a hot start sets it). */
    @Suppress("UNUSED_PARAMETER")
    fun setup(host: Host, activity: Activity, finAppInfo: FinAppInfo, finAppConfig: FinAppConfig, appConfig: AppConfig) {
        val page = finAppInfo.startParams?.pageURL
        if (!page.isNullOrBlank()) {
            appConfig.showBackToHomePage = !appConfig.isRootPath(page)
        }
        FLog.d("AppletSetupHelper", "setup ${host.appId} start page $page")
    }
}
