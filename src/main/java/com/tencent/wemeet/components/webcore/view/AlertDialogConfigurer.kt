/*
 * Fills a WmDialog from a Variant.Map of parameters and sends its button presses back to the
 * browser view's view model. Title, content and cancelability are applied only when their keys are
 * present, while both button labels are always read.
 */
package com.tencent.wemeet.components.webcore.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog

internal class AlertDialogConfigurer(
    private val params: Variant.Map,
    private val browserView: CommonBrowserView
) : (WmDialog) -> Unit {
    fun configureAlert(dialog: WmDialog) {
        params.run {
            if (has("title")) {
                dialog.title(getString("title"))
            }
            if (has("content")) {
                dialog.content(getString("content"))
            }
            if (has("cancelable")) {
                dialog.setCancelable(getBoolean("cancelable"))
            }
            // Both buttons pass back the same params map, so the view model tells them apart only
            // by action code: 25 for positive, 26 for negative.
            dialog.positiveBtn(getString("positive_text")) { dialogInterface, which ->
                browserView.getViewModel().handle(25, params)
            }
            dialog.negativeBtn(getString("negative_text")) { dialogInterface, which ->
                browserView.getViewModel().handle(26, params)
            }
        }
    }

    override fun invoke(dialog: WmDialog) {
        configureAlert(dialog)
    }
}
