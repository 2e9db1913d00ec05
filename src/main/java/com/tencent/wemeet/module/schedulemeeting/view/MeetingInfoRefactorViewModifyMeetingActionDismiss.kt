/*
 * Action-sheet item callback that dismisses its held sheet with animation on any tap, whatever
 * view, position or item was tapped.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class MeetingInfoRefactorViewModifyMeetingActionDismiss(
    private val sheet: ActionSheet
) : (View, Int, IActionSheet.ActionSheetItem) -> Unit {
    override fun invoke(itemView: View, position: Int, item: IActionSheet.ActionSheetItem) {
        sheet.dismissAnimated()
    }
}
