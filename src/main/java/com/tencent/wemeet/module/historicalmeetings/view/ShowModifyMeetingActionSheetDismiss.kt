/*
 * Action-sheet callback that closes the sheet with animation and ignores the view, index and item
 * it receives, so any selection just dismisses it.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

private class ShowModifyMeetingActionSheetDismiss(private val actionSheet: ActionSheet) :
    (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(view: View?, index: Int, item: IActionSheet.ActionSheetItem?) {
        actionSheet.dismissAnimated()
    }
}
