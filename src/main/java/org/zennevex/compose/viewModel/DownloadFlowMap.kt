/*
 * Wraps a task-list flow so each emitted list passes through this index's category filter before
 * reaching the downstream collector.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.zennevex.compose.data.repository.DownloadRepository

internal class DownloadFlowMap(
    private val flow: Flow<List<DownloadRepository.TaskWithChunks>>,
    private val model: DownloadDetailViewModel,
    private val index: Int,
) :
    Flow<List<DownloadRepository.TaskWithChunks>> {
    override suspend fun collect(collector: FlowCollector<List<DownloadRepository.TaskWithChunks>>) {
        // Each collect call starts its own upstream collection with a fresh filtering collector.
        flow.collect(DownloadFlowMapCollector(collector, model, index))
    }
}
