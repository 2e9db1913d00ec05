/*
 * Pops one entry at a time while a previous entry exists, comparing each route without its query
 * to targetPath. On a match it pops once more when inclusive is false and stays when it is true. A
 * failed pop ends the loop.
 */
package org.zennevex.compose.utils

import kotlinx.coroutines.delay

internal suspend fun NavigationAdapter.popUntilPath(targetPath: String, inclusive: Boolean, onComplete: (() -> Unit)?) {
    while (canPop) {
        val currentRoute = navController.currentDestination?.route
        // Example: "home?bundle={bundle}" gives "home". A null route gives null, which never
        // equals targetPath.
        val currentPath = currentRoute?.split("?")?.firstOrNull()
        println("🔍 popUntilPath: 当前路径=$currentPath, 目标路径=$targetPath, inclusive=$inclusive")

        if (currentPath == targetPath) {
            if (!inclusive) {
                // 如果不包含目标页面，继续pop一次来干掉目标页面
                println(" popUntilPath: 已到达目标路径，继续pop干掉目标页面")
                val popped = navController.popBackStack()
                if (!popped) println("❌ popUntilPath: 无法干掉目标页面")
            } else {
                println(" popUntilPath: 已到达目标路径，停在目标页面")
            }
            break
        }

        val popped = navController.popBackStack()
        if (!popped) {
            println("❌ popUntilPath: 无法继续返回，停止")
            break
        }
    }
    // The wait and the callback run however the loop ended, including when it stopped early.
    delay(100)
    onComplete?.invoke()
}
