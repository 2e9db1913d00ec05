/*
 * Converts each Long millisecond value to Float seconds before forwarding it, so 2500 becomes 2.5.
 */
package norderio.videoplayer.ui.video

import kotlinx.coroutines.flow.FlowCollector

class MillisToSecondsCollector(
    private val collector: FlowCollector<Float>
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        collector.emit(value / 1000f)
    }
}
