/*
 * Records the route of the single entry left on the back stack as the start screen, in a shared
 * String state. emit passes each entry to onBackStackChanged, which logs every change.
 */
package org.zennevex.compose

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

/**
 * [AppContent] 中回退栈路由变化的 Flow 收集逻辑。
 */
class BackStackRouteCollector(
    private val controller: NavHostController,
    private val state: MutableState<String>,
) : FlowCollector<NavBackStackEntry> {
    override suspend fun emit(value: NavBackStackEntry) {
        onBackStackChanged(value)
    }

    suspend fun onBackStackChanged(entry: NavBackStackEntry) {
        val route = entry.destination.route
        // If there is no previous entry, the current entry is the only one on the stack.
        val isOnlyOne = controller.previousBackStackEntry == null
        println(" 路由变了: $route isOnlyOne=$isOnlyOne")
        // 回退栈中只有一个条目时，将其路由记为起始屏幕
        if (isOnlyOne && (route != null) && (route != state.value)) {
            println(" 更新起始屏幕: ${state.value} -> $route")
            state.value = route
        }
    }
}
