/*
 * Refocuses the input field and shows the soft keyboard, but only when the observer is active and
 * the keyboard was visible before. After a short wait, it starts text input directly if the
 * keyboard is still not visible. The follow-up is launched in the given scope, so this function
 * returns without waiting for it.
 */
package org.zennevex.compose.component.discuss

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.InternalTextApi
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.isKeyboardVisible
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

/**
 * 处理键盘焦点请求的逻辑
 */
@OptIn(InternalTextApi::class)
suspend fun requestKeyboardFocus(
	keyboardObserver: PlatformKeyboardHeightObserver,
	wasVisibleBefore: Boolean,
	focusRequester: FocusRequester,
	keyboardController: SoftwareKeyboardController?,
	coroutineScope: kotlinx.coroutines.CoroutineScope,
	visible: MutableState<Boolean>,
	hiddenState: MutableState<Boolean>,
	context: Context,
	textInputService: TextInputService?
) {
	// 正在观察键盘且条件成立时，聚焦到输入框并弹出键盘
	if (keyboardObserver.isObserving() && wasVisibleBefore) {
		focusRequester.requestFocus()
		keyboardController?.show()
		
		coroutineScope.launch {
			withContext(Dispatchers.IO) {
				// The 50 ms pause gives show() time to act before visibility is checked.
				// Afterwards, visible and hiddenState are read again, so a panel hidden in the
				// meantime gets no input.
				delay(50)
				// 检查条件：键盘仍在观察、组件可见、组件未隐藏
				val shouldShowKeyboard = keyboardObserver.isObserving() && visible.value && !hiddenState.value
				if (shouldShowKeyboard) {
					// isKeyboardVisible and startInput run back on the main thread rather than on
					// the IO dispatcher.
					withContext(Dispatchers.Main) {
						// 再次检查键盘状态，如果未显示则启动输入
						val keyboardVisible = isKeyboardVisible(context)
						if (!keyboardVisible) {
							textInputService?.startInput()
						}
					}
				}
			}
		}
	}
}
