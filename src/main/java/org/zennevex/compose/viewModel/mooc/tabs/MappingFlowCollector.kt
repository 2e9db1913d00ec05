/*
 * Picks the current node from a level-keyed map and its item id, then emits that pair together
 * with the original map.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.CourseCategoryListItem
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class MappingFlowCollector<T>(
    private val collector: FlowCollector<Pair<Pair<Int, MoocIndexNode?>, Map<Int, Pair<Int, MoocIndexNode>>>>,
    private val model: MoocCourseListViewModel,
    private val list: List<MoocIndexNode>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // 取层级最大的节点及其 id，映射为空时回退到默认节点
        val kv = (value as Map<Int, Pair<Int, MoocIndexNode>>).run {
            // A highest key above 1 yields (-1, null), and an empty map falls back to
            // findFirstLeafNode on the list.
            when (keys.isNotEmpty()) {
                true -> when (keys.max()) {
                    0 -> {
                        val pair = get(0)
                        val item =
                            pair?.second?.data as? CourseCategoryListItem
                        Pair(item?.id ?: -1, pair?.second)
                    }

                    1 -> {
                        val pair = get(1)
                        val item =
                            pair?.second?.data as? CourseCategoryListItem.Children
                        Pair(item?.id ?: -1, pair?.second)
                    }

                    else -> Pair(-1, null)
                }

                else -> model.findFirstLeafNode(list)
            }
        }

        collector.emit(Pair(kv, value))
    }
}
