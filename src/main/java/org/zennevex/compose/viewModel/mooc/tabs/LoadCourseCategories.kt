/*
 * Loads the course category tree for a MoocCourseListViewModel: after a short pause it fetches the
 * top-level nodes, stores them on the main dispatcher, and on success loads and maps their
 * children. It then publishes the result to categoryList, the category items and screenState.
 * Failures other than code 600 go to handleLoadingError with the refresh flag.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.component.ScreenState
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

internal suspend fun MoocCourseListViewModel.loadCourseCategories(refresh: Boolean) {
    // Every call waits 500 ms before requesting, whether or not it is a refresh.
    delay(500)

    flow { emit(loadChapterNodes()) }
        .map { response ->
            withContext(uoocDispatchers.main) {
                // Code 600 yields an empty list and leaves mutableIndexNodeList untouched, so it
                // ends as LOADED with no categories.
                if (response.code == 600) {
                    return@withContext response to emptyList<MoocIndexNode>()
                }

                if (response.isSuccessFul && response.code != 400) {
                    val data = response.data as ArrayList<MoocIndexNode>
                    // Clearing first makes the list hold only the latest response.
                    mutableIndexNodeList.clear()
                    mutableIndexNodeList.addAll(data)
                    return@withContext response to data
                }

                // For example, code 500 with msg "x" gives "课程分类500Api-StatusList:x".
                val msg = "课程分类${response.code}Api-StatusList:${response.msg}"
                return@withContext response.copy(msg = msg) to emptyList<MoocIndexNode>()
            }
        }.flatMapConcat { pair ->
            if (pair.first.isSuccessFul && pair.first.code != 400) {
                val nodes = pair.second
                // Each child-stage emission is paired with the original top-level nodes.
                flow { emitAll(nodes.loadNodeChildren()) }.map { mapNodeChildren(it, nodes) }.queryChildrenFlow(
                    nodes
                ).map { data ->
                    data.second?.let { indexNode ->
                        scope.launch { launchNode(indexNode) }
                    }
                    // The child stage's response replaces the parent's, so a child failure reaches
                    // the error branch below.
                    data.first to nodes
                }
            } else flow<Pair<ApiResponse<*>, List<MoocIndexNode>>> { emit(pair) }
        }
        .collect { (response, nodes) ->
            // Code 600 is handled like a successful load
            if ((!response.isSuccessFul || response.code == 400) && response.code != 600) {
                println("❌ MoocCourseListViewModel: 数据加载失败 - ${response.msg}")
                handleLoadingError(response.msg as String, refresh)
            } else {
                if (nodes.isNotEmpty()) {
                    categoryList.clear()
                    categoryList.addAll(nodes)
                    // Passes a separate copy of nodes rather than the list itself.
                    setCategoryItems(nodes.toList())
                    println(" MoocCourseListViewModel: 成功加载 ${nodes.size} 个课程节点")
                } else {
                    categoryList.clear()
                    setCategoryItems(emptyList())
                    println(" MoocCourseListViewModel: API成功但数据为空")
                }
                screenState = ScreenState.LOADED
            }
        }
}
