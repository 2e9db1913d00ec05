/*
 * Opens the modal sheet for an ask by putting sheet type 1 and the ask data on the view model.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.material.ModalBottomSheetState
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

internal suspend fun showAskSheet(
    model: MoocBridgeDiscussViewModel,
    data: ThreadsDetail.Asks.AskData,
    state: ModalBottomSheetState
) {
    model.modalSheetType.value = 1
    model.modalData.value = data
    // Both fields are written before show() suspends, so they are already set while the sheet
    // animates in.
    state.show()
}
