package org.zennevex.compose.component

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.Info

/**
 * 状态管理器
 * 支持页面级和全局级状态管理
 */
object StateManager : KoinComponent {
    

    

    /**
     * 监听全局状态变化
     */
    suspend fun watchGlobalStates() = coroutineScope {
        // coroutineScope does not return until both collectors below end, so this call stays
        // suspended while they collect.
        val uoocRepository: UoocRepository = get()

        launch {
            flow<Info> {
                emitAll(userInfoFlow(uoocRepository))
            }.collect { userInfo ->
                notifyGlobalStateChange("userInfo", userInfo)
            }
        }

        launch {
            val isLoginState = uoocRepository.keepIsLoginState()
            // snapshotFlow emits the current value first, then only values that differ from the
            // previous one.
            snapshotFlow { isLoginState.value }.collect { isLogin ->
                notifyGlobalStateChange("isLogin", isLogin)
            }
        }
    }
}
