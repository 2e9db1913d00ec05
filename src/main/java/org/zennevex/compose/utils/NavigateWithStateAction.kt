/*
 * Stores an arbitrary state object in ViewModelStateManager, then hands navigation to
 * adapter.navigateByPath with the returned id and the depth appended as the __stateId and __depth
 * params. Any failure is printed with a stack trace and swallowed. No throttle entry is touched
 * here.
 */
package org.zennevex.compose.utils

import com.zennevex.annotation.BasicParams

import org.zennevex.compose.component.ViewModelStateManager

/**
 * 带状态导航动作类
 * 
 * 带状态导航的操作类
 */
class NavigateWithStateAction(
    private val state: Any,
    private val depth: Int,
    private val params: BasicParams?,
    private val adapter: NavigationAdapter,
    private val path: String
) {
    /**
     * 执行带状态导航操作
     */
    suspend fun execute() {
        try {
            // 存储状态并获取状态ID
            val stateId = ViewModelStateManager.storeState(state)
            
            println("🗃️ navigateWithState: 存储状态 ID=$stateId, depth=$depth")
            
            // 构建新的参数，包含状态ID和深度
            val newParams = if (params != null) {
                // 如果有原有参数，将状态ID和深度添加到参数中
                val allPairs = params.toMap().mapNotNull { (key, value) -> value?.let { key to it } } + listOf(
                    "__stateId" to stateId,
                    "__depth" to depth
                )
                BasicParams.of(*allPairs.toTypedArray())
            } else {
                // 如果没有原有参数，创建新参数
                BasicParams.of(
                    "__stateId" to stateId,
                    "__depth" to depth
                )
            }
            
            // 导航到目标页面
            adapter.navigateByPath(path, newParams)
            
        } catch (e: Exception) {
            println("❌ navigateWithState失败: ${e.message}")
            e.printStackTrace()
        }
    }
}
