/*
 * Emits one catalog-list response, fetched for the model's cid through its client, to the given
 * flow collector.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.FlowCollector

import org.zennevex.compose.models.ApiResponse

internal class CatalogListFlowBlock(private val model: MoocCourseListViewModel) {
    suspend operator fun invoke(collector: FlowCollector<ApiResponse<*>>) {
        collector.emit(model.client.getCatalogList(model.cid))
    }
}
