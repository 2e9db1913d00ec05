/*
 * Opens the bottom sheet when asked to show the teacher answer. A false request is only logged and
 * never hides the sheet.
 */
package org.zennevex.compose.ui.screen.mooc

/**
 * 处理教师答案可见性变化的挂起函数
 *
 * @param shouldShow 是否应该显示教师答案
 * @param sheetState 底部弹窗状态
 */
suspend fun onAnswerVisibilityChanged(
    shouldShow: Boolean,
    sheetState: androidx.compose.material.ModalBottomSheetState
) {
    println(" UI: 教师解答状态变化 shouldShow=$shouldShow, sheetState.isVisible=${sheetState.isVisible}")
    if (shouldShow && !sheetState.isVisible) {
        println(" UI: 准备显示教师解答弹窗")
        sheetState.show()
    }
}
