/*
 * Routes an exam link: text starting with "http" opens on the "common_webview" page when isWeb is
 * set, else on the "document" page as a non-local file; any other text only shows a toast.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.showToast

fun openSpecifiedUrl(url: String, toaster: ToasterState, navigator: Navigator, isWeb: Boolean = false) {
    when {
        // The prefix test is case-sensitive, so "https" links pass but "HTTP" ones fall through to
        // the toast.
        url.startsWith("http") -> {
            if (isWeb) {
                navigator.navigateByPath("common_webview", BasicParams.of("name" to "", "url" to url))
            } else {
                navigator.navigateByPath("document", BasicParams.of("url" to url, "isLocalFile" to false))
            }
        }
        else -> {
            toaster.showToast("无效的链接")
        }
    }
}
