/*
 * Pulses a local visibility flag on for 100 ms, unless the view model already shows the teacher
 * answer.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

suspend fun flashTeacherAnswer(
    model: MoocBridgeDiscussViewModel,
    visible: MutableState<Boolean>
) {
    if (model.isTeacherAnswerVisible.value) {
        visible.value = false
        return
    }

    visible.value = true
    delay(100)

    // If the model turned visible during the delay, the flag stays true.
    if (!model.isTeacherAnswerVisible.value) {
        visible.value = false
    }
}
