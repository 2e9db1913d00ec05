/*
 * Waits briefly and then opens text input, but only if keyboard observation is still running, the
 * teacher answer is visible and the content has not been dismissed. The input start itself runs on
 * the main thread.
 */
package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

/**
 * 延迟片刻后，若仍在观察键盘、教师回答可见且未关闭，则在主线程启动输入。
 *
 * 该函数在协程中执行挂起任务。
 *
 * @param keyboardHeightObserver 键盘高度观察者。
 * @param viewModel moocBridgeDiscuss 相关变量。
 * @param dismissed 关闭状态。
 * @param context 上下文。
 * @param service 输入服务。
 */
suspend fun awaitAndStartInput(
    keyboardHeightObserver: PlatformKeyboardHeightObserver,
    viewModel: MoocBridgeDiscussViewModel,
    dismissed: MutableState<Boolean>,
    context: Context,
    service: TextInputService?
) {
    // The checks below read the state as it stands after this 50 ms pause, not as it was when the
    // call began.
    delay(50)
    // If any one of the three conditions fails, the function returns without touching the input
    // service.
    if (!keyboardHeightObserver.isObserving() || !viewModel.isTeacherAnswerVisible.value || dismissed.value) {
        return
    }
    // Switches to the main dispatcher because callers may run this elsewhere;
    // startInputInBackground calls it on IO.
    withContext(Dispatchers.Main) {
        startInputIfKeyboardHidden(context, service)
    }
}
