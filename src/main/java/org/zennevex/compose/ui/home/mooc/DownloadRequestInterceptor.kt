/*
 * Intercepts web view requests so that links to one fixed upload location are downloaded natively
 * instead of loaded in the page. Each URL is tested against a regex. Matches go to the model's
 * downloadFile with the storage launcher and progress state and are then rejected; all other URLs
 * are allowed unchanged.
 */
package org.zennevex.compose.ui.home.mooc

import android.content.Context

import com.dokar.sonner.ToasterState
import com.multiplatform.webview.request.RequestInterceptor
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult
import com.multiplatform.webview.web.WebViewNavigator

import java.io.File

import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel

class DownloadRequestInterceptor(
    private val launcher: StorageLauncher?,
    private val toaster: ToasterState,
    private val model: CommonWebviewModel,
    private val context: Context,
    private val progressState: ProgressState,
) : RequestInterceptor {

    override fun onInterceptUrlRequest(
        request: WebRequest,
        navigator: WebViewNavigator,
    ): WebRequestInterceptResult {
        // matches needs the whole URL to fit, from scheme to end.
        return if (DOWNLOAD_URL_REGEX.matches(request.url)) {
            if (launcher != null) {
                model.downloadFile(
                    context = context,
                    launcher = launcher,
                    url = request.url,
                    toaster = toaster,
                    progressive = progressState,
                ) { file ->
                    ignoreDownloadedFile(file)
                }
            } else {
                toaster.showToast("权限不足")
            }

            // Rejected even when launcher is null, so the page never navigates to the file.
            WebRequestInterceptResult.Reject
        } else {
            WebRequestInterceptResult.Allow
        }
    }

    /**
     * Completion callback; the downloaded file, or null, is not used.
     */
    private fun ignoreDownloadedFile(file: File?) {
        // 下载完成后无需额外处理
    }

    companion object {
        private val DOWNLOAD_URL_REGEX = """^(https?://|http://)ppt\.beegoedu\.com/Upload(/.*)?$""".toRegex()
    }
}
