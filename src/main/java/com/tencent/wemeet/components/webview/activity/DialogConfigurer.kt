/*
 * Fills a WmDialog from a string-keyed map and wires both buttons so that a click sends the params
 * to the view model: code 25 for positive, 26 for negative.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog

internal class DialogConfigurer(
    private val viewModel: RemoteViewModel,
    private val dialogParams: Map<String, Any>,
    private val params: Map<String, Any>
) {
    fun configureDialog(dialog: WmDialog) {
        // Title, content and cancelable are optional and are skipped when absent. A present value
        // must have the cast type, or the cast throws.
        if (dialogParams.containsKey("title")) {
            dialog.title(dialogParams["title"] as String)
        }
        if (dialogParams.containsKey("content")) {
            dialog.content(dialogParams["content"] as String)
        }
        if (dialogParams.containsKey("cancelable")) {
            dialog.setCancelable(dialogParams["cancelable"] as Boolean)
        }
        // positive_text and negative_text are required: a missing key gives null, and the cast to
        // String throws.
        dialog.positiveBtn(
            dialogParams["positive_text"] as String,
            function = ConfirmPositiveListener(viewModel, params)::onPositiveClick
        )
        dialog.negativeBtn(
            dialogParams["negative_text"] as String,
            function = ConfirmNegativeListener(viewModel, params)::onNegativeClick
        )
    }
}
