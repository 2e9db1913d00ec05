/*
 * Adapts one JsMethod to the webview bridge's handler interface. The bridge matches calls by
 * jsName and reads callback style and parameter counts from the method. Each message goes to the
 * shared function, along with this handler and its method.
 */
package org.zennevex.compose.viewModel.home.mooc

import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.web.WebViewNavigator

class JsMethodHandler(
    private val method: CommonWebviewModel.Companion.JsMethod,
    private val function: (
        IJsMessageHandler,
        CommonWebviewModel.Companion.JsMethod,
        JsMessage,
        WebViewNavigator?,
        (String) -> Unit
    ) -> Unit,
    private val jsName: String
) : IJsMessageHandler {
    override fun methodName() = jsName
    override fun isAsyncCallbackMethod() = method.isAsyncCallbackMethod
    override fun isSyncCallbackMethod() = method.isSyncCallbackMethod
    override fun methodParamCount() = method.methodCount
    override fun minimalParamCount() = method.minimalParamCount
    /**
     * Matching is an exact, case-sensitive comparison with the constructor's jsName.
     */
    override fun canHandle(methodName: String) = methodName == jsName
    override fun handle(
        message: JsMessage,
        navigator: WebViewNavigator?,
        callback: (String) -> Unit
    ) {
        function(this, method, message, navigator, callback)
    }
}
