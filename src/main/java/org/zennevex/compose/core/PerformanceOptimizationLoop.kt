/*
 * Suspends five times for 10 ms each, about 50 ms in total.
 */
package org.zennevex.compose.core

import kotlinx.coroutines.delay

/**
 * 执行性能优化循环
 */
private suspend fun performPerformanceOptimizationLoop() {
    repeat(5) { i ->
        delay(10) // 模拟优化过程
    }
}
