/*
 * Emits the server time that the view model's client fetches.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector

/**
 * 调用接口获取服务器时间
 */
internal class SyncedTimeEmitter(
    private val viewModel: StudyDegreeViewModel
) {
    /**
     * The call and the emit run in sequence, so the time is emitted only after the fetch returns.
     * A thrown error goes to the collecting coroutine.
     */
    suspend operator fun invoke(collector: FlowCollector<in String>) =
        viewModel.sdykClient.synchronisedTime().let {
            collector.emit(it)
        }
}
