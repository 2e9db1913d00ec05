/*
 * Rate-limits navigation requests and tracks navigations in flight. canNavigate refuses while the
 * lock is set, or when the last accepted navigation to any route, or to the same route, was at
 * most 300 ms ago; on success it stamps both times. markNavigationStart adds the route to the
 * pending set and sets the lock. markNavigationComplete removes it and releases the lock once the
 * set is empty, and forceReset or clearPendingNavigations release the lock at once.
 */
package org.zennevex.compose.utils

import kotlin.time.Clock

/**
 * 统一的导航防抖管理器
 * 用于在应用级别管理导航操作的防抖，避免重复导航
 */
class NavigationThrottleManager {

    // 防抖时间间隔（毫秒）
    private val throttleIntervalMillis = 300L

    // 记录最后一次导航时间（按页面路由）
    private val lastNavigationTimes: MutableMap<String, Long> = mutableMapOf()

    // 记录正在处理的导航（防止并发）
    private val pendingNavigations: MutableSet<String> = mutableSetOf()

    // 全局防抖状态
    private var lastNavigationTime: Long = 0L
    private var locked: Boolean = false

    /**
     * 检查是否可以执行导航操作
     * @param route 目标路由
     * @return true 表示可以导航，false 表示应该防抖
     */
    fun canNavigate(route: String): Boolean {
        // Uses wall-clock epoch milliseconds. After an acceptance at 1000, a call at 1300 is
        // refused because the difference of 300 is not above the interval, while a call at 1301
        // passes.
        val now = Clock.System.now().toEpochMilliseconds()

        if (locked) {
            println("🚫 全局导航锁定中，拒绝导航到: $route")
            return false
        }

        // 全局防抖检查
        if (now - lastNavigationTime <= throttleIntervalMillis) {
            println("🚫 全局防抖期间，拒绝导航到: $route")
            return false
        }

        // 按页面防抖检查
        val lastTime = lastNavigationTimes[route] ?: 0L
        if (now - lastTime <= throttleIntervalMillis) {
            println("🚫 页面防抖期间，拒绝导航到: $route")
            return false
        }

        // 只要通过了防抖检查，就允许导航
        lastNavigationTimes[route] = now
        lastNavigationTime = now
        return true
    }

    /**
     * 标记导航开始
     */
    fun markNavigationStart(route: String) {
        pendingNavigations.add(route)
        locked = true
        println("🚀 开始导航: $route")
    }

    /**
     * 标记导航完成
     */
    fun markNavigationComplete(route: String) {
        pendingNavigations.remove(route)
        // The pending routes form a set, so starting the same route twice stores it once, and a
        // single completion for that route then unlocks.
        if (pendingNavigations.isEmpty()) {
            locked = false
        }
        println(" 导航完成: $route")
    }

    /**
     * 检查是否有待处理的导航
     */
    fun isNavigationPending(route: String): Boolean {
        return pendingNavigations.contains(route)
    }

    /**
     * 强制重置导航状态
     */
    fun forceReset() {
        pendingNavigations.clear()
        lastNavigationTimes.clear()
        locked = false
        lastNavigationTime = 0L
        println(" 强制重置导航状态")
    }

    /**
     * 获取调试信息
     */
    fun getDebugInfo(): String {
        return "NavigationThrottleManager: pending=${pendingNavigations.size}, locked=$locked, lastTime=$lastNavigationTime"
    }

    /**
     * 清理所有待处理的导航
     */
    fun clearPendingNavigations() {
        pendingNavigations.clear()
        locked = false
        println("🧹 清理所有待处理导航")
    }
}
