/*
 * Collapses a modal bottom sheet, suspending until its hide animation completes.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun hideSheetAction(state: ModalBottomSheetState) {
    state.hide()
}
