/*
 * Shows the dialog's action sheet with animation; nothing happens while it is null.
 */
package com.tencent.wemeet.sdk.base.widget.dialog

class ActionSheetDialogShow(private val dialog: ActionSheetDialog): () -> Unit {
    override fun invoke() {
        dialog.actionSheet ?.showAnimated()
    }
}
