/*
 * Narrows each emitted task list to the category mapped to this index and forwards the result
 * downstream.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.flow.FlowCollector

import org.zennevex.compose.data.repository.DownloadRepository

internal class DownloadFlowMapCollector(
    private val collector: FlowCollector<List<DownloadRepository.TaskWithChunks>>,
    private val model: DownloadDetailViewModel,
    private val index: Int,
) :
    FlowCollector<List<DownloadRepository.TaskWithChunks>> {
    override suspend fun emit(value: List<DownloadRepository.TaskWithChunks>) {
        // Without a category for this index, all tasks are passed through unfiltered.
        val categoryId = model.nextIndexMap[index]
        val filtered = if (categoryId == null) value else value.filter {
            // The category id is compared as a string, so an id of 3 matches only tasks whose
            // category is exactly "3".
            it.task.category == categoryId.toString()
        }
        collector.emit(filtered)
    }
}
