package org.zennevex.compose.utils.keyboard

import androidx.compose.ui.unit.Dp
import com.multiplatform.webview.web.WebViewNavigator

/**
 * Tells the loaded page the keyboard height, in dp, through its keyboardHeightChange function,
 * then scrolls the page to its bottom so the focused input stays above the keyboard.
 */
fun WebViewNavigator.dispatchKeyboardHeight(height: Dp) {
    evaluateJavaScript("keyboardHeightChange(${height.value})")
    evaluateJavaScript("window.scrollTo(0,document.body.scrollHeight)")
}
