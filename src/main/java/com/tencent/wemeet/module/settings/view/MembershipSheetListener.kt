package com.tencent.wemeet.module.settings.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

/**
 * Closes the membership sheet once one of its buttons is tapped; the tapped item's own listener
 * has already reported the choice.
 */
internal class MembershipSheetListener(private val actionSheet: IActionSheet) :
    (View, Int, IActionSheet.ActionSheetItem) -> Unit {

    override fun invoke(view: View, which: Int, item: IActionSheet.ActionSheetItem) {
        actionSheet.dismissAnimated()
    }
}
