package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.ui.text.input.TextInputService
import org.zennevex.compose.utils.isKeyboardVisible

/**
 * Starts text input only when no keyboard is showing; a null service makes this a no-op.
 */
private fun startInputIfKeyboardHidden(
    context: Context,
    service: TextInputService?
) {
    // 检查键盘状态
    if (!isKeyboardVisible(context)) {
        // 没有键盘，弹出键盘
        service?.startInput()
    }
}
