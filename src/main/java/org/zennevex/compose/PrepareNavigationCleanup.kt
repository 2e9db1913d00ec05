/*
 * Waits for two rendered frames and then 100 ms. It then marks the route's navigation complete
 * under three keys, resets the adapter's navigation state and logs each stage.
 */
package org.zennevex.compose

import androidx.compose.runtime.withFrameMillis
import kotlinx.coroutines.delay
import org.zennevex.compose.utils.NavigationAdapter

/**
 * 准备清理导航状态：等待两帧渲染完成并延迟 100ms 后再清理导航状态。
 *
 * 清理逻辑：
 * 1. 标记当前路由及其相关变体（cleanStack、replace）为已完成
 * 2. 强制重置 NavigationAdapter 的导航状态
 */
suspend fun prepareNavigationCleanup(route: String?, adapter: NavigationAdapter) {
    println("开始等待渲染完成: ${route ?: "unknown"}")
    // Each withFrameMillis call suspends until the next frame, so the two calls wait for two
    // frames.
    withFrameMillis { time ->
        println("第一帧完成，时间: $time")
    }
    withFrameMillis { time ->
        println("第二帧完成，时间: $time")
    }
    delay(100)

    println("准备清理导航状态: ${route ?: "unknown"}")
    // route.toString() turns a null route into "null", and the prefixed keys embed it too, giving
    // "cleanStack_null".
    adapter.markNavigationComplete(route.toString())
    adapter.markNavigationComplete("cleanStack_$route")
    adapter.markNavigationComplete("replace_$route")
    // The reset runs only after all three keys are marked.
    adapter.forceResetNavigationState()

    println("Screen rendered and navigation completed for: ${route ?: "unknown"}")
    println("导航状态: ${adapter.getNavigationDebugInfo()}")
}
