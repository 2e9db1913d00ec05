/*
 * Times loading steps and reports, per category, how long loading took. Callers take an event from
 * startEvent and pass it to endEvent, which stamps the end time and stores the event under its
 * type, dropping the oldest samples past the type's cap. calculateDuration then merges the
 * overlapping stored spans of one category and sums them.
 */
package net.torlevo.android.player.business.scene.common.player.qos

import kotlin.math.max

class PLVQosLoadingTracer {
    private val eventsByType = linkedMapOf<PLVQosLoadingTraceEventType, MutableList<PLVQosLoadingTraceEvent>>()

    fun calculateDuration(category: PLVQosLoadingTraceEventCategory) = try {
        // 1. 拿到所有数据
        val categoryEventsByType = eventsByType.filter { it.key.category == category }
        val allEvents = categoryEventsByType.values.flatten().sortedBy { it.startTime }
        // 2. 按开始时间排序后合并事件（有重叠的事件即为一个事件）
        val distinctEvents = mutableListOf<PLVQosLoadingTraceEvent>()
        // Example: spans 0–10, 5–20 and 30–40 merge to 0–20 and 30–40, giving 30. Spans that only
        // touch merge too, since the test is >=. Working on copies keeps the merging from altering
        // stored events.
        allEvents.forEach { event ->
            if (distinctEvents.isNotEmpty() && distinctEvents.last().endTime >= event.startTime) {
                // 这俩事件有重叠，将两者合并
                distinctEvents.last().endTime = max(distinctEvents.last().endTime, event.endTime)
            } else {
                // 这俩事件没重叠，添加事件
                distinctEvents.add(event.copy())
            }
        }
        // 3. 计算所有事件的耗时总和
        distinctEvents.map { it.duration }.sum()
    } catch (t: Throwable) {
        0L
    }

    /**
     * 开始一个事件
     * 可多次调用开始多个相同事件，计算耗时时会合并时间上重叠的事件
     */
    fun startEvent(event: PLVQosLoadingTraceEventType): PLVQosLoadingTraceEvent {
        // Nothing is stored here; an event that is never ended is absent from every total.
        return PLVQosLoadingTraceEvent(
            type = event,
            startTime = System.currentTimeMillis(),
        )
    }

    /**
     * 结束，记录事件耗时
     */
    fun endEvent(event: PLVQosLoadingTraceEvent) {
        event.endTime = System.currentTimeMillis()
        // 拿到所有相同事件
        val sameEvents = eventsByType.getOrPut(event.type) { mutableListOf() }
        // 记录事件
        sameEvents.add(event)
        // 最多只记录几次相同事件的耗时（多余将移除）
        while (sameEvents.size > event.type.maxCountTimes) sameEvents.removeAt(0)
    }
}
