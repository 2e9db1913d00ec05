/*
 * Watches the web view's loading state and passes page titles to a CourseNameCollector built from
 * the model. A loading state must first count as done, then pass the title-keep gate, and is then
 * mapped to a title. Null titles and repeats are dropped before collection.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.snapshotFlow
import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebViewState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel

suspend fun collectModelContent(
    state: WebViewState,
    model: CommonWebviewModel,
) {
    val loadingStates = snapshotFlow { state.loadingState }
        .distinctUntilChanged()
        .filter { it is LoadingState.Finished || (it is LoadingState.Loading && it.progress >= 1f) }
    ModelContentMapFlow(
        ModelContentMapNotNullFlow(loadingStates, model),
        state,
        model,
    )
        .filterNotNull()
        .distinctUntilChanged()
        .collect(
            CourseNameCollector(model)
        )
}
