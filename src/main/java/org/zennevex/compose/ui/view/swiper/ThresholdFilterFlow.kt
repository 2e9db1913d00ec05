package org.zennevex.compose.ui.view.swiper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom flow that wraps another flow and filters its values based on the dismiss direction
 * and state. Only emits values if the dismiss direction is from end to start and the dismiss
 * state is changing.
 *
 * @property flow The original flow to be filtered.
 * @property dismissState The state of the dismiss component.
 */
class ThresholdFilterFlow(
    private val flow: Flow<Float>,
    private val dismissState: DismissStateImpl
) : Flow<Float> {

    /**
     * Collects values from the original flow and filters them based on the dismiss direction
     * and state.
     *
     * @param collector The downstream collector to receive filtered values.
     */
    override suspend fun collect(collector: FlowCollector<Float>) {
        // Collect values from the original flow
        flow.collect(
            // Use the ThresholdFilterCollector to filter the values
            ThresholdFilterCollector(collector, dismissState)
        )
    }
}
