package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState

/**
 * 重置关闭状态。
 *
 * 该函数作为协程挂起任务执行；会修改状态。
 *
 * @param dismissed 关闭状态。
 */
suspend fun feedbackModalContentReset(dismissed: MutableState<Boolean>) {
    // Clears the flag that FeedbackModalContentKeyboardDispose sets, so height tracking and delayed input
    // start work again.
    dismissed.value = false
}
