/*
 * Hides the given action sheet with animation on any item tap; the tapped view, its position and
 * the item are all ignored.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet
import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet

class MeetingEndCancelListener(private val sheet: ActionSheet) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {

    override fun invoke(v: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        sheet.dismissAnimated()
    }
}
