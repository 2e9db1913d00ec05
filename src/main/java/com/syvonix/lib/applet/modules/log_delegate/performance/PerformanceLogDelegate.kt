package com.syvonix.lib.applet.modules.log_delegate.performance

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.model.Performance

/** Writes an applet's performance entries to the runtime's log. */
object PerformanceLogDelegate {
    /** The runtime config the performance log was set up with (cold start). */
    var config: FinAppConfig? = null
        private set

    fun init(config: FinAppConfig) {
        this.config = config
    }

    fun logPerformance(finAppInfo: FinAppInfo, performance: Performance) {
        FLog.i("Performance", "${finAppInfo.appId} ${gSon.toJson(performance)}")
    }
}
