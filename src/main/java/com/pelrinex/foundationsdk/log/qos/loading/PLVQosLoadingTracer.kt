/*
 * Records when loading events start and end, keeping the newest maxCountTimes per type, and totals
 * a category by merging overlapping intervals so parallel work is counted once. Callers start an
 * event, do the work, then end it; only ended events are stored and counted.
 */
package com.pelrinex.foundationsdk.log.qos.loading

/**
 * 加载QoS追踪器
 */
class PLVQosLoadingTracer {

    private val eventMap = mutableMapOf<PLVQosLoadingTraceEventType, MutableList<PLVQosLoadingTraceEvent>>()

    fun startEvent(event: PLVQosLoadingTraceEventType): PLVQosLoadingTraceEvent {
        return PLVQosLoadingTraceEvent(event, System.currentTimeMillis())
    }

    @Synchronized
    fun endEvent(event: PLVQosLoadingTraceEvent) {
        event.endTime = System.currentTimeMillis()
        val eventList = this.eventMap.getOrPut(event.type) { mutableListOf() }
        eventList.add(event)
        while (eventList.count() > event.type.maxCountTimes) {
            eventList.removeAt(0)
        }
    }

    fun calculateDuration(category: PLVQosLoadingTraceEventCategory): Long {
        return runCatching {
            val eventsByCategory = eventMap.filter { it.key.category == category }.values.flatten().sortedBy { it.startTime }
            val eventsWithoutIntersection = mutableListOf<PLVQosLoadingTraceEvent>()
            // Sorted by start, intervals 0–100 and 50–150 merge to 0–150, while 200–250 stays
            // separate, giving 150 + 50 = 200.
            eventsByCategory.forEach { event ->
                if (eventsWithoutIntersection.isEmpty() || eventsWithoutIntersection.last().endTime < event.startTime) {
                    // Copying lets the merge extend endTime without changing the stored event.
                    eventsWithoutIntersection.add(event.copy())
                } else {
                    eventsWithoutIntersection.last().endTime = eventsWithoutIntersection.last().endTime.coerceAtLeast(event.endTime)
                }
            }
            // Any exception thrown in this calculation yields 0.
            eventsWithoutIntersection.sumOf { it.duration }
        }.getOrDefault(0)
    }

}
