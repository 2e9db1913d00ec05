/*
 * Wraps an upstream of id and node pairs so that each collect runs it through a
 * NodeHierarchyMapCollector, which attaches the fixed node's hierarchy map to every emitted pair.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class NodeHierarchyFlow(
    private val upstream: Flow<Pair<Int, MoocIndexNode?>>,
    private val node: MoocIndexNode,
) : Flow<Pair<Pair<Int, MoocIndexNode?>, Map<Int, Pair<Int, MoocIndexNode>>>> {
    override suspend fun collect(collector: FlowCollector<Pair<Pair<Int, MoocIndexNode?>, Map<Int, Pair<Int, MoocIndexNode>>>>) {
        upstream.collect(NodeHierarchyMapCollector(collector, node))
    }
}
