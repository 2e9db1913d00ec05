/*
 * Holds a daily-schedule response that was already obtained and emits it unchanged to the given
 * collector of API responses on every invocation.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.DailyScheduled

/**
 * 将已有的日程响应转发给收集者。
 */
internal class ScheduleResponseEmitter(
    private val response: ApiResponse<DailyScheduled?>,
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResponse<*>>) {
        collector.emit(response)
    }
}
