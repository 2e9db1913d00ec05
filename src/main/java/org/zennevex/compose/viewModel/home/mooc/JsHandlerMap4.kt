/*
 * Binds a CommonWebviewModel to a Function5 value whose invoke calls handleJsMessage on it, so
 * callers can use the model's JavaScript message handling as a plain function.
 */
package org.zennevex.compose.viewModel.home.mooc

import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.web.WebViewNavigator

internal class JsHandlerMap4(private val receiver: CommonWebviewModel) : Function5<IJsMessageHandler, CommonWebviewModel.Companion.JsMethod, JsMessage, WebViewNavigator, Function1<String, Unit>, Unit> {
    /**
     * Handler, method, message, navigator and callback reach the model unchanged, and Unit comes
     * back.
     */
    override fun invoke(
        handler: IJsMessageHandler,
        method: CommonWebviewModel.Companion.JsMethod,
        message: JsMessage,
        navigator: WebViewNavigator,
        callback: Function1<String, Unit>
    ) = receiver.handleJsMessage(handler, method, message, navigator, callback)
}
