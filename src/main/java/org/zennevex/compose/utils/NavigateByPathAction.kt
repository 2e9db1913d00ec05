/*
 * Navigates to a route built from a path and params unless it equals the current destination's
 * route, and opens a throttle entry first. The entry is closed here on the skip branch and when
 * anything throws. After a real navigate call, it stays open as far as this class is concerned.
 */
package org.zennevex.compose.utils

import com.zennevex.annotation.BasicParams

/**
 * 根据路径导航动作类
 * 
 * 根据路径导航的标准流程类
 */
class NavigateByPathAction(
    private val adapter: NavigationAdapter,
    private val requestId: String,
    private val path: String,
    private val params: BasicParams
) {
    /**
     * 执行根据路径导航操作
     */
    suspend fun execute() {
        try {
            // 标记导航开始
            adapter.throttleManager.markNavigationStart(requestId)
            
            // 构建带参数的路由
            val route = adapter.buildRouteWithBundle(
                path = path,
                params = params
            )
            
            println(" navigateByPath: 路由=$route")
            
            // 检查路由是否与当前路由相同
            val currentDestination = adapter.navController.currentDestination
            // The check is an exact string match of the full built route against
            // currentDestination.route. A null current destination never matches, so navigation
            // goes ahead.
            if (route != currentDestination?.route) {
                adapter.navController.navigate(route) {
                    launchSingleTop = true
                    restoreState = true
                }
            } else {
                println(" 目标路径与当前路径相同，跳过导航")
                adapter.throttleManager.markNavigationComplete(requestId)
            }
        } catch (e: Exception) {
            println("❌ navigateByPath失败: ${e.message}")
            adapter.throttleManager.markNavigationComplete(requestId)
        }
    }
}
