/*
 * Combines several response flows into one flow of arrays holding each source's latest response,
 * in constructor order, emitting only once every source has produced a value.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse

class CombinedResponsesFlow(private vararg val flows: Flow<ApiResponse<*>>) :
    Flow<Array<ApiResponse<*>>> {
    override suspend fun collect(collector: FlowCollector<Array<ApiResponse<*>>>) {
        kotlinx.coroutines.flow.combine(*flows) { it }
            .collect(collector)
    }
}
