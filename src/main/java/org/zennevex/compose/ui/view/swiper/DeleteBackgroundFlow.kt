package org.zennevex.compose.ui.view.swiper

import androidx.compose.material.SwipeProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom flow that wraps another flow and filters its values based on the dismiss direction.
 * Only emits values if the dismiss direction is from end to start.
 *
 * @property flow The original flow to be filtered.
 * @property dismissState The state of the dismiss component.
 */
class DeleteBackgroundFlow(
    private val flow: Flow<SwipeProgress<DismissValueImpl>>,
    private val dismissState: DismissStateImpl,
) : Flow<SwipeProgress<DismissValueImpl>> {

    /**
     * Collects values from the original flow and filters them based on the dismiss direction.
     *
     * @param collector The downstream collector to receive filtered values.
     */
    override suspend fun collect(collector: FlowCollector<SwipeProgress<DismissValueImpl>>) {
        // Collect values from the original flow
        flow.collect(
            // Use the DeleteBackgroundFilterCollector to filter the values
            DeleteBackgroundFilterCollector(collector, dismissState)
        )
    }
}
