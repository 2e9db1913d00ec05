package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState

internal fun updateOffsetState(
    targetValue: Float,
    isVisible: MutableState<Boolean>,
    replayPending: MutableState<Boolean>,
    signal: MutableState<Any?>,
    offsetState: MutableState<Float>,
) {
    // Signal a replay once the offset drops back to zero while a replay is pending.
    if (targetValue == 0f && MoocMarqueeScreen.readFloatState(offsetState) > targetValue) {
        // Both conditions must hold, and the pending flag is cleared so the signal fires once per
        // pending replay.
        if (!isVisible.value && replayPending.value) {
            // Assigning Unit marks a replay request for whoever observes this state.
            signal.value = Unit
            replayPending.value = false
        }
    }
    MoocMarqueeScreen.setFloatState(offsetState, targetValue)
}
