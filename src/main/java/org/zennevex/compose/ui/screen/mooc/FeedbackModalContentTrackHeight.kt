/*
 * Copies the keyboard height into dp while the content is not dismissed. It reads the height
 * through a snapshot flow, so changes to Compose state drive the updates.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification

/**
 * 跟踪键盘高度变化，未关闭时写入高度状态。
 *
 * 该函数在协程中执行挂起任务；会修改状态。
 *
 * @param keyboardHeight 键盘高度。
 * @param dismissed 关闭状态。
 * @param dp 记录的键盘高度（dp）。
 */
suspend fun feedbackModalContentTrackHeight(
    keyboardHeight: MutableState<KeyboardHeightNotification>,
    dismissed: MutableState<Boolean>,
    dp: MutableState<Dp>
) {
    // distinctUntilChanged drops repeated values: heights 0, 300, 300 give writes for 0 and 300
    // only. collect suspends until the caller's coroutine is cancelled.
    snapshotFlow { keyboardHeight.value.dpValue.value }
        .distinctUntilChanged()
        .collect { height ->
            if (!dismissed.value) {
                // Heights that arrive after dismissal are dropped, not queued. After
                // feedbackModalContentReset, only the next changed height is written.
                dp.value = height
            }
        }
}
