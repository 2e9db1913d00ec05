/*
 * Pops entries while the adapter reports it can pop, stopping at the first destination whose
 * route, minus any query part, is not in paths. onComplete then runs after a 100 ms delay.
 */
package org.zennevex.compose.utils

import kotlinx.coroutines.delay

/**
 * 回退直到不在指定路径列表中动作类
 * 
 * 不断返回直到当前页面不在指定路径列表中的类
 */
class PopUntilNotInPathsAction(
    private val adapter: NavigationAdapter,
    private val paths: List<String>,
    private val onComplete: (() -> Unit)? = null
) {
    /**
     * 执行回退直到不在指定路径列表操作
     */
    suspend fun execute() {
        while (adapter.canPop) {
            // Splitting on '?' compares only the base route, so "detail?id={id}" becomes "detail".
            // A null route leaves currentPath null, which never stops the loop.
            val currentPath = adapter.navController.currentDestination?.route?.split("?")?.firstOrNull()
            println("🔍 popUntilNotInPaths: 当前路径=$currentPath, 排除列表=$paths")

            if (currentPath != null && currentPath !in paths) {
                println(" popUntilNotInPaths: 找到不在排除列表中的路径，停止返回")
                break
            }

            if (!adapter.navController.popBackStack()) {
                println("❌ popUntilNotInPaths: 无法继续返回，停止")
                break
            }
        }

        delay(100)
        
        // 通知调用方操作完成
        onComplete?.invoke()
    }
}
