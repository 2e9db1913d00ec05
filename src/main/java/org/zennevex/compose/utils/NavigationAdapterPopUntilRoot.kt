/*
 * Pops back to the graph's start route, keeping that entry and saving no state. Only on success
 * does it wait 100 ms and then clear pending throttle entries. onComplete runs in every case,
 * including when there is no start route.
 */
package org.zennevex.compose.utils

import kotlinx.coroutines.delay

internal suspend fun NavigationAdapter.popUntilRoot(onComplete: (() -> Unit)?) {
    val startDestinationRoute = navController.graph.startDestinationRoute
    if (startDestinationRoute == null) {
        println("❌ 根页面路径为null")
        onComplete?.invoke()
        return
    }
    println("📍 返回根页面: $startDestinationRoute")
    val success = navController.popBackStack(
        route = startDestinationRoute,
        inclusive = false,
        saveState = false,
    )
    if (success) {
        delay(100)
        throttleManager.clearPendingNavigations()
        println(" 返回根页面完成")
    } else {
        println("❌ 返回根页面失败")
    }
    onComplete?.invoke()
}
