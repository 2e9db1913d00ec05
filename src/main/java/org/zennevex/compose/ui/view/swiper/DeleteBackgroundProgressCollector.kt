package org.zennevex.compose.ui.view.swiper

import androidx.compose.material.SwipeProgress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that updates the background color and progress based on the swipe progress.
 *
 * @property progressState The state to update with the current swipe progress.
 * @property dismissState The state of the dismiss component.
 * @property backgroundColor The state of the background color.
 */
class DeleteBackgroundProgressCollector(
    private val progressState: MutableState<Float>,
    private val dismissState: DismissStateImpl,
    private val backgroundColor: MutableState<Color>
) : FlowCollector<SwipeProgress<DismissValueImpl>> {

    /**
     * Updates the background and progress based on the swipe progress.
     *
     * @param swipeProgress The current progress of the swipe.
     */
    private suspend fun updateBackground(swipeProgress: SwipeProgress<DismissValueImpl>) {
        // Progress only follows the fraction while dragging end to start; heading back to Default
        // clears it, and any other case keeps the last value, so a start-to-end drag never raises
        // it.
        progressState.value = if (dismissState.dismissDirection == DismissDirectionImpl.EndToStart) {
            // If swiping from end to start, use the fraction of the swipe progress
            swipeProgress.fraction
        } else if (dismissState.progress.to == DismissValueImpl.Default) {
            // If heading back to the default state, reset progress to 0
            0f
        } else {
            // Keep the current progress
            progressState.value
        }

        // Update the background color based on the progress
        backgroundColor.value = if (progressState.value > 0f) Color.Red else Color.Transparent
    }

    /**
     * Emits the swipe progress to update the background.
     *
     * @param value The current swipe progress.
     */
    override suspend fun emit(value: SwipeProgress<DismissValueImpl>) {
        // Update the background with the new swipe progress
        updateBackground(value)
    }
}
