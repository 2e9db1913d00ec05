/*
 * Item-click callback that reports action 2 with an empty Variant, then dismisses the dialog's
 * action sheet with animation; if the sheet is null, only the action is sent.
 */
package com.tencent.wemeet.sdk.base.widget.dialog

import android.view.View
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

class ActionSheetDialogAction2(private val listener: StatefulViewModel.UIActionListener, private val dialog: ActionSheetDialog ): (View, Int, IActionSheet.ActionSheetItem) -> Unit {
    override fun invoke(view: View, position: Int, item: IActionSheet.ActionSheetItem) {
        listener.onAction(2, Variant.EMPTY)
        dialog.actionSheet ?.dismissAnimated()
    }
}
