/*
 * Adapts the chapter map flow: each map from upstream goes through MappingFlowCollector, which
 * pairs it with a chosen id and node before forwarding it downstream.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class MappedFlow(
    private val flow: Flow<Map<Int, Pair<Int, MoocIndexNode>>>,
    private val model: MoocCourseListViewModel,
    private val list: List<MoocIndexNode>
) : Flow<Pair<Pair<Int, MoocIndexNode?>, Map<Int, Pair<Int, MoocIndexNode>>>> {
    /**
     * Nothing upstream runs until this flow is collected.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Pair<Int, MoocIndexNode?>, Map<Int, Pair<Int, MoocIndexNode>>>>) {
        flow.collect(
            MappingFlowCollector(
                collector,
                model,
                list
            )
        )
    }

}
