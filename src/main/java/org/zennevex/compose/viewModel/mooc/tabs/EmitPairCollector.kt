/*
 * Wraps an already built response-and-nodes pair as a flow that emits it once per collection, so
 * it can be chained with other flow operators.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class EmitPairCollector(
    private val pair: Pair<ApiResponse<*>, List<MoocIndexNode>>
) : Flow<Pair<ApiResponse<*>, List<MoocIndexNode>>> {
    override suspend fun collect(collector: FlowCollector<Pair<ApiResponse<*>, List<MoocIndexNode>>>) {
        collector.emit(pair)
    }
}
