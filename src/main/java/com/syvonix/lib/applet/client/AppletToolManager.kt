package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

/** The runtime's tools' side of an applet's internal events (ReportApi's reportInternalEvent): each goes to the runtime's log. */
class AppletToolManager {
    fun reportInternalEvent(appId: String?, eventId: String, params: JSONObject, info: FinAppInfo) {
        FLog.d("AppletToolManager", "internal event $eventId of ${appId ?: info.appId} v${info.appVersion}: $params")
    }
}
