/*
 * Forwards a value only while enabled is true and the shared state flag is false. The flag is read
 * at every emit, so changing it pauses or resumes forwarding.
 */
package norderio.videoplayer.ui.video

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class PlayingTimeFilterCollector(
    private val collector: FlowCollector<Long>,
    private val enabled: Boolean,
    private val state: MutableState<Boolean>
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (enabled && !state.value) {
            collector.emit(value)
        }
    }
}
