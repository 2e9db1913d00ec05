/*
 * Opens the modal sheet after passing the ask data to the view model's showTeacherAnswer.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.material.ModalBottomSheetState
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

internal suspend fun showTeacherAnswerSheet(
    model: MoocBridgeDiscussViewModel,
    data: ThreadsDetail.Asks.AskData,
    state: ModalBottomSheetState
) {
    // This runs before show(), so the view model is updated before the sheet starts opening.
    model.showTeacherAnswer(data)
    state.show()
}
