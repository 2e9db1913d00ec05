/*
 * Keeps a bounded in-memory history of Performance entries, pairs trace start and end events into
 * timed entries, and forwards finished entries to an optional script-side observer. Every recorded
 * entry, whether added directly or through traceEventEnd, goes through addPerformance, which trims
 * the buffer, logs the entry through PerformanceLogDelegate with the host's app info, and then
 * notifies the observer. Start events wait in pendingTraces until a matching end event consumes
 * them.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log_delegate.performance.PerformanceLogDelegate
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager
import com.syvonix.lib.applet.sdk.model.Performance
import java.util.concurrent.CopyOnWriteArrayList

class PerformanceManagerImpl(
    private val host: Host
) : IAppletPerformanceManager {

    /**
     * Set only by enablePerformanceObserver; while false, notifyPerformanceObserver sends nothing.
     */
    private var performanceObserverEnabled = false
    /**
     * A null or empty list means every entry type is forwarded to the observer.
     */
    private var observedEntryTypes: List<String>? = null

    private val performanceBuffer = CopyOnWriteArrayList<Performance>()

    private val pendingTraces = CopyOnWriteArrayList<Performance>()

    /**
     * Caps only the number of non-inner entries; inner entries do not count toward this limit.
     */
    private var bufferSize: Int = 30

    override fun addPerformance(performance: Performance) {
        FLog.d(
            TAG,
            "addPerformance: ${performance.entryType} ${performance.name} ${performance.duration}" +
                    (performance.lazyLoadTime?.let { " lazyLoadTime:${it.toLong()}" } ?: "")
        )
        synchronized(performanceBuffer) {
            // Adding an inner entry never evicts anything, so inner entries can push the buffer
            // past bufferSize.
            if (performanceBuffer.isNotEmpty() && !performance.isInnerEntry()) {
                val nonInnerEntryCount = performanceBuffer.count { !it.isInnerEntry() }
                var i = nonInnerEntryCount
                // Drop the oldest entries until the non-inner entries fit into the buffer
                while (i >= bufferSize && performanceBuffer.isNotEmpty()) {
                    if (!performanceBuffer.removeAt(0).isInnerEntry()) {
                        i--
                    }
                }
            }

            performanceBuffer.add(performance)
        }
        PerformanceLogDelegate.logPerformance(host.finAppInfo, performance)

        notifyPerformanceObserver(performance)
    }

    override fun enablePerformanceObserver(enable: Boolean, entryTypes: List<String>) {
        performanceObserverEnabled = enable
        observedEntryTypes = entryTypes
    }

    override fun getPerformanceList(): List<Performance> {
        // Returns a copy, so later additions or evictions do not change a list already handed out.
        return performanceBuffer.toList()
    }

    override fun setPerformanceBufferSize(bufferSize: Int) {
        this.bufferSize = bufferSize
    }

    override fun traceEventEnd(performance: Performance) {
        // Takes the oldest pending start with the same entryType and name; the tag only has to
        // match when the end event carries one.
        pendingTraces.find {
            it.entryType == performance.entryType && it.name == performance.name &&
                    (performance.tag == null || it.tag == performance.tag)
        }?.also {
            // A start at 100 and an end at 250 give duration 150 and startTime 100; a missing
            // startTime counts as 0.
            performance.duration = (performance.startTime ?: 0) - (it.startTime ?: 0)
            performance.startTime = it.startTime
            if (performance.entryType == "navigation" &&
                performance.name == "route"
            ) {
                performance.referrerPageId = it.referrerPageId
                performance.referrerPath = it.referrerPath
            }
            // Each start pairs with at most one end. With no match, the end entry is recorded
            // unchanged.
            pendingTraces.remove(it)
        }
        FLog.d(
            TAG,
            "trace event end: ${performance.entryType} ${performance.name} ${performance.duration}" +
                    (performance.lazyLoadTime?.let { " lazyLoadTime:${it.toLong()}" } ?: "")
        )
        addPerformance(performance)
    }

    override fun traceEventStart(performance: Performance) {
        FLog.d(
            TAG,
            "trace event start: ${performance.entryType} ${performance.name} ${performance.startTime}"
        )
        pendingTraces.add(performance)
    }

    private fun notifyPerformanceObserver(performance: Performance) {
        if (!performanceObserverEnabled) {
            return
        }
        if (performance.isInnerEntry()) {
            return
        }
        // Inner entries were already skipped above, so only non-inner entries of an observed type
        // reach the bridge.
        if (observedEntryTypes.isNullOrEmpty() || observedEntryTypes?.contains(performance.entryType) == true) {
            // Each call sends a data array holding just this one entry as JSON.
            host.sendToServiceJSBridge(
                "onPerformanceObserver",
                "{\"data\":[${gSon.toJson(performance)}]}"
            )
        }
    }

    companion object {
        private const val TAG = "PerformanceManagerImpl"
    }

}
