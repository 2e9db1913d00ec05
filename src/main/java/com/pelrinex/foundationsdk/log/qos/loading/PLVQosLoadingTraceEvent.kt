package com.pelrinex.foundationsdk.log.qos.loading

/**
 * 加载时间QoS事件追踪
 */
data class PLVQosLoadingTraceEvent(
        val type: PLVQosLoadingTraceEventType,
        internal var startTime: Long = 0L,
        internal var endTime: Long = 0L
) {

    /**
     * 事件持续时间，不小于0
     */
    val duration: Long
        get() = (endTime - startTime).coerceAtLeast(0)

}
