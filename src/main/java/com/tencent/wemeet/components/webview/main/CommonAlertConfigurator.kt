/*
 * Fills in a WmDialog from a map of alert parameters when invoked, so an instance can be passed
 * wherever a (WmDialog) -> Unit configurator is expected. Title, content and cancelable are
 * applied only when their keys are present. Both buttons are always added, and each gets a
 * listener built from the container and the callback parameters.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog

internal class CommonAlertConfigurator(
    private val alertParams: Variant.Map,
    private val container: WebViewMainCommonContainer,
    private val callbackParams: Variant.Map
) : (WmDialog) -> Unit {

    override fun invoke(dialog: WmDialog) = configureDialog(dialog)

    private fun configureDialog(dialog: WmDialog) {
        alertParams.takeIf { it.has("title") }
            ?.let { dialog.title(it["title"].asString()) }
        alertParams.takeIf { it.has("content") }
            ?.let { dialog.content(it["content"].asString()) }
        alertParams.takeIf { it.has("cancelable") }
            ?.let { dialog.setCancelable(it["cancelable"].asBoolean()) }
        dialog.positiveBtn(
            alertParams["positive_text"].asString(),
            function = CommonAlertPositiveListener(container, callbackParams)
        )
        dialog.negativeBtn(
            alertParams["negative_text"].asString(),
            function = CommonAlertNegativeListener(container, callbackParams)
        )
    }
}
