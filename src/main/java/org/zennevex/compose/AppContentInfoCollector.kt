/*
 * Keeps a Boolean state showing whether an Info value is present, updated from each value the flow
 * emits. While the state is false, a value only records presence. Once it is true, a missing
 * repository session also resets navigation, pops to the root and navigates to the login path.
 */
package org.zennevex.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.Info
import org.zennevex.compose.utils.NavigationAdapter

/**
 * [AppContent] 中 [Info] 流的收集逻辑。
 */
class AppContentInfoCollector(
    private val state: MutableState<Boolean>,
    private val repository: UoocRepository,
    private val adapter: NavigationAdapter
) : FlowCollector<Info?> {
    override suspend fun emit(value: Info?) {
        handleInfo(value)
    }

    suspend fun handleInfo(info: Info?) {
        // Once the state is true, both null and non-null values reach the session check. For
        // example, with the state true and no session, the app goes to login, then the state
        // becomes info != null.
        if (!state.value) {
            // 首次收到 info 时只记录是否存在 info
            state.value = info != null
            return
        }

        // 会话不存在时重置导航状态并回到登录页
        if (repository.getSession() == null) {
            adapter.forceResetNavigationState()
            adapter.popUntilRoot { navigateToLogin(adapter) }
        }
        state.value = info != null
    }

    private fun navigateToLogin(target: NavigationAdapter) {
        target.navigateByPath("login")
    }
}
