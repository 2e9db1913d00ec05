/*
 * Suspending wrapper that passes the value and expiry in milliseconds to
 * ViewModelStateManager.storeState and returns its result.
 */
package org.zennevex.compose.component

/**
 * 在协程中调用 storeState
 */
internal class StoreStateSyncCoroutine(
    private val value: Any,
    private val expiryMs: Long
) {
    suspend operator fun invoke(): Any? {
        return ViewModelStateManager.storeState(value, expiryMs)
    }
}
