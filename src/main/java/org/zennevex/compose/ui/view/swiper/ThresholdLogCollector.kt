package org.zennevex.compose.ui.view.swiper

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that logs the progress of the swipe if it exceeds a certain threshold.
 *
 * @property dismissState The state of the dismiss component.
 */
class ThresholdLogCollector(
    private val dismissState: DismissStateImpl
) : FlowCollector<Float> {

    /**
     * Logs the progress if the value is greater than 0.95.
     *
     * @param progress The current progress of the swipe.
     */
    private suspend fun logProgress(progress: Float) {
        // Check if the progress exceeds the threshold
        if (progress > 0.95f) {
            // Log the details of the swipe progress
            val message = "拖动进度：$progress " +
                    " dismissDirection=${dismissState.dismissDirection}" +
                    " targetValue=${dismissState.targetValue}" +
                    " to=${dismissState.progress.to}" +
                    "  from=${dismissState.progress.from}"
            // Only values above 0.95 are printed, together with direction, target and progress
            // anchors, to show the state near completion of a swipe.
            println(message)
        }
    }

    /**
     * Emits the progress value to be logged.
     *
     * @param value The current progress of the swipe.
     */
    override suspend fun emit(value: Float) {
        // Log the emitted progress value
        logProgress(value)
    }
}
