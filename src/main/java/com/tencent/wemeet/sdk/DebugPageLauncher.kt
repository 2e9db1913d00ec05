/*
 * Handles a shake reported by SensorMonitor by logging the channel and opening the debug page
 * route from the application context.
 */
package com.tencent.wemeet.sdk

import com.tencent.wemeet.sdk.modules.openRoute
import com.tencent.wemeet.sdk.util.SensorMonitor

class DebugPageLauncher : SensorMonitor.ShakeListener {

    override fun onShake() {
        super.onShake()
        logd("PACKAGE_TYPE=publish_release")
        logd("wemeet://page/debug")
        val application = WeMeet.getApplication()
        openRoute(application, "wemeet://page/debug")
    }

}
