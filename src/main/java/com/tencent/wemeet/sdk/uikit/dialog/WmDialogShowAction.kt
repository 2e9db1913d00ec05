/*
 * Deferred show step: it applies the caller's block, then the button styling, then shows the
 * dialog only while its context is still valid, and prints and swallows any exception thrown.
 */
package com.tencent.wemeet.sdk.uikit.dialog

import com.tencent.wemeet.sdk.app.ActivityDialogHelper

internal class WmDialogShowAction(
    private val block: WmDialog.() -> Unit,
    private val dialog: WmDialog
) : () -> Unit {
    override fun invoke() {
        dialog.apply(block)
        dialog.applyButtonStyle()
        try {
            //ActivityDialogHelper.isContextInvalid判断了Dialog所属的Context是否有效
            if (ActivityDialogHelper.isContextInvalid(dialog.context)) {
                return
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
