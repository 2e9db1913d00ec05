/*
 * Collects the privacy-grant flow, skipping repeated equal values. After a one-second delay it
 * either enters "tab" with a cleared back stack, or, when the value is false and loggedState is
 * still false, publishes a navigator supplier through navigatorResult.
 */
package org.zennevex.compose.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.SplashViewModel

/**
 * 收集隐私许可状态并据此导航
 */
internal suspend fun collectPrivacy(
    viewModel: SplashViewModel,
    context: Context,
    navigator: Navigator,
    loggedState: State<Boolean>,
    navigatorResult: MutableState<Pair<Boolean, (() -> Navigator)?>>
) {
    viewModel.isPrivacyGranted().distinctUntilChanged().collect { isEnabled ->
        if (isEnabled) {
            withContext(Dispatchers.IO) {
                delay(1000)
                withContext(Dispatchers.Main) {
                    // 清除返回栈并进入主界面
                    viewModel.initLoggedState(context)
                    navigator.clearStackAndNavigate("tab")
                    // Cancelling this scope throws CancellationException out of withContext and
                    // collect, so no later flow value is handled.
                    cancel()
                }
            }
        } else {
            withContext(Dispatchers.IO) {
                delay(1000)
                // 状态仍为 false 时发布导航结果
                if (!loggedState.value) {
                    navigatorResult.value = true to { navigator }
                }
            }
        }
    }
}
