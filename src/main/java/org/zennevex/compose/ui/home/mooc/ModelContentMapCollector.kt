/*
 * Maps each loading state to a title from the web view and the model, and ignores the state's own
 * value.
 */
package org.zennevex.compose.ui.home.mooc

import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebViewState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel

class ModelContentMapCollector(
    private val collector: FlowCollector<String?>,
    private val webViewState: WebViewState,
    private val model: CommonWebviewModel,
) : FlowCollector<LoadingState> {
    override suspend fun emit(value: LoadingState) {
        // On the course page a known origin name wins, so no page title is emitted (null)
        val title = if (webViewState.lastLoadedUrl != model.courseUrl) {
            webViewState.pageTitle ?: ""
        } else if (model.originName.isEmpty()) {
            webViewState.pageTitle ?: ""
        } else {
            null
        }
        collector.emit(title)
    }
}
