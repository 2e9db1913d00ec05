/*
 * Turns a course category response into a tree of nodes. Each top-level item becomes an Outline at
 * its index, and the view model's createChapter builds its children. The response is returned
 * alongside the nodes.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import androidx.compose.runtime.mutableStateListOf
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CourseCategoryListItem
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

// 解析响应数据为数据节点
class ParseCourses(
    private val response: ApiResponse<*>,
    private val model: MoocCourseListViewModel
) {
    suspend fun run(): Pair<ApiResponse<*>, List<MoocIndexNode>> {
        val tmp: MutableList<MoocIndexNode> = mutableListOf()
        if (response.isSuccessFul()) {
            // Data that is not a list gives no nodes instead of failing.
            val list = response.data as? List<CourseCategoryListItem> ?: listOf()
            tmp.addAll(list.mapIndexed { index, data ->
                MoocIndexNode.Outline(
                    data.name, mutableStateListOf(), data, index
                ).apply {
                    // Items for which createChapter returns null are dropped, and child indices
                    // keep their original positions.
                    children.addAll(data.children
                        .mapIndexedNotNull { idx, item ->
                            with(model) {
                                this@apply.createChapter(item, idx, this@apply, false)
                            }
                        })

                }
            })
            println(" MoocCourseListViewModel: 成功获取到 ${tmp.size} 个数据节点")
        } else {
            // On failure the node list stays empty, but the response is still returned.
            println("❌ MoocCourseListViewModel: 获取数据失败 - ${response.msg}")
        }
        return Pair(response, tmp)
    }

}
