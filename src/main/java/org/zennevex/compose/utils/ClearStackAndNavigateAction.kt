/*
 * Clears the whole back stack and then navigates to a route built from a path and params, after
 * first registering the request with the adapter's throttle manager. The throttle entry is marked
 * complete here only when building the route or navigating throws. On success, nothing in this
 * class marks it complete.
 */
package org.zennevex.compose.utils

import androidx.navigation.NavOptionsBuilder

import com.zennevex.annotation.BasicParams

/**
 * 清理堆栈并导航动作类
 * 
 * 清理整个导航栈并导航到指定路径的类
 */
class ClearStackAndNavigateAction(
    private val adapter: NavigationAdapter,
    private val requestId: String,
    private val path: String,
    private val params: BasicParams
) {
    /**
     * 执行清理堆栈并导航操作
     */
    suspend fun execute() {
        try {
            adapter.throttleManager.markNavigationStart(requestId)

            // 构建带参数的路径
            val bundle = adapter.buildRouteWithBundle(path, params)

            println("🧹 clearStackAndNavigate: 清理栈并导航到 $bundle")

            val clearOptions: NavOptionsBuilder.() -> Unit = {
                // 清理整个返回栈，包括起始目标（使用 0 表示根级别）
                popUpTo(0) {
                    // Inclusive also removes the destination that popUpTo matches, so that entry
                    // is dropped as well.
                    inclusive = true
                }
                launchSingleTop = true
                restoreState = true
            }

            adapter.navController.navigate(
                route = bundle,
                builder = clearOptions
            )
        } catch (e: Exception) {
            println("❌ clearStackAndNavigate失败: ${e.message}")
            adapter.throttleManager.markNavigationComplete(requestId)
        }
    }
}
