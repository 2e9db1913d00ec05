/*
 * Adapts an upstream flow of pairs into a flow of triples: each collect starts a fresh collection
 * of the upstream through a QueryChildrenMapCollector bound to the same model, so every upstream
 * pair yields exactly one triple.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class QueryChildrenMapFlow(
    private val flow: Flow<Pair<*, *>>,
    private val model: MoocCourseListViewModel
) : Flow<Triple<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?, Map<Int, Pair<Int, MoocIndexNode>>>> {
    override suspend fun collect(collector: FlowCollector<Triple<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?, Map<Int, Pair<Int, MoocIndexNode>>>>) {
        flow.collect(
            QueryChildrenMapCollector<Pair<*, *>>(
                collector,
                model
            )
        )
    }
}
