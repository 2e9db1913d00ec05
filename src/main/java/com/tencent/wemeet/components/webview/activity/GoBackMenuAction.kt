/*
 * Sends action 14 with menu_id 4 to the activity's remote view model on each invocation.
 */
package com.tencent.wemeet.components.webview.activity

internal class GoBackMenuAction(private val activity: UIWebViewActivity) : () -> Unit {

    override fun invoke() {
        UIWebViewActivity.getRemoteViewModel(activity).handle(
            14,
            mapOf("menu_id" to 4)
        )
    }
}
