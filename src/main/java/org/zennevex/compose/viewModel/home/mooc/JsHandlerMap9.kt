package org.zennevex.compose.viewModel.home.mooc

import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.web.WebViewNavigator

/**
 * Adapts the bridge's five-argument handler shape to CommonWebviewModel.handle, holding only the
 * model reference.
 */
internal class JsHandlerMap9(private val receiver: CommonWebviewModel) : Function5<IJsMessageHandler, CommonWebviewModel.Companion.JsMethod, JsMessage, WebViewNavigator, Function1<String, Unit>, Unit> {
    /**
     * Arguments pass through in the same order with no checks; the result is whatever handle
     * returns.
     */
    override fun invoke(
        p1: IJsMessageHandler,
        p2: CommonWebviewModel.Companion.JsMethod,
        p3: JsMessage,
        p4: WebViewNavigator,
        p5: Function1<String, Unit>
    ) = receiver.handleJsMessage(p1, p2, p3, p4, p5)
}
