/*
 * Turns the web view's observable loading state into a flow and feeds each change to
 * LoadingStateCollector.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.snapshotFlow

import com.multiplatform.webview.web.WebViewState

import kotlinx.coroutines.flow.distinctUntilChanged

import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel

internal class LoadingStateObserver(
    private val webViewState: WebViewState,
    private val model: CommonWebviewModel,
) {

    /**
     * snapshotFlow re-reads loadingState whenever that Compose state changes, distinctUntilChanged
     * drops repeated equal values, and collect suspends until the calling coroutine is cancelled.
     */
    suspend fun observe() = snapshotFlow { loadingStateOf(webViewState) }
        .distinctUntilChanged()
        .collect(LoadingStateCollector(model))

    companion object {
        private fun loadingStateOf(webViewState: WebViewState) = webViewState.loadingState
    }
}
