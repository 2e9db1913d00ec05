/*
 * Holds a major response that was already obtained and emits that same object to the given
 * collector on every invocation.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.Major

/**
 * 将已有的专业响应转发给收集者。
 */
internal class MajorResponseEmitter(
    private val response: ApiResponse<Major?>,
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResponse<*>>) {
        collector.emit(response)
    }
}
