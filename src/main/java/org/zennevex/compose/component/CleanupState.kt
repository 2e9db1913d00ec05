package org.zennevex.compose.component

/**
 * 移除 navigateWithState 为本页面存入的状态（key 对应的值为状态 ID）
 * The saved state handle may already be cleared; reading it then throws IllegalStateException.
 */
fun BasicViewModel.cleanupState(key: String = "__stateId") {
    val stateId = getSavedStateValue<Any?>(key)?.toString() ?: return
    ViewModelStateManager.removeStateSync(stateId)
}
