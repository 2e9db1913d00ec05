/*
 * Opens a modal bottom sheet, suspending until its show animation completes, so it needs a
 * coroutine.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun showSheet(state: ModalBottomSheetState) {
    state.show()
}
