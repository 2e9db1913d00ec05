package org.zennevex.compose.ui.screen.mooc

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * 挂起函数：隐藏底部弹窗
 *
 * @param sheetState 底部弹窗状态
 *
 * Suspends until the hide animation ends or is cancelled by another sheet action.
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    // Suspends until the hide finishes or the coroutine is cancelled.
    sheetState.hide()
}
