/*
 * Installs a tap detector on the pointer scope so that any tap on the content clears focus and
 * hides the soft keyboard.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * 点击时清除焦点并隐藏软键盘。
 *
 * 该函数在协程中执行挂起任务。
 *
 * @param focusManager 焦点管理器。
 * @param softwareKeyboardController 软件键盘控制器。
 */
suspend fun PointerInputScope.feedbackModalContentDetectTapToClearFocus(
    focusManager: FocusManager,
    softwareKeyboardController: SoftwareKeyboardController?
) {
    // detectTapGestures keeps handling taps until the pointer-input coroutine is cancelled. A null
    // keyboard controller still lets focus be cleared.
    detectTapGestures(
        onTap = { _: Offset ->
            focusManager.clearFocus()
            softwareKeyboardController?.hide()
        }
    )
}
