/*
 * Pipes each terms response through TermsResponseCollector before it reaches the downstream
 * collector.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.Terms

internal class TermsResponseFlow(
    private val source: Flow<ApiResponse<Terms?>>,
    private val viewModel: StudyDegreeViewModel
) : Flow<ApiResponse<Terms?>> {
    /**
     * A successful response rebuilds the view model's terms list, with TermAll first, before the
     * same response is sent downstream. A failed response leaves the list as it was.
     */
    override suspend fun collect(collector: FlowCollector<ApiResponse<Terms?>>) {
        source.collect(TermsResponseCollector(collector, viewModel))
    }

}
