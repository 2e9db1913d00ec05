/*
 * Follows the view model's teacher answer flag and opens the bottom sheet whenever the flag
 * becomes true. It suspends until the collecting coroutine is cancelled.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

/**
 * 监听 ViewModel 中教师答案可见性变化的挂起函数
 *
 * @param model MoocBridgeDiscussViewModel
 * @param sheetState 底部弹窗状态
 */
suspend fun watchTeacherAnswerVisibility(
    model: MoocBridgeDiscussViewModel,
    sheetState: androidx.compose.material.ModalBottomSheetState
) {
    println(" UI: 开始监听教师解答状态变化，当前ViewModel状态=${model.isTeacherAnswerVisible.value}")
    // The current value is emitted first, so an answer that is already visible opens the sheet
    // immediately.
    snapshotFlow { model.isTeacherAnswerVisible.value }
        .distinctUntilChanged()
        .collect { shouldShow ->
            onAnswerVisibilityChanged(shouldShow, sheetState)
        }
}
