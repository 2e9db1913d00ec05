package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.sdk.model.Performance

/** An applet's performance timeline: entries added or traced from a start to an end, and their observer. */
interface IAppletPerformanceManager {
    fun addPerformance(performance: Performance)
    fun enablePerformanceObserver(enable: Boolean, entryTypes: List<String>)
    fun getPerformanceList(): List<Performance>
    fun setPerformanceBufferSize(bufferSize: Int)
    fun traceEventStart(performance: Performance)
    fun traceEventEnd(performance: Performance)
}
