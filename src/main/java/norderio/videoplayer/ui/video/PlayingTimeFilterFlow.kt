/*
 * Wraps a Long flow so that each collection filters through a PlayingTimeFilterCollector. The
 * enabled flag is fixed at construction, but the state flag is checked as each value arrives.
 */
package norderio.videoplayer.ui.video

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayingTimeFilterFlow(
    private val source: Flow<Long>,
    private val enabled: Boolean,
    private val state: MutableState<Boolean>
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(
            PlayingTimeFilterCollector(
                collector = collector,
                enabled = enabled,
                state = state
            )
        )
    }
}
