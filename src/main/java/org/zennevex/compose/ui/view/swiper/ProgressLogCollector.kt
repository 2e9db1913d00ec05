/*
 * Prints every Float a flow emits to standard output after a fixed label, with no filtering.
 */
package org.zennevex.compose.ui.view.swiper

import kotlinx.coroutines.flow.FlowCollector

/**
 * 日志打印给定类型为 Float 的流中的值
 */
class ProgressLogCollector : FlowCollector<Float> {

    private suspend fun logProgress(progress: Float) {
        println("拖动进度：$progress")
    }

    override suspend fun emit(value: Float) {
        logProgress(value)
    }

    companion object {
        /**
         * Has no state, so this one shared instance can serve any number of collections.
         */
        val instance: ProgressLogCollector = ProgressLogCollector()
    }
}
