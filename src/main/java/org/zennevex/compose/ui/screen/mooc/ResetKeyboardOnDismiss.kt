/*
 * Only when shouldReset is true, clears the modal sheet's view-model state and the teacher answer
 * input. It then zeroes three keyboard height notifications and stops the three keyboard
 * observers.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

fun resetKeyboardOnDismiss(
    shouldReset: Boolean,
    model: MoocBridgeDiscussViewModel,
    firstKeyboardNotification: MutableState<KeyboardHeightNotification>,
    secondKeyboardNotification: MutableState<KeyboardHeightNotification>,
    thirdKeyboardNotification: MutableState<KeyboardHeightNotification>,
    firstKeyboardObserver: PlatformKeyboardHeightObserver,
    secondKeyboardObserver: PlatformKeyboardHeightObserver,
    thirdKeyboardObserver: PlatformKeyboardHeightObserver
) {
    // The sheet watcher passes false while the sheet is visible, so nothing is touched then.
    if (!shouldReset) return

    println(" 弹窗关闭，重置所有键盘状态")
    model.modalSheetType.value = 0
    model.modalData.value = null
    model.clearTeacherAnswerInput()

    // Each state gets a fresh notification of 0.dp instead of keeping the last measured height.
    firstKeyboardNotification.value = KeyboardHeightNotification(0.dp)
    secondKeyboardNotification.value = KeyboardHeightNotification(0.dp)
    thirdKeyboardNotification.value = KeyboardHeightNotification(0.dp)

    firstKeyboardObserver.stopObserving()
    secondKeyboardObserver.stopObserving()
    thirdKeyboardObserver.stopObserving()

    println(" 键盘状态重置完成")
}
