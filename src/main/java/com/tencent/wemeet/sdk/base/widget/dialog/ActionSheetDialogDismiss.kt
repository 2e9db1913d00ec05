/*
 * Dismisses the dialog's action sheet with animation, doing nothing while it is null.
 */
package com.tencent.wemeet.sdk.base.widget.dialog

class ActionSheetDialogDismiss(private val dialog: ActionSheetDialog): () -> Unit {
    override fun invoke() {
        dialog.actionSheet ?.dismissAnimated()
    }
}
