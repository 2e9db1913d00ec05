/*
 * Suspending wrapper that returns whatever ViewModelStateManager.getState holds for the key given
 * at construction.
 */
package org.zennevex.compose.component

/**
 * 在协程中调用 getState
 */
internal class GetStateSyncCoroutine(
    private val key: String
) {
    suspend operator fun invoke(): Any? {
        return ViewModelStateManager.getState(key)
    }
}
