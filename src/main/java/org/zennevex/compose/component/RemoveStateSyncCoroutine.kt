/*
 * Suspending wrapper that calls ViewModelStateManager.removeState for the key given at
 * construction.
 */
package org.zennevex.compose.component

/**
 * 在协程中调用 removeState
 */
internal class RemoveStateSyncCoroutine(
    private val key: String
) {
    suspend operator fun invoke() {
        ViewModelStateManager.removeState(key)
    }
}
