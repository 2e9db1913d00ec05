/*
 * Runs when the modal's effect leaves composition: it marks the content dismissed, stops the
 * keyboard observer and zeroes the stored height.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

/**
 * feedbackModal内容的释放回调：标记关闭、停止观察键盘并将高度归零。
 *
 * @param dismissed 关闭状态。
 * @param keyboardHeightObserver 键盘高度观察者。
 * @param dp 记录的键盘高度（dp）。
 */
class FeedbackModalContentKeyboardDispose(
    private val dismissed: MutableState<Boolean>,
    private val keyboardHeightObserver: PlatformKeyboardHeightObserver,
    private val dp: MutableState<Dp>
) : DisposableEffectResult {
    /**
     * 释放资源并重置状态。
     */
    override fun dispose() {
        // This is set first, so that feedbackModalContentTrackHeight and awaitAndStartInput, which
        // both check this flag, stop writing the height or starting input.
        dismissed.value = true
        keyboardHeightObserver.stopObserving()
        // Resets the recorded height to 0.dp so that no stale keyboard offset remains.
        dp.value = 0.dp
    }
}
