/*
 * Applies the unit list in each upstream triple to the model and forwards only its response and
 * node downstream. A response is applied only when isSuccessFul returns true and, for a non-null
 * node, only when none of its Section children holds a UnitCourseItem that model.isItemVisible
 * accepts; when such an item exists it only prints a message. Every value is forwarded whether
 * applied or not.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.FlowCollector

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class QueryChildrenSecondMapCollector<T>(
    private val collector: FlowCollector<Pair<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?>>,
    private val model: MoocCourseListViewModel,
    private val list: List<*>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Triple<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?, Map<Int, Pair<Int, MoocIndexNode>>>
        if (value.first.isSuccessFul()) {
            val node = value.second
            if (node != null) {
                val children = node.children
                val unitList = children.filterIsInstance<MoocIndexNode.Section>()
                val validList =
                    unitList.mapNotNull { it.data as? UnitCourseItem }.filter { model.isItemVisible(it) }
                if (validList.isNotEmpty()) {
                    println("已经存在数据了")
                } else {
                    model.applyChildren(
                        list,
                        value.first.data as List<UnitCourseItem>,
                        value.third
                    )
                }
            } else {
                // With no node, applyChildren runs unconditionally on success.
                model.applyChildren(list, value.first.data as List<UnitCourseItem>, value.third)
            }
        }
        collector.emit(value.first to value.second)
    }
}
