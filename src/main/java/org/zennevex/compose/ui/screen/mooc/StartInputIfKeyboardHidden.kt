package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.ui.text.InternalTextApi
import androidx.compose.ui.text.input.TextInputService
import org.zennevex.compose.utils.isKeyboardVisible

/**
 * 键盘未显示时启动文本输入。
 * Starts text input only when no keyboard is showing; a null service makes this a no-op.
 *
 * @param context 上下文。
 * @param service 输入服务。
 */
@OptIn(InternalTextApi::class)
fun startInputIfKeyboardHidden(context: Context, service: TextInputService?) {
    // Skips startInput when the keyboard already shows, so an open input session is not restarted.
    if (!isKeyboardVisible(context)) {
        service?.startInput()
    }
}
