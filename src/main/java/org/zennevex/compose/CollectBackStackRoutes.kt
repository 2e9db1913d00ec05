/*
 * Suspends while it collects the controller's current back stack entry flow. A new
 * BackStackRouteCollector updates the start screen state from each entry.
 */
package org.zennevex.compose

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

/**
 * 收集 [controller] 的回退栈变化，并交由 [BackStackRouteCollector] 更新起始屏幕。
 */
suspend fun collectBackStackRoutes(controller: NavHostController, state: MutableState<String>) {
    val flow = controller.currentBackStackEntryFlow
    val collector = BackStackRouteCollector(controller, state)
    flow.collect(collector)
}
