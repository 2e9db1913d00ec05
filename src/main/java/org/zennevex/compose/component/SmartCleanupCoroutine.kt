/*
 * Loops while the given scope is active, waiting 300000 ms between each call to
 * ViewModelStateManager.cleanupExpiredStates.
 */
package org.zennevex.compose.component

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 作用域活跃期间每 5 分钟清理一次过期状态，出错时打印后继续
 */
internal class SmartCleanupCoroutine {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // The catch also covers anything thrown out of delay, so ending the loop depends on
            // the isActive check.
            try {
                delay(300000L)
                ViewModelStateManager.cleanupExpiredStates()
            } catch (e: Exception) {
                println("❌ StateManager: 智能清理过程出错: ${e.message}")
            }
        }
    }
}
