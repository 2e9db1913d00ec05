/*
 * Action sheet item handler bound to an isPrivate flag that is fixed at construction. When the
 * flag is false, any item click sends event 93. When it is true, the click does nothing here.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class ScheduleRefactorViewSelectWechatPrivateMeeting111(
    private val isPrivate: Boolean,
    private val scheduleView: ScheduleRefactorView
) : (View, Int, IActionSheet.ActionSheetItem) -> Unit {
    override fun invoke(
        view: View,
        position: Int,
        item: IActionSheet.ActionSheetItem
    ) {
        if (!isPrivate) {
            scheduleView.getViewModel().handle(93)
        }
    }
}
