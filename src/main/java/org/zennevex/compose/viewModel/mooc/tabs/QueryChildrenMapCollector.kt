/*
 * Turns each upstream pair, made of a (pid, node) pair and an Int-keyed map, into a triple of unit
 * response, node and that same map. If the node has Section children and any of their
 * UnitCourseItem payloads passes model.isItemVisible, those visible items are wrapped in an
 * ApiResponse and the client is not called; in every other case the units come from
 * client.getUnitLearn with the model's cid and pid.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.FlowCollector

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class QueryChildrenMapCollector<T>(
    val collector: FlowCollector<Triple<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?, Map<Int, Pair<Int, MoocIndexNode>>>>,
    val model: MoocCourseListViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Pair<*, *>
        val (pid, node) = value.first as Pair<Int, MoocIndexNode?>
        val list = value.second as Map<Int, Pair<Int, MoocIndexNode>>
        var block: Triple<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?, Map<Int, Pair<Int, MoocIndexNode>>>? = null
        if (node != null) {
            val children = node.children
            val unitList = children.filterIsInstance<MoocIndexNode.Section>()
            if (unitList.isEmpty()) {
                block = Triple(
                    model.client.getUnitLearn(model.cid, pid), node, list
                )
            } else {
                // Reuse the sections already loaded when any of them is visible
                val validList =
                    unitList.mapNotNull { it.data as? UnitCourseItem }.filter { model.isItemVisible(it) }
                if (validList.isNotEmpty()) {
                    block = Triple(
                        ApiResponse<List<UnitCourseItem>>(-1, validList, -1, ""),
                        node,
                        list
                    )
                }
            }
        }
        // The fallback also covers a null node and sections that all fail the visibility filter.
        block = block ?: Triple(
            model.client.getUnitLearn(model.cid, pid), node, list
        )
        collector.emit(block)
    }
}
