/*
 * Fixed routes of the app shell; Home's route string is "tab".
 */
package org.zennevex.compose

/**
 * 应用外壳的固定路由
 */
sealed class RouteDestination(val route: String) {
    data object Splash : RouteDestination("splash")

    /**
     * 首页（底部 Tab 页）
     */
    data object Home : RouteDestination("tab")
}
