/*
 * Pops back to an existing popToPath entry, then navigates to a route built from path and params,
 * after opening a throttle entry. If popToPath is not on the back stack, nothing is navigated and
 * the entry is closed, as it also is on any exception. After a successful navigate, the entry
 * stays open in this class.
 */
package org.zennevex.compose.utils

import com.zennevex.annotation.BasicParams

/**
 * 指定回退并导航动作类
 * 
 * 指定回退并导航的方法类
 */
class PopToAndNavigateAction(
    private val adapter: NavigationAdapter,
    private val requestId: String,
    private val popToPath: String,
    private val path: String,
    private val params: BasicParams
) {
    /**
     * 执行指定回退并导航操作
     */
    suspend fun execute() {
        try {
            adapter.throttleManager.markNavigationStart(requestId)
            println(" popToAndNavigate: 清理到 $popToPath，然后导航到 $path")
            
            // 先尝试返回到指定页面
            if (adapter.navController.popBackStack(popToPath, false, false)) {
                println(" 成功返回到页面: $popToPath")
                
                // 然后导航到目标页面
                val route = adapter.buildRouteWithBundle(
                    path = path,
                    params = params
                )
                
                adapter.navController.navigate(route) {
                    launchSingleTop = true
                    restoreState = true
                }
                println(" 成功导航到页面: $path")
            } else {
                println("❌ 无法返回到页面: $popToPath，取消导航")
                adapter.throttleManager.markNavigationComplete(requestId)
            }
        } catch (e: Exception) {
            println("❌ popToAndNavigate失败: ${e.message}")
            adapter.throttleManager.markNavigationComplete(requestId)
        }
    }
}
