/*
 * Wraps a Long flow so that each collection receives its values divided by 1000 as Float seconds.
 */
package norderio.videoplayer.ui.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MillisToSecondsFlow(
    private val source: Flow<Long>
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(MillisToSecondsCollector(collector))
    }
}
