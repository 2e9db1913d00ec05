/*
 * Emits exactly one id and node pair per invocation, taking the id from the node's data when that
 * data is a category item or a child entry.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.CourseCategoryListItem
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class QueryChildrenBuilder(
    private val node: MoocIndexNode
) {
    suspend operator fun invoke(
        collector: FlowCollector<Pair<Int, MoocIndexNode?>>
    ) {
        val item = node.data
        val pair = when (item) {
            is CourseCategoryListItem -> item.id to node
            is CourseCategoryListItem.Children -> item.id to node
            else -> -1 to null
        }
        collector.emit(pair)
    }
}
