/*
 * Watches web view loading states and, once a page has finished loading with the model's
 * registerUoocJsBridge flag on, runs a script that marks every video element as not downloadable.
 */
package org.zennevex.compose.ui.home.mooc

import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebViewNavigator

import kotlinx.coroutines.flow.FlowCollector

import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel

internal class LoadingStateCollector(
    private val model: CommonWebviewModel,
) : FlowCollector<LoadingState> {

    override suspend fun emit(value: LoadingState) = onLoadingState(value)

    private fun onLoadingState(state: LoadingState) {
        // Only videos present at that moment change; videos added later keep their default
        // controls.
        if (state is LoadingState.Finished && model.registerUoocJsBridge) {
            // If the model holds no navigator, no script runs.
            val webViewNavigator: WebViewNavigator? = model.webViewNavigator
            webViewNavigator?.evaluateJavaScript(DISABLE_VIDEO_DOWNLOAD_JS)
        }
    }

    companion object {
        /** 注入 JS，将所有视频的 controlslist 设为 nodownload */
        private val DISABLE_VIDEO_DOWNLOAD_JS = """
            document.querySelectorAll('video').forEach(video => {
                video.setAttribute('controlslist', 'nodownload');
            });
        """.trimIndent()
    }
}
