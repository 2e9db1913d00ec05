/*
 * Suspends until the given modal bottom sheet has finished animating open.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun classItemShowSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
