/*
 * Navigates straight to a prebuilt route string, with no throttle bookkeeping, option builder or
 * error handling.
 */
package org.zennevex.compose.utils

/**
 * 导航动作类
 * 
 * 将导航逻辑封装为独立的动作类
 */
class NavigateAction(
    private val adapter: NavigationAdapter,
    private val route: String
) {
    /**
     * 执行导航动作
     */
    suspend fun execute() {
        adapter.navController.navigate(route)
    }
}
