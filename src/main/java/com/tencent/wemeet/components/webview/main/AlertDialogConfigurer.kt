/*
 * Fills a WmDialog from a Variant map of alert parameters and wires both buttons to listeners that
 * report the click, tagged with alertId, to the container's view model.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog

internal class AlertDialogConfigurer(
    private val params: Variant.Map,
    private val container: TranslucentFullScreenContainer,
    private val alertId: Int
) : Function1<WmDialog, Unit> {
    /**
     * If params lacks title, content or cancelable, the matching dialog setting is left untouched.
     */
    override fun invoke(dialog: WmDialog) {
        if (params.has("title")) {
            dialog.title(params.get("title").asString())
        }
        if (params.has("content")) {
            dialog.content(params.get("content").asString())
        }
        if (params.has("cancelable")) {
            dialog.setCancelable(params.get("cancelable").asBoolean())
        }
        // Each click builds a fresh PositiveAlertListener with the same container and alertId, so
        // every click reports that alertId.
        dialog.positiveBtn(
            params.get("positive_text").asString()
        ) { dialogInterface, which ->
            PositiveAlertListener(container, alertId).invoke(dialogInterface, which)
        }
        dialog.negativeBtn(
            params.get("negative_text").asString()
        ) { dialogInterface, which ->
            NegativeAlertListener(container, alertId).invoke(dialogInterface, which)
        }
    }
}
