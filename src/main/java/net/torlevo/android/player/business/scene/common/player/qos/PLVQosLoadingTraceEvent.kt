/*
 * Holds one timed loading step; duration is end minus start, floored at zero, so an unended event
 * counts nothing.
 */
package net.torlevo.android.player.business.scene.common.player.qos

data class PLVQosLoadingTraceEvent(
    val type: PLVQosLoadingTraceEventType,
    internal var startTime: Long = 0L,
    internal var endTime: Long = 0L,
) {
    val duration: Long
        get() = (endTime - startTime).coerceAtLeast(0L)
}
