/*
 * Turns NavigationOptions into the navigation builder's settings: a single-top launch, plus an
 * optional pop back to a route, inclusive or not. When popUpTo is null, nothing is popped.
 */
package org.zennevex.compose

import org.zennevex.compose.utils.NavigationAdapter

/**
 * 导航选项：popUpTo 为回退到的路由，popUpToInclusive 时连它一起移除
 */
data class NavigationOptions(
    val launchSingleTop: Boolean = false,
    val popUpTo: String? = null,
    val popUpToInclusive: Boolean = false,
)

/**
 * 按选项导航到 route
 */
fun NavigationAdapter.navigate(route: String, options: NavigationOptions) {
    navController.navigate(route) {
        launchSingleTop = options.launchSingleTop
        options.popUpTo?.let { target ->
            popUpTo(target) {
                inclusive = options.popUpToInclusive
            }
        }
    }
}
