/*
 * Turns a Boolean login-state flow into tab navigation: each false emitted sends TabViewModel back
 * to index 0, while true is ignored.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.flow.FlowCollector

// 登录状态变化收集器
class LoginStateCollector(
    private val viewModel: TabViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onLoginStateChanged(value)
    }

    private suspend fun onLoginStateChanged(keepIsLoginState: Boolean) {
        // kickOff事件表示登录过期，直接回到首页
        if (!keepIsLoginState) {
            println("kickOff事件 keepIsLoginState:$keepIsLoginState")
            viewModel.setSelected(0)
        }
    }
}
