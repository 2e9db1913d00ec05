/*
 * Public counterpart that suspends until the given modal bottom sheet is hidden.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheetAlt(state: ModalBottomSheetState) {
    state.hide()
}
