/*
 * Suspends until the given modal bottom sheet has animated to hidden.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideBottomSheet(state: ModalBottomSheetState) {
    state.hide()
}
