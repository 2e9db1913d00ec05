/*
 * Pairs each incoming id and node value with a map from the constructor node's hierarchy, where
 * each node is paired with its index.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class NodeHierarchyMapCollector(
    private val collector: FlowCollector<Pair<Pair<Int, MoocIndexNode?>, Map<Int, Pair<Int, MoocIndexNode>>>>,
    private val node: MoocIndexNode,
) : FlowCollector<Pair<Int, MoocIndexNode?>> {
    override suspend fun emit(value: Pair<Int, MoocIndexNode?>) {
        // The map is rebuilt on every emission and ignores the incoming node, so it reflects the
        // hierarchy as it is at emit time.
        val map = MoocIndexNode.getNodeHierarchy(node)
        val result = map.map {
            it.key to (it.value.index to it.value)
        }.toMap()
        collector.emit(value to result)
    }
}
