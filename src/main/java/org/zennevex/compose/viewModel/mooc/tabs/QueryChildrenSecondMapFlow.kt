/*
 * Adapts a flow of unit-response triples into a flow of response-and-node pairs: each collect runs
 * the upstream through a QueryChildrenSecondMapCollector, which applies results to the model
 * against the given list before forwarding.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class QueryChildrenSecondMapFlow(
    private val flow: Flow<Triple<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?, Map<Int, Pair<Int, MoocIndexNode>>>>,
    private val model: MoocCourseListViewModel,
    private val list: List<*>,
) : Flow<Pair<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?>> {
    override suspend fun collect(collector: FlowCollector<Pair<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?>>) {
        flow.collect(QueryChildrenSecondMapCollector(collector, model, list))
    }
}
