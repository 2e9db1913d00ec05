/*
 * Wraps a flow of loading states as a cold flow of titles. Each collect call collects the upstream
 * once, through a new ModelContentMapCollector that emits to the given collector.
 */
package org.zennevex.compose.ui.home.mooc

import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel

class ModelContentMapFlow(
    private val flow: Flow<LoadingState>,
    private val state: WebViewState,
    private val model: CommonWebviewModel,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Titles are emitted inline, so a suspended downstream also pauses the upstream.
        flow.collect(
            ModelContentMapCollector(
                collector = collector,
                webViewState = state,
                model = model,
            )
        )
    }
}
