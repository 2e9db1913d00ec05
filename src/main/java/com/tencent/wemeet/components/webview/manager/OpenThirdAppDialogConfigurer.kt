/*
 * Fills in a dialog that asks whether to open another app for a URL. The title includes the app
 * name and the dialog is not cancelable, so the user must pick a button. The positive button
 * starts the third-app intent through the client; the negative button only logs.
 */
package com.tencent.wemeet.components.webview.manager

import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog

internal class OpenThirdAppDialogConfigurer(private val client: WebViewClientBase, private val url: String) : (WmDialog) -> Unit {
    override fun invoke(dialog: WmDialog) {
        dialog.title(client.getActivity().getString(R.string.wm_webview_open_third_app_dialog_title, AppContextHolder.getAppName()))
        dialog.setCancelable(false)
        dialog.positiveBtn(client.getActivity().getString(R.string.wm_webview_open_third_app_dialog_pos_btn), function = OpenThirdAppPositiveListener(client, url))
        dialog.negativeBtn(client.getActivity().getString(R.string.wm_webview_open_third_app_dialog_neg_btn), function = OpenThirdAppNegativeListener.instance)
    }
}
