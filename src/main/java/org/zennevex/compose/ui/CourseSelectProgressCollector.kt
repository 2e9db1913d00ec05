/*
 * Tracks the latest progress value and dismisses the shown course selection when progress drops to
 * zero or below.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class CourseSelectProgressCollector(
    private val courseSelectState: CourseSelectState,
    private val enterState: MutableState<Float>
) : FlowCollector<Float> {

    override suspend fun emit(value: Float) {
        val exitedProgress = enterState.value
        // For example, a previous value of 0.4 followed by 0f dismisses, while a repeated 0f does
        // not because progress must fall.
        if (exitedProgress > value && value <= 0f && courseSelectState.isShow) {
            courseSelectState.dismiss(null)
        }
        enterState.value = value
    }
}
