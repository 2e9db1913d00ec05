/*
 * Replaces the current destination with the built route. The throttle start is marked under
 * routeName before navigating, but completion is marked here only when an exception is thrown.
 */
package org.zennevex.compose.utils

import com.zennevex.annotation.BasicParams

internal fun NavigationAdapter.replaceByPath(routeName: String, path: String, basicParams: BasicParams) {
    try {
        throttleManager.markNavigationStart(routeName)

        // 使用构建后的路由
        val finalRoute = buildRouteWithBundle(path, basicParams)
        println(" replaceByPath: 路由=$finalRoute")

        val currentDestinationId = navController.currentDestination?.id
            ?: navController.graph.startDestinationId

        // Pops the current destination by id, inclusive, and saves its state. When there is no
        // current destination, it falls back to the graph's start destination id.
        navController.navigate(finalRoute) {
            popUpTo(currentDestinationId) {
                inclusive = true
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }

    } catch (e: Exception) {
        println("❌ replaceByPath失败: ${e.message}")
        throttleManager.markNavigationComplete(routeName)
    }
}
