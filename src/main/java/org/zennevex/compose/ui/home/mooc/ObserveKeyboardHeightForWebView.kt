/*
 * Sends every change in keyboard height to the page in the web view by calling its
 * keyboardHeightChange function, then scrolls that page to the bottom.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import com.multiplatform.webview.web.WebViewNavigator
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun observeKeyboardHeightForWebView(
    heightState: State<Dp>,
    navigator: WebViewNavigator
) {
    // The current height is emitted first, and distinctUntilChanged drops repeats, so the scripts
    // run once for each real change.
    snapshotFlow {
        heightState.value
    }.distinctUntilChanged()
        .collect { value ->
            println("键盘高度:${value.value}")
            // value.value is the raw Float of the Dp, so a height of 280.dp becomes
            // keyboardHeightChange(280.0).
            navigator.evaluateJavaScript("keyboardHeightChange(${value.value})")
            navigator.evaluateJavaScript("window.scrollTo(0,document.body.scrollHeight)")
        }
}
