/*
 * A single-value flow: each collection calls the view model's findLearningNodes with the given
 * list and the model's chapterId and sectionId, then emits that map once.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class ChapterMapCollector(
    private val model: MoocCourseListViewModel,
    private val list: List<MoocIndexNode>
) : Flow<Map<Int, Pair<Int, MoocIndexNode>>> {
    /**
     * chapterId and sectionId are read only when collect runs, not when the flow is built.
     */
    override suspend fun collect(collector: FlowCollector<Map<Int, Pair<Int, MoocIndexNode>>>) {
        collector.emit(
            model.findLearningNodes(
                list,
                model.chapterId,
                model.sectionId
            )
        )
    }

}
