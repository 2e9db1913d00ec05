/*
 * Copies each distinct keyboard height from the notification state into dp. Unlike
 * feedbackModalContentTrackHeight, it does no dismissal check.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification

/**
 * 跟踪键盘高度变化并写入高度状态。
 *
 * 该函数在协程中执行挂起任务；会修改状态。
 *
 * @param keyboardHeight 键盘高度。
 * @param dp 记录的键盘高度（dp）。
 */
suspend fun teacherAnswerModalContentTrackHeight(
    keyboardHeight: MutableState<KeyboardHeightNotification>,
    dp: MutableState<Dp>
) {
    // The snapshot flow re-reads the nested state on every change and skips equal consecutive
    // heights. Collection lasts until the calling coroutine is cancelled.
    snapshotFlow { keyboardHeight.value.dpValue.value }
        .distinctUntilChanged()
        .collect { height ->
            dp.value = height
        }
}
