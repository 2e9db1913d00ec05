package org.zennevex.compose.ui.screen.mooc

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the hide animation ends or is cancelled by another sheet action.
 */
@OptIn(ExperimentalMaterialApi::class)
private suspend fun hideSheet(state: ModalBottomSheetState) {
    state.hide()
}
