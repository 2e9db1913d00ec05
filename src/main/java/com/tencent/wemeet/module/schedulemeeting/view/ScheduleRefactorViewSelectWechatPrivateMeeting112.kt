/*
 * Action sheet item handler that only dismisses the given sheet with animation. It ignores the
 * position and item, so any item closes the sheet.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class ScheduleRefactorViewSelectWechatPrivateMeeting112(val actionSheet: ActionSheet) :
    (View, Int, IActionSheet.ActionSheetItem) -> Unit {
    override fun invoke(
        view: View,
        position: Int,
        item: IActionSheet.ActionSheetItem
    ) {
        actionSheet.dismissAnimated()
    }
}
