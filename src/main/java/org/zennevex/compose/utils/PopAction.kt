/*
 * Pops one back-stack entry. onComplete runs whether or not the pop succeeds, but pending
 * throttled navigations are cleared only after a successful pop.
 */
package org.zennevex.compose.utils

import kotlinx.coroutines.delay

/**
 * 返回操作类
 * 
 * 将返回逻辑封装为独立的操作类
 */
class PopAction(
    private val adapter: NavigationAdapter,
    private val onComplete: (() -> Unit)? = null
) {
    /**
     * 执行返回操作
     */
    suspend fun execute() {
        val result = adapter.navController.popBackStack()
        if (!result) {
            println("❌ 返回操作失败")
            onComplete?.invoke()
            return
        }
        
        // The 100 ms pause comes before pending requests are cleared and before the callback
        // fires.
        delay(100)
        
        // 清除待处理的导航请求
        adapter.throttleManager.clearPendingNavigations()
        println("⬅️ 返回操作成功")
        
        // 通知调用方操作完成
        onComplete?.invoke()
    }
}
