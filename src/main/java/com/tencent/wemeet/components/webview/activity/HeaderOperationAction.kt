/*
 * Sends action 15 with operation_id 1 to the activity's remote view model on each invocation.
 */
package com.tencent.wemeet.components.webview.activity

internal class HeaderOperationAction(private val activity: UIWebViewActivity) : () -> Unit {

    override fun invoke() {
        UIWebViewActivity.getRemoteViewModel(activity).handle(
            15,
            mapOf("operation_id" to 1)
        )
    }
}
