/*
 * Dismisses the bottom sheet after a successful save; callers must invoke it from a coroutine.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideSheetAfterSave(state: ModalBottomSheetState) {
    state.hide()
}
