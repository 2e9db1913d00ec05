/*
 * Copies the full-screen flag of the model's video controller into a boolean state, once per call.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

class VideoFullScreenSyncTask(
    private val model: MoocMarqueeModel,
    private val state: MutableState<Boolean>,
) {
    operator fun invoke() {
        // With no video controller, or no full-screen flag, false is written.
        val isFullScreen = model.videoController?.isFullScreen?.value ?: false
        MoocMarqueeScreen.writeBooleanState(state, isFullScreen)
    }
}
