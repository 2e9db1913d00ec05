/*
 * Compares a new height with heightState; on a fall to exactly 0 while not hidden and with
 * cacheStatus set, it sets fabTriggerState to Unit and clears the flag.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState

private fun animationReplayFloatCheck(
    it: Float,
    isHidden: MutableState<Boolean>,
    cacheStatus: MutableState<Boolean>,
    fabTriggerState: MutableState<Any?>,
    heightState: MutableState<Float>
) {
    if (it > MoocBridgeDiscussScreen.readFloat(heightState)) {
        // 软键盘正在显示
    } else if (it < MoocBridgeDiscussScreen.readFloat(heightState)) {
        // 软键盘正在关闭
        if (it == 0f && !isHidden.value) {
            if (cacheStatus.value) {
                fabTriggerState.value = Unit
                cacheStatus.value = false
            }
        }
    }
    // Saved last so each call compares with the previous reading.
    MoocBridgeDiscussScreen.writeFloat(heightState, it)
}
