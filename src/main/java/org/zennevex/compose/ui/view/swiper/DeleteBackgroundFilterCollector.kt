package org.zennevex.compose.ui.view.swiper

import androidx.compose.material.SwipeProgress
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters swipe progress based on the dismiss direction.
 * Only emits values if the dismiss direction is from end to start.
 *
 * @property collector The downstream collector to receive filtered values.
 * @property dismissState The state of the dismiss component.
 */
class DeleteBackgroundFilterCollector(
    private val collector: FlowCollector<SwipeProgress<DismissValueImpl>>,
    private val dismissState: DismissStateImpl,
) : FlowCollector<SwipeProgress<DismissValueImpl>> {

    /**
     * Emits the swipe progress if the dismiss direction is from end to start.
     *
     * @param value The current swipe progress.
     */
    override suspend fun emit(value: SwipeProgress<DismissValueImpl>) {
        // Check if the dismiss direction is from end to start
        if (dismissState.dismissDirection == DismissDirectionImpl.EndToStart) {
            // Emit the value to the downstream collector
            collector.emit(value)
        }
    }
}
