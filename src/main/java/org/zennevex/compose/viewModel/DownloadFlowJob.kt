/*
 * Runs the download-list pipeline for one resource: repository flow, then duplicate suppression,
 * then category filtering for this index, ending in the view model's collector.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.flow.distinctUntilChanged

internal class DownloadFlowJob(
    private val model: DownloadDetailViewModel,
    private val index: Int,
) {

    suspend fun collect() {
        val sourceFlow =
            model.repository.downloadFlow(model.resourceId).distinctUntilChanged()
                .let { DownloadFlowMap(it, model, index) }
        sourceFlow.collect(DownloadDetailViewModel.DownloadFlowCollector(model))
    }
}
