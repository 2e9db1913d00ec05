package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.client.FinAppInfo

/** The host app's handler (FinAppConfig.appJsonHandlerClass) told each applet's app.json when its service starts. */
interface IAppJsonHandler {
    fun onAppJsonInit(finAppInfo: FinAppInfo, appJson: String)
}
