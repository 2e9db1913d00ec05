/*
 * Watches a dismiss state's current value and its progress fraction, clamped to 0 to 1, through a
 * snapshot flow. Whenever the pair is DismissedToStart with a fraction above 0.4, it launches an
 * animation back to Default in the given scope. observe suspends while collecting, so it keeps
 * running until the caller's coroutine is cancelled.
 */
package org.zennevex.compose.ui.view.swiper

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ObserveDismissProgress(
    private val dismissState: DismissStateImpl,
    private val scope: CoroutineScope
) {

    // 监听进度变化并触发相应操作
    suspend fun observe() {
        val flowData = snapshotFlow {
            currentValueAndFraction(dismissState) // 获取当前值
        }.distinctUntilChanged() // 仅在值变化时触发

        flowData.collect { (currentValue, fraction) ->
            handleEmittedPair(currentValue, fraction) // 处理新值
        }
    }

    // 处理每次发射的值对（当前状态和进度）
    private suspend fun handleEmittedPair(currentValue: DismissValueImpl, fraction: Float) {
        println("currentValue: $currentValue, fraction: $fraction")

        //如果向左划出的进度超过 0.4 重置到原来的位置
        if (currentValue == DismissValueImpl.DismissedToStart && fraction > 0.4f) {
            // Launching rather than awaiting here lets the collector keep receiving pairs while
            // the animation runs.
            scope.launch {
                dismissState.animateTo(DismissValueImpl.Default) // 恢复到默认状态
            }
        }
    }

    // 获取当前的 Dismiss 值和进度
    companion object {

        fun currentValueAndFraction(dismissState: DismissStateImpl): Pair<DismissValueImpl, Float> {
            // Clamping keeps the fraction in range, so 1.3 becomes 1 and -0.2 becomes 0. The
            // resulting Pair is what distinctUntilChanged compares.
            return dismissState.currentValue to dismissState.progress.fraction.coerceIn(0f, 1f)
        }
    }
}
