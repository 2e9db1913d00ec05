package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

/**
 * 在 IO 调度器上执行 [awaitAndStartInput]。
 *
 * 该函数在协程中执行挂起任务。
 *
 * @param keyboardHeightObserver 键盘高度观察者。
 * @param viewModel moocBridgeDiscuss 相关变量。
 * @param dismissed 关闭状态。
 * @param context 上下文。
 * @param service 输入服务。
 */
suspend fun startInputInBackground(
    keyboardHeightObserver: PlatformKeyboardHeightObserver,
    viewModel: MoocBridgeDiscussViewModel,
    dismissed: MutableState<Boolean>,
    context: Context,
    service: TextInputService?
) {
    // Only the wait and the checks run on IO; awaitAndStartInput itself switches to Main before
    // starting input, so the caller's dispatcher does not matter.
    withContext(Dispatchers.IO) {
        awaitAndStartInput(keyboardHeightObserver, viewModel, dismissed, context, service)
    }
}
