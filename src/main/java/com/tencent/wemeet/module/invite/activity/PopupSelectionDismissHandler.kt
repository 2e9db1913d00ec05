/*
 * Action sheet item callback that dismisses its own sheet with animation, whatever view, position
 * or item was chosen.
 */
package com.tencent.wemeet.module.invite.activity

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class PopupSelectionDismissHandler(private val actionSheet: IActionSheet) : (View, Int, IActionSheet.ActionSheetItem) -> Unit {
    override fun invoke(view: View, position: Int, item: IActionSheet.ActionSheetItem) {
        this.actionSheet.dismissAnimated()
    }
}
