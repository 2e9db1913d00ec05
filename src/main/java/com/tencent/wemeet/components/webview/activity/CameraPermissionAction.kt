/*
 * When invoked, passes the params to the activity's remote view model under code 30. Every value
 * must be non-null, because casting null to Any throws.
 */
package com.tencent.wemeet.components.webview.activity

internal class CameraPermissionAction(
    private val activity: UIWebViewActivity,
    private val params: Map<String, Any?>
) : () -> Unit {
    override fun invoke() {
        activity.getRemoteViewModel().handle(
            30,
            params.mapValues { it.value as Any }
        )
    }
}
