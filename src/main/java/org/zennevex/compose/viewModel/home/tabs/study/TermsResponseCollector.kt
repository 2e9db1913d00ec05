package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.Terms

internal class TermsResponseCollector(
    private val downstream: FlowCollector<ApiResponse<Terms?>>,
    private val viewModel: StudyDegreeViewModel
) : FlowCollector<ApiResponse<Terms?>> {

    override suspend fun emit(value: ApiResponse<Terms?>) {
        // The list is rebuilt only on success, so a failed call keeps the previous terms.
        // It is rebuilt on the main thread, between frames, as the terms' LazyRow reads it while
        // measuring.
        if (value.isSuccessFul()) withContext(uoocDispatchers.main) {
            viewModel.terms.clear()
            // TermAll always sits at index 0, ahead of the server terms.
            viewModel.terms.add(Terms.Term.TermAll)
            viewModel.terms.addAll(value.data?.terms ?: emptyList())
        } else {
            println("获取考期失败" + value.msg)
        }
        // Every response, failed or not, is passed on after the terms are updated.
        downstream.emit(value)
    }
}
